// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
