// Stand-in for the ad switch SDK: keeps the app id and key it is given and answers the switch's settings.
package com.r.k.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class q {
    /** Settings: Control() (0 is off), endsaShow() in seconds, and time_Contorl() (1 shows, 2 restricts). */
    public static int control = 1;
    public static int intervalSeconds = 30;
    public static int timeControl = 1;

    public static String appId;
    public static String appKey;

    public static void t(Context context, Activity activity, String appId, String appKey) {
        q.appId = appId;
        q.appKey = appKey;
        Log.i("q", "t " + appId);
    }

    public static int Control() {
        return control;
    }

    public static int endsaShow() {
        return intervalSeconds;
    }

    public static int time_Contorl() {
        return timeControl;
    }
}
