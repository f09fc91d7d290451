/*
 * Declares the room service contract: pre-entering rooms, holding the current and streamer Room,
 * reporting interaction and streaming state, and exposing clear-mode values plus test and
 * orientation helpers. @Keep stops code shrinking from removing or renaming the interface.
 */
package com.bytedance.android.livesdkapi.depend.live;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import com.bytedance.android.live.network.response.ApiResponse;
import app.live.Marker;
import live.sdk.core.module.room.callback.BidPanel;
import live.sdk.core.module.room.callback.CacheDataContext;
import app.live.room.callback.RoomCallback;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;

@Keep
public interface ILiveRoomService extends Marker {

    /**
     * The result arrives asynchronously as an RxJava Observable of ApiResponse, and params carries
     * extra string key-value pairs.
     */
    Observable<ApiResponse<Object>> preEnter(long roomId, long anchorId, int sourceType, long enterFrom, HashMap<String, String> params);
    void recordEnterStart(BidPanel bidPanel);

    /**
     * A PublishSubject emits only to subscribers present at emission time, so a late subscriber
     * misses any follow change sent before it subscribed.
     */
    PublishSubject<Boolean> onFollowStatusChange();

    void setCurrentRoom(Room room);

    /**
     * Marked deprecated; getCurrentRoomFromRoomContext is a separate getter that also returns a
     * Room.
     */
    @Deprecated
    Room getCurrentRoom();

    Room getStreamerRoom();

    void setStreamerRoom(Room room);

    boolean isInteracting();

    boolean isStreaming();

    /**
     * Pairs with removeInteractStateChangeListener, which takes the same listener type.
     */
    void registerInteractStateChangeListener(CacheDataContext listener);

    void removeInteractStateChangeListener(CacheDataContext listener);

    boolean inLivingRoom();

    List<Long> getLivingRoomIds();

    boolean isDrawerEnable(Room room);
    String getIfClearModeValueWithIntroCardShow();
    String getIfClearModeValueWithClick();
    String getIfClearModeValueWithIconShow();

    void createAudioRoomForTest(HashMap<String, String> params, RoomCallback callback);

    void switchOrientation(int flags, String fromWhere);

    void interceptLinkRequest(String linkType);

    boolean preEnterRoom(long roomID, Bundle baseBundle);

    Room getCurrentRoomFromRoomContext();

    HashMap<String, String> initLiveParams();
}
