/*
 * Sits in the library's package so that a plain field access can reach the helper.
 */
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

/** Reads SwipeDismissBehavior's package-private drag helper. */
public final class SwipeDismissBehaviorAccess {
    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}
