/*
 * Holds the ad positions; loadInto passes a position on as its ordinal, so CONTENT becomes 0.
 */
package com.ixlerel.dev359743.app608611;

final class AdConfig {

    enum AdPosition {
        CONTENT
    }
}
