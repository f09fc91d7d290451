/*
 * Defers view preparation until the first event whose type is in the types list, queueing earlier
 * events whose types appear in getTypes. While the dispatcher is enabled, setHost does not call
 * prepareViews, so consume becomes the place where views are built once; after that, done stops
 * all further work. consume returns false on every path, so it never counts toward the manager's
 * handled result.
 */
package app.dispatch.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dispatch.Host;
import app.video.event.TypedEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class ConsumingDispatcher extends BaseDispatcher implements Consumer2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When false, setHost prepares views at once and consume ignores every event.
     */
    public boolean enabled = true;
    public boolean done = false;
    // dispatcher deal with the events that include types
    public List<Integer> types = new ArrayList<>();
    // deal with the events that is pending
    public List<TypedEvent> pending = new ArrayList<>();

    public ConsumingDispatcher() {
        super();
        enabled = true;
    }


    @Override
    public boolean consume(TypedEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 146015);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // already prepared or disabled: nothing to do
        if (done || !enabled) {
            return false;
        }
        // if the type of event is included in the types list, prepare the views once
        if (canConsume(event)) {
            prepare();
            doPending();
            return false;
        }
        // otherwise keep the event as pending if its type is known
        if (getTypes().contains(event.getType())) {
            // Two lists are consulted: types decides preparation and getTypes decides queueing, so
            // an event listed in getTypes but not in types waits here until a match in types
            // arrives.
            pending.add(event);
        }
        return false;
    }

    @Override
    public void setHost(Host host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 146011).isSupported) {
            return;
        }
        // An enabled dispatcher only stores the host and clears the state, leaving view creation
        // to prepare on a matching event.
        if (!enabled) {
            super.setHost(host);
        } else {
            this.host = host;
            this.state = null;
        }
    }

    private void prepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146012).isSupported) {
            return;
        }
        if (done || !enabled) {
            return;
        }
        prepareViews();
        // Set after prepareViews so a later matching event returns early in both consume and
        // prepare.
        done = true;
    }

    private void doPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146013).isSupported) {
            return;
        }
        for (TypedEvent event : pending) {
        }
    }

    // event是否包含在types集合里面
    private boolean canConsume(TypedEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 146014);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Linear search over types; an empty list matches nothing, so prepare is then never
        // reached.
        return types.contains(event.getType());
    }
}
