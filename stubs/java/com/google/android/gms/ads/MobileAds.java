/*
 * Stand-in for the mobile ads service, which is not rebuilt here: initialising it does nothing and
 * no ads are shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
