// Replaces the maker's design-system status view (com.bytedance.ies.dmt.ui.widget.DmtStatusView):
// a frame that shows one of its builder's views (loading, a spinner by default; empty; error) by
// state, or none of them once reset or given content.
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
        public View emptyView;
        public View errorView;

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

        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder setErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }
    }

    public void setBuilder(Builder builder) {
        removeAllViews();
        this.builder = builder;
        if (builder != null) {
            attach(builder.loadingView);
            attach(builder.emptyView);
            attach(builder.errorView);
        }
    }

    private void attach(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the given view of the builder (null: none) and hides the others. */
    private void showOnly(View shown) {
        if (builder == null) {
            return;
        }
        for (View view : new View[]{builder.loadingView, builder.emptyView, builder.errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public Builder getBuilder() {
        return builder;
    }

    public void showLoading() {
        if (builder != null && builder.loadingView != null) {
            showOnly(builder.loadingView);
        }
    }

    /**
     * Enters the loading state (showing the builder's loading view, if any); false when it does
     * not, because it is loading already and not forced.
     */
    public boolean showLoading(boolean force) {
        if (isLoading() && !force) {
            return false;
        }
        showOnly(builder == null ? null : builder.loadingView);
        return true;
    }

    /** Leaves the loading state: with content nothing is shown, without it the empty view. */
    public void showResult(boolean hasContent) {
        showOnly(hasContent || builder == null ? null : builder.emptyView);
    }

    /** Leaves the loading state and shows the error view, or hides it when show is false. */
    public void showError(boolean show) {
        showOnly(show && builder != null ? builder.errorView : null);
    }

    /** Leaves every state: nothing is shown. */
    public void reset() {
        showOnly(null);
    }

    public boolean isLoading() {
        return builder != null && builder.loadingView != null && builder.loadingView.getVisibility() == View.VISIBLE;
    }
}
