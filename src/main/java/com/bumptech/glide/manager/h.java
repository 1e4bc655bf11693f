package com.bumptech.glide.manager;

/** A lifecycle listener. */
public interface h {
    void onStart();
}
