// Stand-in for Google Mobile Ads (not served by any registry here): only the members MainActivity calls. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
