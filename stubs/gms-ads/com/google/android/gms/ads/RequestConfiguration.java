// Stand-in for Google Mobile Ads (not served by any registry here): only the members MainActivity calls. It shows no ad.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
