/*
 * Defers an activity launch: the context and intent are stored at construction and only passed to
 * startActivity when run is called.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter implements Runnable {
    private final Context context;
    private final Intent intent;

    public ActivityStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
