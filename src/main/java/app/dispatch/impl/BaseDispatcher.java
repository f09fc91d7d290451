/*
 * Base for event dispatchers that are ordered by priority, keep their views grouped by parent, and
 * remove those views once their host stops being attached. Each method first lets PatchProxy
 * answer the call through changeQuickRedirect and runs its own body only when the proxy result is
 * not supported. Detaching is driven by a WeakHandler that calls handleMsg back on this object
 * every 300 ms until the host is no longer attached. Context and inflater come from the host,
 * which the code casts to DispatchManager, so any other Host type throws ClassCastException.
 */
package app.dispatch.impl;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dispatch.Dispatcher;
import app.dispatch.Host;
import app.player.listener.PlayerExtra;
import app.player.listener.SettingItem2;
import app.video.event.TypedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 只关心自己关心的 event
 */
public abstract class BaseDispatcher implements Dispatcher, Comparable, WeakHandler.IHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Host host;
    public PlayerExtra state;
    /**
     * Parent-to-children record that doOriDetach empties; null child lists are skipped, not
     * treated as errors.
     */
    public Map<ViewGroup, List<View>> viewsByParent = new HashMap<>();
    public boolean active;
    public WeakHandler handler = new WeakHandler(this);

    @Override
    public PlayerExtra getState() {
        return state;
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for a non-BaseDispatcher; a null argument passes the
        // cast and sorts before this one.
        BaseDispatcher another = (BaseDispatcher) o;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 146029);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (another == null) {
            return 1;
        }
        // Priorities 3 and 5 give -1, so the lower priority sorts first.
        return compare(getPriority(), another.getPriority());
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int getSortKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146039);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Same value compareTo orders by, so both orderings agree.
        return getPriority();
    }

    private int compare(int d1, int d2) {
        // Compares instead of subtracting, so compare(Integer.MIN_VALUE, 1) gives -1 where d1 - d2
        // would overflow to a positive number.
        return d1 > d2 ? 1 : (d1 == d2 ? 0 : -1);
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 146042).isSupported) {
            return;
        }
        switch (msg.what) {
            case 100:
                // Removing queued 100s first leaves at most one poll pending, however many times
                // this message is sent.
                handler.removeMessages(100);
                if (host != null && ((DispatchManager) host).isAttached()) {
                    handler.sendEmptyMessageDelayed(100, 300);
                } else {
                    // Runs once: the host is null or detached and no further 100 is posted.
                    doOriDetach();
                }
                break;
            // Resends a copy of the message after 300 ms until the host is no longer attached, then
            // detaches msg.obj if it is a View.
            case 101:
                if (host != null && ((DispatchManager) host).isAttached()) {
                    // Posts a copy because the delivered message is recycled by the looper after
                    // handleMsg returns.
                    handler.sendMessageDelayed(Message.obtain(msg), 300);
                } else {
                    if (msg.obj instanceof View) {
                        UIUtils.detachFromParent((View) msg.obj);
                    }
                }
                break;
        }
    }

    private void doOriDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146031).isSupported) {
            return;
        }
        for (Map.Entry<ViewGroup, List<View>> entry : viewsByParent.entrySet()) {
            if (entry.getValue() != null) {
                for (View v : entry.getValue()) {
                    UIUtils.detachFromParent(v);
                }
            }
        }
        // Clearing keeps a later detach from touching the same views again.
        viewsByParent.clear();
    }



    @Override
    public boolean accept(TypedEvent event) {
        // By default no event is accepted; subclasses must override to receive any.
        return false;
    }

    @Override
    public void setHost(Host host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 146016).isSupported) {
            return;
        }
        // The host is stored before prepareViews because getContext reads it; state is reset only
        // after the views are prepared.
        this.host = host;
        prepareViews();
        this.state = null;
    }

    public void prepareViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146019).isSupported) {
            return;
        }
        // 先要初始化 Context 和 LayoutInflater
        Context ctx = getContext();
        // Null when no context could be obtained.
        LayoutInflater inflater = getInflater(ctx);
        getContext();
    }

    public Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146032);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        Context context = null;
        if (host != null) {
            DispatchManager manager = (DispatchManager) host;
            // Lets the manager's own redirect supply the context before falling back to its
            // provider.
            PatchProxyResult managerResult = PatchProxy.proxy(new Object[0], manager, DispatchManager.changeQuickRedirect, false, 146060);
            if (managerResult.isSupported) {
                context = (Context) managerResult.result;
            } else {
                DispatchManager.ContextProvider provider = manager.provider;
                // A missing provider or host yields a null context rather than an exception.
                if (provider != null) {
                    context = provider.getContext();
                }
            }
        }
        return context;
    }

    protected LayoutInflater getInflater(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 146025);
        if (proxyResult.isSupported) {
            return (LayoutInflater) proxyResult.result;
        }
        return context == null ? null : LayoutInflater.from(context);
    }

    @Override
    public Set<Integer> getPendingTypes() {
        // Returns null, not an empty set, so callers must check for null.
        return null;
    }

    @Override
    public void applyTypes(List<Integer> types, SettingItem2 controller) {

    }

}
