package com.bumptech.glide.manager;

/** A marker type AppHelper carries; it declares no members. */
public interface l_2 {
}
