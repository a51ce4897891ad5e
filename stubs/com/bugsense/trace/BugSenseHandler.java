// Stand-in for the BugSense crash reporting service, which is not served: it only logs the start.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public final class BugSenseHandler {

    private BugSenseHandler() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
        Log.v("BugSense", "stand-in: crash reporting session not sent (" + context.getPackageName() + ")");
    }
}
