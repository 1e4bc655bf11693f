package com.bumptech.glide.manager;

import androidx.fragment.app.FragmentActivity;

/** Registers an activity whose frames it waits for. */
public interface g_2 {
    void a(FragmentActivity activity);
}
