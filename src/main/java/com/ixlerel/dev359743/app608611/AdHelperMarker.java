/*
 * Marker interface that declares no members of its own beyond those inherited from AdHelper.
 */
package com.ixlerel.dev359743.app608611;

public interface AdHelperMarker extends AdHelper {
}
