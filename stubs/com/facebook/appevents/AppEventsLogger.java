/* Stand-in for Facebook's SDK (ads, bidding and app events are not rebuilt here): it loads no ad and sends nothing. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
