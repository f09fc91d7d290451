// Replaces the maker's design-system status view (com.bytedance.ies.dmt.ui.widget.DmtStatusView):
// a frame that shows its builder's loading view (a spinner by default) until reset.
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DmtStatusView extends FrameLayout {
    private Builder builder;

    public DmtStatusView(Context context) {
        this(context, null);
    }

    public DmtStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmtStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The views to show: a loading view, a spinner unless replaced. */
    public static class Builder {
        public final Context context;
        public View loadingView;

        public Builder(Context context) {
            this.context = context;
            this.loadingView = new ProgressBar(context);
        }

        public static Builder createDefault(Context context) {
            return new Builder(context);
        }

        public Builder setLoadingView(View loadingView) {
            this.loadingView = loadingView;
            return this;
        }
    }

    public void setBuilder(Builder builder) {
        removeAllViews();
        this.builder = builder;
        if (builder != null && builder.loadingView != null) {
            if (builder.loadingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.loadingView.getParent()).removeView(builder.loadingView);
            }
            builder.loadingView.setVisibility(View.GONE);
            addView(builder.loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public Builder getBuilder() {
        return builder;
    }

    public void showLoading() {
        if (builder != null && builder.loadingView != null) {
            builder.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Leaves the loading state: nothing is shown. */
    public void reset() {
        if (builder != null && builder.loadingView != null) {
            builder.loadingView.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return builder != null && builder.loadingView != null && builder.loadingView.getVisibility() == View.VISIBLE;
    }
}
