/*
 * Finds where an activity's own class name sits in the list of screen class names that the
 * activity itself reports.
 */
package com.ixlerel.dev359743.app608611;

import java.util.Arrays;

final class ActivityIndex {

    /**
     * The activity's position among the class names its getActivityClasses() lists, -1 when it
     * is not listed.
     */
    static int get(AndromoActivity activity) {
        // indexOf compares with equals and returns the first match: for {"p.A", "p.B"} and an
        // activity of class p.B it gives 1.
        return Arrays.asList(activity.getActivityClasses()).indexOf(activity.getClass().getName());
    }
}
