package com.bumptech.glide.manager;

/** A lifecycle: e adds a listener, c removes it. */
public interface f_2 {
    void e(h listener);

    void c(h listener);
}
