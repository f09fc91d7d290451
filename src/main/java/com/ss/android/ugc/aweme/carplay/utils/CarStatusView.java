package com.ss.android.ugc.aweme.carplay.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.car.status.StatusConfig;

/**
 * The loading, empty and error states of a list page, shown over its content. A {@link Builder}
 * gives the texts and the retry action; the page switches between the states.
 */
public class CarStatusView extends FrameLayout {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;

    private int status = STATUS_NONE;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View retryButton;

    public CarStatusView(Context context) {
        this(context, null);
    }

    public CarStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the state views with the ones the builder describes, and hides them. */
    public void setBuilder(Builder builder) {
        removeAllViews();
        Context context = getContext();
        loadingView = new ProgressBar(context);
        addView(loadingView, centered());

        TextView empty = new TextView(context);
        if (builder != null && builder.emptyTextRes != 0) {
            empty.setText(builder.emptyTextRes);
        } else if (builder != null && builder.emptyText != null) {
            empty.setText(builder.emptyText);
        }
        emptyView = empty;
        addView(emptyView, centered());

        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        retryButton = null;
        if (builder != null) {
            if (builder.errorTitleRes != 0) {
                TextView title = new TextView(context);
                title.setText(builder.errorTitleRes);
                error.addView(title);
            }
            if (builder.errorSubtitleRes != 0) {
                TextView subtitle = new TextView(context);
                subtitle.setText(builder.errorSubtitleRes);
                error.addView(subtitle);
            }
            if (builder.actionView != null) {
                retryButton = builder.actionView;
                error.addView(builder.actionView);
            } else if (builder.errorButtonRes != 0) {
                Button button = new Button(context);
                button.setText(builder.errorButtonRes);
                button.setOnClickListener(builder.errorClickListener);
                retryButton = button;
                error.addView(button);
            }
        }
        errorView = error;
        if (builder != null && builder.errorView != null) {
            // A ready error view brings its own retry action.
            errorView = builder.errorView;
            retryButton = null;
            if (errorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) errorView.getParent()).removeView(errorView);
            }
        }
        addView(errorView, centered());
        reset();
    }

    private static LayoutParams centered() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Hides every state and the view itself. */
    public void reset() {
        status = STATUS_NONE;
        show(null);
        setVisibility(GONE);
    }

    public void showLoading() {
        status = STATUS_LOADING;
        show(loadingView);
    }

    public void showEmpty() {
        status = STATUS_EMPTY;
        show(emptyView);
    }

    public void showError() {
        showNetworkError(true);
    }

    /** Shows the error state; the retry action is offered only when withRetry is true. */
    public void showNetworkError(boolean withRetry) {
        status = STATUS_ERROR;
        if (retryButton != null) {
            retryButton.setVisibility(withRetry ? VISIBLE : GONE);
        }
        show(errorView);
    }

    /** Shows the error state without retry while the network is gone; clears it once it is back. */
    public void setNetworkUnavailable(boolean unavailable) {
        if (unavailable) {
            showNetworkError(false);
        } else if (status == STATUS_ERROR) {
            reset();
        }
    }

    public boolean isError() {
        return status == STATUS_ERROR;
    }

    public boolean isShowingError() {
        return status == STATUS_ERROR && getVisibility() == VISIBLE;
    }

    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
        if (target != null) {
            setVisibility(VISIBLE);
        }
    }

    /** The texts and the retry action of a status view's states. */
    public static class Builder {
        int emptyTextRes;
        int errorTitleRes;
        int errorSubtitleRes;
        int errorButtonRes;
        OnClickListener errorClickListener;
        View actionView;
        CharSequence emptyText;
        View errorView;

        public static Builder create(Context context) {
            return new Builder();
        }

        /** The error state: a title, a hint below it and a button that runs listener. */
        public Builder setErrorView(int titleRes, int subtitleRes, int buttonRes, OnClickListener listener) {
            errorTitleRes = titleRes;
            errorSubtitleRes = subtitleRes;
            errorButtonRes = buttonRes;
            errorClickListener = listener;
            return this;
        }

        /** The empty state's text from a status config: its title and its description. */
        public Builder setConfig(StatusConfig config) {
            if (config != null) {
                StringBuilder text = new StringBuilder();
                if (!TextUtils.isEmpty(config.title)) {
                    text.append(config.title);
                }
                if (!TextUtils.isEmpty(config.description)) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(config.description);
                }
                emptyText = text.length() > 0 ? text : null;
            }
            return this;
        }

        /** A ready-made error state view (with its own retry), shown in place of the built one. */
        public Builder setErrorView(View view) {
            errorView = view;
            return this;
        }

        public Builder setEmptyText(int textRes) {
            emptyTextRes = textRes;
            return this;
        }

        /** The error state's title alone, for use with {@link #setActionView}. */
        public Builder setTextRes(int textRes) {
            errorTitleRes = textRes;
            return this;
        }

        /** A ready-made view offered in the error state in place of the retry button. */
        public Builder setActionView(View view) {
            actionView = view;
            return this;
        }
    }
}
