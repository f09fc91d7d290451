/*
 * Builds the child views of a BidPanel-based comment list panel (an empty tip, an error message
 * and a spinner-with-text row) and switches them by an integer status. onStatusChanged and addView
 * toggle the inherited fields emptyView, errorView, loadingView and loadMoreView according to the
 * inherited status: 0 shows the empty view, 1 the error view, 2 the loading view and 3 the
 * load-more view. Each method except the constructor first asks PatchProxy whether to take the
 * call, and returns early, or returns its result, when it does.
 */
package com.ss.android.ugc.aweme.comment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.shared.base.lib.business.comment.dialog.CastStateObserver;
import app.shared.base.lib.business.common.widget.BidPanel;

/**
 * A loading layout for the comment list.
 * Shows the empty, error and loading views according to the current status.
 */
public final class CommentLoadingLayout extends BidPanel {

  /**
   * Redirect handle passed to every PatchProxy.proxy call in this class; a method runs its own
   * body only when the proxy result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public CommentLoadingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void addView(View view, int width, int height) {
    if (PatchProxy.proxy(new Object[]{view, width, height}, this, changeQuickRedirect, false, 131315).isSupported) {
      return;
    }
    super.addView(view, width, height);
    // The check is by identity, so only the inherited emptyView instance is matched to the current
    // status once it is added; INVISIBLE rather than GONE keeps its space, as in onStatusChanged.
    if (emptyView == view) {
      emptyView.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /*
   * Click handler of the empty view.
   */
  public void onEmptyClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 131316).isSupported) {
      return;
    }
    // This nested hook uses BidPanel's own redirect field and id, so both hooks must report
    // unsupported before the listener is read.
    if (!PatchProxy.proxy(new Object[0], this, BidPanel.changeQuickRedirect, false, 131905).isSupported) {
      BidPanel.Listener listener = this.listener;
      if (listener != null) {
        CastStateObserver.Callback callback = (CastStateObserver.Callback) listener;
      }
    }
  }

  @Override
    public View createEmptyView(Context context, AttributeSet attrs, int defStyle) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, 131318);
    if (proxyResult.isSupported) {
      return (View)proxyResult.result;
    }
    // The empty tip is 15sp centered text in the list-empty colour, and a tap goes to
    // onEmptyClick.
    AppCompatTextView emptyTipText = new AppCompatTextView(context, attrs, defStyle);
    emptyTipText.setTextSize(15f);
    emptyTipText.setTextColor(ContextCompat.getColor(context, R.color.list_empty_text_color));
    emptyTipText.setGravity(Gravity.CENTER);
    emptyTipText.setText(R.string.comment_list_empty);
    emptyTipText.setOnClickListener(this :: onEmptyClick);
    return emptyTipText;
    }

  @Override
    public View createErrorView(Context context, AttributeSet attrs, int defStyle) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, 131313);
    if (proxyResult.isSupported) {
      return (View)proxyResult.result;
    }
    AppCompatTextView errorTextView = new AppCompatTextView(context, attrs, defStyle);
    errorTextView.setTextSize(15f);
    errorTextView.setTextColor(ContextCompat.getColor(context, R.color.list_empty_text_color));
    errorTextView.setGravity(Gravity.CENTER);
    errorTextView.setText(R.string.load_status_error);
    // Tapping the error text calls the inherited retry(), unless PatchProxy takes the click first.
    errorTextView.setOnClickListener(v -> {
      if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 131314).isSupported) {
        return;
      }
      retry();
    });
    return errorTextView;
    }

  /*
   * Shows only the view that belongs to the new status.
   */
  @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
    if (PatchProxy.proxy(new Object[]{oldStatus, newStatus}, this, changeQuickRedirect, false, 131317).isSupported) {
      return;
    }
    // Only the empty view is null-checked and hidden with INVISIBLE; the other three are used
    // unchecked and hidden with GONE, so they must exist before any status change. Example:
    // newStatus 2 leaves the empty view INVISIBLE, the error and load-more views GONE, and the
    // loading view VISIBLE.
    if (emptyView != null) {
      emptyView.setVisibility(newStatus == 0 ? View.VISIBLE : View.INVISIBLE);
    }
    errorView.setVisibility(newStatus == 1 ? View.VISIBLE : View.GONE);
    loadingView.setVisibility(newStatus == 2 ? View.VISIBLE : View.GONE);
    loadMoreView.setVisibility(newStatus == 3 ? View.VISIBLE : View.GONE);
  }

  @Override
    public View createLoadingView(Context context, AttributeSet attrs, int defStyle) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, 131319);
    if (proxyResult.isSupported) {
      return (View)proxyResult.result;
    }
    // The row holds a spinner followed by the load-more text, which uses the loading text colour
    // rather than the empty colour.
    AppCompatTextView loadMoreText = new AppCompatTextView(context, attrs, defStyle);
    loadMoreText.setTextSize(15f);
    loadMoreText.setTextColor(ContextCompat.getColor(context, R.color.list_loading_text_color));
    loadMoreText.setGravity(Gravity.CENTER);
    loadMoreText.setText(R.string.comment_load_more);
    ProgressBar loadprogressBar = new ProgressBar(context, attrs, defStyle);
    loadprogressBar.setId(R.id.loading_progress);
    loadprogressBar.setIndeterminate(true);
    Drawable loadingProgress = context.getResources().getDrawable(R.drawable.loading_small);
    loadprogressBar.setIndeterminateDrawable(loadingProgress);
    // The spinner is 18 dp square with a 5 dp gap on its right before the text; both sizes go
    // through UIUtils.dip2Px.
    int loadSize = (int)UIUtils.dip2Px(context, 18.0f);
    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(loadSize, loadSize);
    mLayoutParams.setMargins(0, 0, ((int)UIUtils.dip2Px(context, 5.0f)), 0);
    loadprogressBar.setLayoutParams(mLayoutParams);
    LinearLayout loadLayout = new LinearLayout(context);
    loadLayout.setOrientation(LinearLayout.HORIZONTAL);
    // WRAP_CONTENT with CENTER gravity centers the row inside a FrameLayout parent, while
    // CENTER_VERTICAL on the row keeps the spinner and the text aligned on one line.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    loadLayout.setLayoutParams(layoutParams);
    loadLayout.setGravity(Gravity.CENTER_VERTICAL);
    loadLayout.addView(loadprogressBar);
    loadLayout.addView(loadMoreText);
    return loadLayout;
    }
}
