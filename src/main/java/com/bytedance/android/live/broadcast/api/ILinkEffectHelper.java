/*
 * Hands out a Fragment and a LocalLokiHelper, and has a release call.
 */
package com.bytedance.android.live.broadcast.api;

import androidx.fragment.app.Fragment;

import app.effect.LocalLokiHelper;

public interface ILinkEffectHelper {
    Fragment getFragment();

    LocalLokiHelper lokiHelper();

    void release();
}
