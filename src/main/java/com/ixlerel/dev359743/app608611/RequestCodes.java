/*
 * Holds request-code constants; -1 marks a helper that has none.
 */
package com.ixlerel.dev359743.app608611;

final class RequestCodes {

    /**
     * The request code of a helper that never starts anything for a result.
     */
    static final int DISABLED = -1;
}
