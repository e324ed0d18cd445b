// Small replacement for MPAndroidChart 2.x (not served by any registry here): only the members MainActivity calls.
package com.github.mikephil.charting.components;

// The legend and the axes: this chart draws none of them, whether enabled or not.
public class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
