/*
 * Builds the converter that LiveWidget.autoDispose hands out. Every apply cuts its upstream with
 * takeUntil on one end signal: the first destroy event, or the widget itself at once when it is
 * already destroyed.
 */
package com.bytedance.android.live.core.tetris.widgets;

import com.bytedance.ies.sdk.widgets.Widget;

import io.reactivex.Completable;
import io.reactivex.CompletableConverter;
import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;

/**
 * Ends a stream when its widget is destroyed (at once if the widget is destroyed already), so no
 * callback reaches a destroyed widget. A Single becomes a Maybe that completes empty when cut off.
 */
public class WidgetDisposeConverter<T> implements ObservableConverter<T, Observable<T>>, FlowableConverter<T, Flowable<T>>,
        SingleConverter<T, Maybe<T>>, MaybeConverter<T, Maybe<T>>, CompletableConverter<Completable> {
    private final Widget widget;
    private final Observable<Object> destroyEvents;

    public WidgetDisposeConverter(Widget widget, Observable<Object> destroyEvents) {
        this.widget = widget;
        this.destroyEvents = destroyEvents;
    }

    private Observable<Object> end() {
        // defer checks isDestroyed at subscription time rather than when the converter is made, so
        // a stream subscribed after destroy ends at once; take(1) keeps only the first destroy
        // event.
        return Observable.defer(() -> widget.isDestroyed ? Observable.just(widget) : destroyEvents.take(1));
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(end());
    }

    @Override
    public Flowable<T> apply(Flowable<T> upstream) {
        // The end signal carries at most one item, so LATEST backpressure never drops it.
        return upstream.takeUntil(end().toFlowable(io.reactivex.BackpressureStrategy.LATEST));
    }

    @Override
    public Maybe<T> apply(Single<T> upstream) {
        return upstream.toMaybe().takeUntil(end().firstElement());
    }

    @Override
    public Maybe<T> apply(Maybe<T> upstream) {
        return upstream.takeUntil(end().firstElement());
    }

    @Override
    public Completable apply(Completable upstream) {
        // ignoreElements turns the single end item into a completion, and that completion ends the
        // Completable.
        return upstream.takeUntil(end().ignoreElements());
    }
}
