package com.bumptech.glide.manager;

/** The context a manager.StateFactory creates its state for; it declares no members. */
public interface p_2 {
}
