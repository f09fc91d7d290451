package com.bytedance.ies.sdk.widgets;

import android.view.ViewGroup;

import k.d.a.a;

/**
 * Inflates a layout off the main path and reports the inflated view through the callback.
 */
public interface IAsyncInflater {
    public void inflate(int layoutId, ViewGroup parent, a.e callback);
}
