/*
 * Carries the arguments of one auto-match request so that its response can be handed back to
 * LinkAutoMatchManager. requestAutoMatch builds one per request and captures the tick's remaining
 * count and the send time. When the server answers, accept passes everything unchanged to
 * onAutoMatchResult, which uses requestTime to report latency and matchType to recognise the first
 * request.
 */
package sytato.battle.automatch;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class AutoMatchResponseConsumer implements Consumer<ApiResponse> {

    public final LinkAutoMatchManager manager;

    public final int matchType;

    public final boolean isSpeed;

    public final boolean autoRestart;

    public final long remainingSeconds;

    public final String target;

    public final long requestTime;

    public AutoMatchResponseConsumer(LinkAutoMatchManager manager, int matchType, boolean isSpeed, boolean autoRestart, long remainingSeconds, String target, long requestTime) {
        this.manager = manager;
        this.matchType = matchType;
        this.isSpeed = isSpeed;
        this.autoRestart = autoRestart;
        this.remainingSeconds = remainingSeconds;
        this.target = target;
        this.requestTime = requestTime;
    }

    @Override
    public final void accept(ApiResponse response) {
        manager.onAutoMatchResult(matchType, isSpeed, autoRestart, remainingSeconds, target, requestTime, response);
    }
}
