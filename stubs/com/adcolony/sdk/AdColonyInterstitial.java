/* Stand-in for the AdColony ad network: an interstitial ad, never handed out since none loads. */
package com.adcolony.sdk;

public class AdColonyInterstitial {

    public boolean show() {
        return false;
    }
}
