/* Stand-in for the AppLovin ad network: a loaded ad, never handed out. */
package com.applovin.sdk;

public interface AppLovinAd {
}
