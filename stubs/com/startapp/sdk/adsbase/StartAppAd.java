/* Stand-in for the StartApp ad network: no ad ever loads, so none is shown. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
