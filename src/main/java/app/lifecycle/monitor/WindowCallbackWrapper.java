/*
 * Wraps an existing Window.Callback and forwards each callback it implements to that delegate
 * unchanged, so a subclass can override only the events it cares about and inherit forwarding for
 * the rest. Each method first lets a Robust hot patch take over; a patched result, if any, is
 * returned instead of the delegate's. dispatchKeyEvent and dispatchTouchEvent are not implemented
 * here, so concrete subclasses must supply them.
 */
package app.lifecycle.monitor;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// 委托模式
public abstract class WindowCallbackWrapper implements Window.Callback {
    /**
     * Public and mutable; every forwarding method dereferences it, so a null delegate makes any
     * callback throw NullPointerException.
     */
    public Window.Callback delegate;

    /**
     * Keeps the given callback as the target for all forwarded calls; null is not checked here.
     */
    public WindowCallbackWrapper(Window.Callback delegate) {
        this.delegate = delegate;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 93660);
        // Returns the delegate's answer, where true means the event was consumed, so without a
        // patch the wrapper does not change the dispatch outcome.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 93658);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 93648);
        // The boolean is the delegate's report of whether it completed populating the event.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 93649);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.dispatchTrackballEvent(event);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 93653).isSupported) {
            return;
        }
        // Void callbacks return early when a patch handles them, so the delegate is then not
        // notified at all.
        this.delegate.onActionModeFinished(mode);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 93657).isSupported) {
            return;
        }
        this.delegate.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93645).isSupported) {
            return;
        }
        this.delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93647).isSupported) {
            return;
        }
        this.delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(featureId), menu}, this, changeQuickRedirect, false, 93650);
        // The feature id is boxed into an Integer only for the patch argument array; the delegate
        // receives the original int.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(featureId)}, this, changeQuickRedirect, false, 93655);
        // Whatever View the delegate builds is returned unchanged, null included, which lets the
        // window fall back to its default panel.
        return result.isSupported ? (View) result.result : this.delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93662).isSupported) {
            return;
        }
        this.delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(featureId), item}, this, changeQuickRedirect, false, 93644);
        // The delegate's value must pass through: true tells the framework the item selection was
        // handled.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(featureId), menu}, this, changeQuickRedirect, false, 93654);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(featureId), menu}, this, changeQuickRedirect, false, 93646).isSupported) {
            return;
        }
        this.delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(featureId), view, menu}, this, changeQuickRedirect, false, 93659);
        // A false from the delegate stops the panel from being shown, and that answer passes
        // straight through.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93642);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The no-argument search request is forwarded separately from the SearchEvent overload;
        // each goes to the delegate's matching method.
        return this.delegate.onSearchRequested();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 93661).isSupported) {
            return;
        }
        this.delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is passed to the patch as a Byte of 1 or 0, while the delegate still gets
        // the original boolean.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 93651).isSupported) {
            return;
        }
        this.delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 93643);
        // A null from the delegate lets the system start its own action mode, and it is returned
        // as is.
        return result.isSupported ? (ActionMode) result.result : this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchEvent}, this, changeQuickRedirect, false, 93656);
        // Forwards the SearchEvent overload to the delegate's own overload, keeping the event the
        // framework supplied.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.delegate.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback, Integer.valueOf(type)}, this, changeQuickRedirect, false, 93652);
        // The type argument, such as a primary or floating mode, is forwarded untouched along with
        // the callback.
        return result.isSupported ? (ActionMode) result.result : this.delegate.onWindowStartingActionMode(callback, type);
    }
}
