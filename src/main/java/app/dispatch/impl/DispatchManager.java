/*
 * Routes typed events to registered dispatchers, kept per event type in SparseArrays of
 * priority-ordered TreeSets. dispatch activates dispatchers, delivers the event to the set
 * registered for its type, notifies the optional listener, and resets per-cycle state on an event
 * of type 101. In sticky mode, dispatchers are activated per event type, or all at once a single
 * time per cycle when flushing is on. The ContextProvider supplies the context and the state
 * inquirer that dispatchers read through getContext and applyTypes.
 */
package app.dispatch.impl;

import android.content.Context;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dispatch.Dispatcher;
import app.dispatch.Host;
import app.player.listener.PlayerExtra;
import app.player.listener.SettingItem2;
import app.video.event.TypedEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class DispatchManager implements Host {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-type sets ordered by BaseDispatcher.compareTo in ascending priority; dispatchers with
     * the same priority collapse into one entry.
     */
    public final SparseArray<TreeSet<Dispatcher>> dispatchersByType = new SparseArray<>();
    public final SparseArray<TreeSet<Dispatcher>> stickyDispatchers = new SparseArray<>();
    public final SparseArray<Dispatcher> singleDispatchers = new SparseArray<>();
    public final SparseArray<PlayerExtra> statesByType = new SparseArray<>();
    public final TreeSet<Dispatcher> allDispatchers = new TreeSet<>();
    public final Map<Class<? extends PlayerExtra>, PlayerExtra> statesByClass = new HashMap<>();
    public boolean stickyEnabled = false;
    public boolean flushEnabled = false;
    /**
     * Types seen since the last type-101 event; an empty set marks the first event of a cycle.
     */
    public final Set<Integer> seenTypes = new LinkedHashSet<>();
    /**
     * Records whether the one-time flush activation has run this cycle; it is reset on type 101
     * when sticky and flush are both on.
     */
    public boolean flushed = false;
    public ContextProvider provider;
    public Listener listener;

    public final void addDispatcher(SparseArray<TreeSet<Dispatcher>> map, int type, Dispatcher dispatcher) {
        if (PatchProxy.proxy(new Object[]{map, new Integer(type), dispatcher}, this, changeQuickRedirect, false, 146045).isSupported) {
            return;
        }
        // Creates the set for a new type on demand, so map.get never yields null on the add path.
        if (map.indexOfKey(type) >= 0) {
            map.get(type).add(dispatcher);
        } else {
            TreeSet<Dispatcher> set = new TreeSet<>();
            set.add(dispatcher);
            map.put(type, set);
        }
    }


    public SettingItem2 getStateInquirer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146064);
        if (proxyResult.isSupported) {
            return (SettingItem2) proxyResult.result;
        }
        // Null when no provider is set; dispatchers then receive that null through applyTypes.
        return provider != null ? provider.getVideoStateInquirer() : null;
    }


    public boolean isAttached() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146073);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returns false unless the redirect supplies a value, so BaseDispatcher's retry loops
        // detach on their first run.
        return false;
    }

    public final boolean canDispatch(Dispatcher dispatcher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dispatcher}, this, changeQuickRedirect, false, 146077);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // True unless sticky mode is on and the dispatcher is inactive; outside sticky mode every
        // dispatcher passes.
        return !(stickyEnabled && !(dispatcher.isActive()));
    }

    public boolean dispatch(TypedEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 146052);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (event == null || dispatchersByType == null) {
            return false;
        }

        TreeSet<Dispatcher> dispatchers;

        // On the first event of a cycle outside sticky mode, every registered dispatcher is
        // switched on.
        if (seenTypes.isEmpty() && !stickyEnabled) {
            for (Dispatcher d : allDispatchers) {
                if (!d.isActive()) {
                    d.setActive(true);
                }
            }
        }

        seenTypes.add(event.getType());
        if (stickyEnabled) {
            dispatchers = stickyDispatchers.get(event.getType());
            if (dispatchers != null && !dispatchers.isEmpty()) {
                // Iterating over a copy keeps this loop unaffected if a callback changes the
                // registered set.
                TreeSet<Dispatcher> set = new TreeSet<>();
                copyDispatchers(dispatchers, set);

                for (Dispatcher dispatcher : set) {
                    // Only newly activated dispatchers get applyTypes, called with a one-element
                    // list holding this event's type, e.g. [5] for type 5.
                    if (!dispatcher.isActive()) {
                        dispatcher.setActive(true);
                        dispatcher.applyTypes(Collections.singletonList(event.getType()), getStateInquirer());
                    }
                }
            }

            // Runs at most once per cycle and activates inactive dispatchers whose getPendingTypes
            // is null.
            if (!flushed && flushEnabled) {
                for (Dispatcher dispatcher : allDispatchers) {
                    if (dispatcher != null && dispatcher.getPendingTypes() == null && !dispatcher.isActive()) {
                        dispatcher.setActive(true);
                        dispatcher.applyTypes(Collections.singletonList(event.getType()), getStateInquirer());
                    }
                }

                flushed = true;
            }
        }

        dispatchers = dispatchersByType.get(event.getType());
        boolean flag = false;
        if (dispatchers != null && !dispatchers.isEmpty()) {
            TreeSet<Dispatcher> set = new TreeSet<>();
            copyDispatchers(dispatchers, set);

            for (Dispatcher dispatcher : set) {
                // flag is OR-ed across consumers, so one consumer returning true makes dispatch
                // return true.
                if (dispatcher instanceof Consumer2) {
                    flag |= ((Consumer2) dispatcher).consume(event);
                } else {
                    if (canDispatch(dispatcher) && dispatcher instanceof ConsumingDispatcher) {
                        flag = ((ConsumingDispatcher) dispatcher).consume(event);
                    } else if (canDispatch(dispatcher) && dispatcher.accept(event)) {
                        flag = true;
                    }
                }
            }

        }

        // The listener sees every non-null event whatever the dispatchers returned, and its
        // boolean result is ignored.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onEvent(event);
        }

        // Type 101 ends a cycle: the next event counts as first again, and with sticky and flush
        // both on, all dispatchers are deactivated and the flush is re-armed.
        if (event.getType() == 101) {
            seenTypes.clear();
            if (stickyEnabled && flushEnabled) {
                for (Dispatcher dispatcher : allDispatchers) {
                    if (dispatcher != null) {
                        dispatcher.setActive(false);
                    }
                }
                flushed = false;
            }
        }

        return flag;
    }

    public final void copyDispatchers(TreeSet<Dispatcher> src, TreeSet<Dispatcher> dst) {
        if (PatchProxy.proxy(new Object[]{src, dst}, this, changeQuickRedirect, false, 146044).isSupported) {
            return;
        }
        // 遍历将其copy
        for (Dispatcher dispatcher : src) {
            if (dispatcher != null) {
                dst.add(dispatcher);
            }
        }
    }


    /**
     * Supplies the Android Context and the state inquirer; without a provider, getContext and
     * getStateInquirer return null.
     */
    public interface ContextProvider {
        Context getContext();

        SettingItem2 getVideoStateInquirer();

    }

}
