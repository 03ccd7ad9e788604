/*
 * Keeps a process-wide request counter and stores it in the default shared preferences under
 * last_request_code. loadRequestCode seeds the counter once, from the saved value or, if none is
 * saved, from the clock. saveRequestCode writes the counter back only when it differs from the
 * last value written.
 */
package com.ixlerel.dev359743.app608611;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCodeGenerator {

    private static final AtomicInteger requestCounter = new AtomicInteger(0);
    private static int lastSavedCode = 0;


    public static void loadRequestCode(Context ctx) {
        // Only an unseeded counter, one still at zero, is loaded, so repeated calls keep the
        // current value.
        if (requestCounter.get() == 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (prefs != null) {
                final int savedCode = prefs.getInt("last_request_code", 0);
                if (savedCode != 0) {
                    requestCounter.set(savedCode);
                } else {
                    // Masking then casting keeps the low 32 bits, which can be negative, e.g.
                    // 0x80000000 becomes Integer.MIN_VALUE.
                    final int currentTime = (int) (System.currentTimeMillis() & 0xFFFFFFFFL);
                    requestCounter.set(currentTime);
                }
            }
        }
    }

    public static void saveRequestCode(Context ctx) {
        if (requestCounter.get() != lastSavedCode) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (prefs != null) {
                // A zero counter is raised to 1 before saving, since a stored 0 reads back as
                // nothing saved.
                if (requestCounter.get() == 0) {
                    requestCounter.incrementAndGet();
                }
                prefs.edit().putInt("last_request_code", requestCounter.get()).apply();
                // Remembering the written value lets repeated saves skip the preference write.
                lastSavedCode = requestCounter.get();
            }
        }
    }


}
