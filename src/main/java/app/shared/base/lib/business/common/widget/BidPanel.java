package app.shared.base.lib.business.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A status panel over a list: one child view per status, built by the subclass's create* methods
 * when the panel is made, and setState(status) shows the one of the new status (0 empty, 1 error,
 * 2 loading, 3 loading more; -1, the start, shows none). retry() asks the listener to load again.
 */
public abstract class BidPanel extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATUS_NONE = -1;
    public static final int STATUS_EMPTY = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_LOAD_MORE = 3;

    /** Told when the user asks to load again. */
    public interface Listener {
        void onRetry();
    }

    public View emptyView;
    public View errorView;
    public View loadingView;
    public View loadMoreView;
    public int status = STATUS_NONE;
    public Listener listener;

    public BidPanel(Context context) {
        this(context, null);
    }

    public BidPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        emptyView = createEmptyView(context, attrs, defStyle);
        errorView = createErrorView(context, attrs, defStyle);
        loadingView = createLoadingView(context, attrs, defStyle);
        loadMoreView = createLoadMoreView(context, attrs, defStyle);
        for (View view : new View[]{emptyView, errorView, loadingView, loadMoreView}) {
            if (view != null) {
                view.setVisibility(View.GONE);
                addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public abstract View createEmptyView(Context context, AttributeSet attrs, int defStyle);

    public abstract View createErrorView(Context context, AttributeSet attrs, int defStyle);

    public abstract View createLoadingView(Context context, AttributeSet attrs, int defStyle);

    /** A spinner, unless the subclass gives another view. */
    public View createLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        return new ProgressBar(context);
    }

    /** Shows the view of newStatus; the same status again changes nothing. */
    public void setState(int newStatus) {
        if (newStatus == status) {
            return;
        }
        int oldStatus = status;
        status = newStatus;
        onStatusChanged(oldStatus, newStatus);
    }

    /** Shows only the view of the new status. */
    public void onStatusChanged(int oldStatus, int newStatus) {
        show(emptyView, newStatus == STATUS_EMPTY);
        show(errorView, newStatus == STATUS_ERROR);
        show(loadingView, newStatus == STATUS_LOADING);
        show(loadMoreView, newStatus == STATUS_LOAD_MORE);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Asks the listener to load again. */
    public void retry() {
        Listener current = listener;
        if (current != null) {
            current.onRetry();
        }
    }
}
