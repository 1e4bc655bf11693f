package com.bumptech.glide;

import android.view.View;

/** Small checks and view lookups shared by the screens and helpers. */
public final class e_2 {
    /** Finds the child view with this id, or null. */
    public static View l(int id, View root) {
        return root.findViewById(id);
    }

    /** Throws IllegalArgumentException with the message when the condition does not hold. */
    public static void a(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Rejects a negative value. */
    public static void b(int n) {
        a("must not be negative: " + n, n >= 0);
    }
}
