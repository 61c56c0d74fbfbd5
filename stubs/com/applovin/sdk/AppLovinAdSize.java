/* Stand-in for the AppLovin ad network: the kind of ad asked for. */
package com.applovin.sdk;

public class AppLovinAdSize {

    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
