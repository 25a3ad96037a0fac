// Stand-in: Google Mobile Ads (com.google.android.gms.ads.*) is an ad service and is not rebuilt
// here. Only the members the ad layer calls exist; every load fails through AdListener.onAdFailedToLoad.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
