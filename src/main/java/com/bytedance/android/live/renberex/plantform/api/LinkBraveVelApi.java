package com.bytedance.android.live.renberex.plantform.api;

import com.bytedance.android.live.network.response.ApiResponse;

import app.interact.model.ExplainCardResponse;
import g.a.f0.c0.h;
import g.a.f0.c0.y_2;
import io.reactivex.Observable;

/**
 * Retrofit-style endpoint of the paid link's explain card (BraveVelProfilePresenter): whether the
 * room's paid link profile card should show, with the card's tag, link count and average grade.
 */
public interface LinkBraveVelApi {
    /** The paid link explain card of the room. */
    @h("/webcast/sytato_audience/paid_explain_card/")
    Observable<ApiResponse<ExplainCardResponse>> getPaidExplainCardInfo(@y_2("room_id") long roomId);
}
