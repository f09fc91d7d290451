/*
 * Detects the soft keyboard showing and hiding for a session panel on each global layout pass. It
 * compares the root view height with the window's visible frame, in full-page full-screen or
 * immersive mode resizes the content view to fit above the keyboard, and calls
 * session.sendKeyboardStatus on each transition. The panel's lastVisibleHeight and hasPendingState
 * fields are shared with it.
 */
package app.hybrid.debugconsole;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.common.util.StatusBarUtils;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused on every layout pass to receive the visible display frame.
     */
    public final Rect visibleFrame;
    public final int minHeight;
    public final session panel;
    public boolean keyboardVisible;

    public KeyboardVisibilityListener(session panel) {
        this.panel = panel;
        // Threshold in dp, converted to pixels on each pass.
        minHeight = 148;
        visibleFrame = new Rect();

    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6776).isSupported) {
            return;
        }
        if (this.panel.contentView != null && this.panel.contentView.getRootView() != null) {
            // For example, a root height of 2000 px and a visible height of 1200 px hides 800 px,
            // which is far above 148 dp on common densities, so the keyboard counts as shown.
            int minHeight = ScreenUtils2.dpToPxInt(this.minHeight);
            this.panel.contentView.getWindowVisibleDisplayFrame(this.visibleFrame);
            int visibleHeight = this.visibleFrame.bottom - this.visibleFrame.top;
            // Layout passes that leave the visible height unchanged are skipped.
            if (this.panel.lastVisibleHeight == visibleHeight) {
                return;
            }
            panel.lastVisibleHeight = visibleHeight;
            // the keyboard counts as shown once it hides at least minHeight of the root view
            boolean isVisible = this.panel.contentView.getRootView().getHeight() - visibleHeight >= minHeight;

            if (panel.popParams.isFullScreen || panel.popParams.immersiveMode) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{panel}, null, session.changeQuickRedirect, true, 6780);
                // Uses the patched result if one is installed, otherwise panel.isFullPage().
                if (proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : panel.isFullPage()) {
                    if (isVisible) {
                      // The status bar height is added so the content still ends right above the
                      // keyboard.
                      this.panel.contentView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(panel.getActivity()) + visibleHeight;
                    } else {
                        // Minus one is MATCH_PARENT, restoring full height once the keyboard
                        // hides.
                        this.panel.contentView.getLayoutParams().height = -1;
                    }
                  panel.contentView.requestLayout();
                }
            }

            // Only a change in visibility is reported.
            if (isVisible == this.keyboardVisible) {
                return;
            } else {
                this.keyboardVisible = isVisible;
                if (isVisible) {
                    // hasPendingState keeps a show from being sent twice, and a hide from being
                    // sent without a preceding show.
                    if (!this.panel.hasPendingState) {
                        this.panel.hasPendingState = true;
                        session.sendKeyboardStatus(this.panel, true);
                    }
                } else if (this.panel.hasPendingState) {
                    this.panel.hasPendingState = false;
                    session.sendKeyboardStatus(this.panel, false);
                }

            }
        }
    }
}
