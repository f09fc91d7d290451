/*
 * Turns an androidx Lifecycle into an RxJava stream of lifecycle events. Each subscription wraps
 * its observer in an ArchLifecycleObserver and registers it with the lifecycle on the main thread.
 * That wrapper forwards events downstream and records them in a BehaviorSubject shared by all
 * subscriptions. Disposing the wrapper unregisters it from the lifecycle.
 */
package com.bytedance.android.live.core.utils.rxutils.autodispose;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import base.util.IoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.subjects.BehaviorSubject;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecycleEventsObservable extends Observable<Lifecycle.Event> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per instance and handed to every wrapper, so it holds the latest event recorded
     * by any subscription.
     */
    public final BehaviorSubject<Lifecycle.Event> lifecycleEvents = BehaviorSubject.create();
    public final Lifecycle lifecycle;

    public LifecycleEventsObservable(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void subscribeActual(Observer<? super Lifecycle.Event> observer) {
        // When the patch proxy reports the call as handled, the body is skipped entirely.
        if (!PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 10093).isSupported) {
            ArchLifecycleObserver archLifecycleObserver = new ArchLifecycleObserver(this.lifecycle, observer, this.lifecycleEvents);
            // onSubscribe runs before registration so that the downstream holds the disposable
            // before any event can reach it.
            observer.onSubscribe(archLifecycleObserver);
            if (IoUtils.isMainThread()) {
                this.lifecycle.addObserver(archLifecycleObserver);
                // Disposed while being registered: detach the observer again right away.
                if (archLifecycleObserver.isDisposed()) {
                    this.lifecycle.removeObserver(archLifecycleObserver);
                }
                return;
            }
            // Off the main thread the wrapper is never registered; the observer only receives this
            // error.
            observer.onError(new IllegalStateException("Lifecycles can only be bound to on the main thread!"));
        }
    }

    public static final class ArchLifecycleObserver extends MainThreadDisposable implements LifecycleObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Lifecycle lifecycle;
        public final Observer<? super Lifecycle.Event> downstream;
        public final BehaviorSubject<Lifecycle.Event> subject;

        public ArchLifecycleObserver(Lifecycle lifecycle, Observer<? super Lifecycle.Event> observer, BehaviorSubject<Lifecycle.Event> behaviorSubject) {
            this.lifecycle = lifecycle;
            this.downstream = observer;
            this.subject = behaviorSubject;
        }

        @Override
        public void onDispose() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10090).isSupported) {
                // MainThreadDisposable guarantees this runs on the main thread, which
                // removeObserver requires.
                this.lifecycle.removeObserver(this);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public void onStateChange(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
            // A disposed wrapper drops events that still arrive before removal takes effect.
            if (!PatchProxy.proxy(new Object[]{lifecycleOwner, lifecycleEvent}, this, changeQuickRedirect, false, 10089).isSupported && !isDisposed()) {
                // A repeated ON_CREATE is not cached again.
                if (lifecycleEvent != Lifecycle.Event.ON_CREATE || this.subject.getValue() != lifecycleEvent) {
                    this.subject.onNext(lifecycleEvent);
                }
                // Downstream gets every event, including a repeated ON_CREATE that the subject
                // skipped.
                this.downstream.onNext(lifecycleEvent);
            }
        }
    }
}
