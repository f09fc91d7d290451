/*
 * Bundles an owner, a BaseRequest, an ActivityRequest and an ObservableEmitter in final fields
 * that the constructor sets once. ObserverForwarder reads the emitter from it to pass results on.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;

import app.callback.FallbackUrlBuilder;

import io.reactivex.ObservableEmitter;

public class EmitterHolder implements FallbackUrlBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final snapshotBitmap owner;
    public final BaseRequest request;
    public final ActivityRequest activityRequest;
    /**
     * The target of every event that ObserverForwarder relays.
     */
    public final ObservableEmitter emitter;

    public EmitterHolder(snapshotBitmap owner, BaseRequest request,
                         ActivityRequest activityRequest, ObservableEmitter emitter) {
        this.owner = owner;
        this.request = request;
        this.activityRequest = activityRequest;
        this.emitter = emitter;
    }

}
