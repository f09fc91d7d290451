package com.bytedance.android.live.room;

import app.live.Marker;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The mic (carousel) room service: whether a room is a mic room, the anchor's mic room state, the
 * audience's loyal flag and the widgets of a mic room. Implemented by
 * com.bytedance.android.livesdk.microom.MicRoomService; found through app.core.ServiceLocator.
 */
public interface IMicRoomService extends Marker {

    boolean isMicRoom(Room room);

    /** Whether the room's official channel is about to hand over to the next anchor. */
    boolean willNext(Room room);

    void setAnchorDisable(boolean anchorDisable);

    void setAnchorMicRoomStatus(int anchorStatus);

    void setLoyalAudience(boolean isLoyalAudience);

    boolean isLoyalAudience();

    void setPseudoLiving(boolean isPseudoLiving);

    boolean isPseudoLiving();

    String getChangeTypeForLog();

    Class<? extends LiveRecyclableWidget> getMicRoomAnchorWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomAnchorTimeControlWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomAudienceControlWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomBackUpRoomWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomEnterOfficialWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomOfficialInfoWidget();

    Class<? extends LiveRecyclableWidget> getMicRoomCountDownWidget();

    String getMicRoomJumpType();

    void setMicRoomJumpType(String micRoomJumpType);
}
