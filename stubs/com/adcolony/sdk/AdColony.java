/* Stand-in for the AdColony ad network: no ad ever loads, every request answers onRequestNotFilled. */
package com.adcolony.sdk;

public class AdColony {

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestNotFilled(new AdColonyZone());
        return false;
    }
}
