package com.ixlerel.dev359743.app608611;

import android.support.v4.content.FileProvider;

/**
 * The app's file provider, registered under "<package>.provider", that shares copies in the
 * app's files directory.
 */
public class FileProviderWrapper extends FileProvider {
}
