/*
 * Declares one call that returns a room's koi entrance status, together with Extra data, as an
 * Observable. It takes a url string and a room id bound to the room_id key.
 */
package com.bytedance.android.livesdk.koi;

import com.bytedance.android.live.base.model.Extra;

import com.bytedance.android.live.network.response.ExtraResponse;
import app.live.koi.KoiRoomStatus;
import g.a.f0.c0.e0;
import g.a.f0.c0.h;
import g.a.f0.c0.y_2;

import io.reactivex.Observable;

public interface EntranceApi {
    @h
    Observable<ExtraResponse<KoiRoomStatus, Extra>> getKoiEntranceStatus(@e0 String url, @y_2("room_id") String roomId);
}
