/*
 * Holds one location's values in public fields, all stored as strings, and has no behavior of its
 * own.
 */
package com.melvibex.weather;

public class stationInfo {

    public String code;

    public String addr1;
    public String addr2;
    public String addr3;

    public String nX;
    public String nY;

    public String loc_desc;
    public String loc_temp;

    public String index;

}
