/*
 * Abstract ContentProvider base keeping a separate Boolean transaction flag for each thread.
 */
package com.ixlerel.dev359743.app608611;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{

    private final ThreadLocal<Boolean> transactionActive = new ThreadLocal<>();
}
