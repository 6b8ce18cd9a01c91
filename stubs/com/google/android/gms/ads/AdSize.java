// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {

    final int width_dp;
    final int height_dp;

    public AdSize(int width_dp, int height_dp) {
        this.width_dp = width_dp;
        this.height_dp = height_dp;
    }
}
