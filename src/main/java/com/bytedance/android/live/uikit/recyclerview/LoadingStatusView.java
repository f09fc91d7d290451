package com.bytedance.android.live.uikit.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows one of three views by state: loading, empty or error (or none after {@link #reset()}).
 * The views come from a {@link Builder}; the view shown is centred in this layout.
 */
public class LoadingStatusView extends FrameLayout {
    public static final int STATE_NONE = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;

    private Builder builder;
    private int state = STATE_NONE;

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The views to show. The default builder has a spinner for loading and no empty or error view. */
    public static class Builder {
        public final Context context;
        public View loadingView;
        public View emptyView;
        public View errorView;

        public Builder(Context context) {
            this.context = context;
            this.loadingView = new ProgressBar(context);
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        /** Gives the default spinner this width and height in pixels. */
        public Builder setProgressBarSize(int size) {
            if (loadingView instanceof ProgressBar) {
                loadingView.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
            }
            return this;
        }

        /** Shows {@code view} while loading, in place of the spinner. */
        public Builder setContentView(View view) {
            this.loadingView = view;
            return this;
        }
    }

    /** Puts the builder's views in place (all hidden) and keeps the current state. */
    public void setBuilder(Builder builder) {
        removeAllViews();
        this.builder = builder;
        if (builder != null) {
            addStateView(builder.loadingView);
            addStateView(builder.emptyView);
            addStateView(builder.errorView);
        }
        setState(state);
    }

    public Builder getBuilder() {
        return builder;
    }

    private void addStateView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams layoutParams = params instanceof LayoutParams
                ? (LayoutParams) params
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setVisibility(View.GONE);
        addView(view, layoutParams);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    /** Hides all the views. */
    public void reset() {
        setState(STATE_NONE);
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        if (builder == null) {
            return;
        }
        show(builder.loadingView, newState == STATE_LOADING);
        show(builder.emptyView, newState == STATE_EMPTY);
        show(builder.errorView, newState == STATE_ERROR);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
