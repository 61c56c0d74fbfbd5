/* Stand-in for the AppLovin ad network: every load answers failedToReceiveAd. */
package com.applovin.sdk;

public class AppLovinAdService {

    /** AppLovin's code for "no fill". */
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
