/*
 * Static success and error handlers for a config request; both do nothing when called.
 */
package app.live.message.presenter;

import follow.state.FollowInfo2;

/**
 * Empty request callbacks.
 */
public final class RequestCallbacks {

    public static void onSuccess(ConfigResult.Request request, FollowInfo2 result) {

    }

    public static void onError(ConfigResult.Request request, Throwable e) {

    }
}
