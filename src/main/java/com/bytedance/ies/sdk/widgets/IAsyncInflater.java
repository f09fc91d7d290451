/*
 * Declares one inflate call taking a layout id, a parent and an AsyncLayoutInflater completion
 * callback, leaving the strategy to implementations.
 */
package com.bytedance.ies.sdk.widgets;

import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

public interface IAsyncInflater {
    public void inflate(int layoutId, ViewGroup parent, AsyncLayoutInflater.OnInflateFinishedListener callback);
}
