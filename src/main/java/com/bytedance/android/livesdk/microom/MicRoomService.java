/*
 * Keeps mic-room state flags set by callers and answers mic-room questions by combining them with
 * the Room's official channel info. The constructor registers the instance with ServiceLocator,
 * which is also how getChangeTypeForLog finds the current room. isMicRoom and willNext mix the
 * flags with channel data, getChangeTypeForLog derives a log label from the stored jump type, and
 * the remaining getters hand out the widget class for each mic-room slot.
 */
package com.bytedance.android.livesdk.microom;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.config.defaults.ServerClock;
import app.core.ServiceLocator;
import app.live.model3.BattleChannel;

@Keep
public class MicRoomService implements IMicRoomService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean anchorDisable = false;
    /**
     * A value of 2 makes isMicRoom return true for any room, including null.
     */
    public int anchorStatus = 0;
    public boolean isLoyalAudience = false;
    public boolean isPseudoLiving = false;
    /**
     * Starts empty; getChangeTypeForLog returns it or a fixed label depending on its value.
     */
    public String micRoomJumpType = "";

    public MicRoomService() {
        // Registering in the constructor makes this instance what ServiceLocator returns for
        // IMicRoomService lookups.
        ServiceLocator.register(IMicRoomService.class, this);
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public boolean isMicRoom(Room room) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 81593);
        // True when the room carries the mic-room field and an official channel, or whenever
        // anchorStatus is 2.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (room != null && room.hasMicRoomField() && room.officialChannelInfo != null) || this.anchorStatus == 2;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public boolean willNext(Room room) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 81592);
        boolean z = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A disabled anchor always means moving on, before any channel data is checked.
        if (this.anchorDisable) {
            return true;
        }
        if (room.officialChannelInfo == null) {
            return false;
        }
        // Server time in milliseconds is cut to seconds to match the channel's end timestamp and
        // forbidden window.
        long nowSeconds = ServerClock.currentTimeMillis() / 1000L;
        BattleChannel battleChannel = room.officialChannelInfo;
        // Moves on once the seconds left are within the forbidden window: with endTimestamp 1000,
        // now 950 and forbiddenBeforeEnd 60, 50 is not above 60, so the result is true.
        if (battleChannel.endTimestamp - nowSeconds > battleChannel.forbiddenBeforeEnd) {
            z = false;
        }
        return z;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public void setAnchorDisable(boolean anchorDisable) {
        this.anchorDisable = anchorDisable;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public void setAnchorMicRoomStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public void setLoyalAudience(boolean isLoyalAudience) {
        this.isLoyalAudience = isLoyalAudience;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public boolean isLoyalAudience() {
        // Pseudo-living overrides the loyal flag and also resets it to false, so the flag stays
        // false after pseudo-living is cleared until setLoyalAudience is called again.
        if (this.isPseudoLiving) {
            this.isLoyalAudience = false;
            return false;
        }
        if (this.isLoyalAudience) {
            return true;
        }
        return this.isLoyalAudience;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public void setPseudoLiving(boolean isPseudoLiving) {
        this.isPseudoLiving = isPseudoLiving;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public boolean isPseudoLiving() {
        return this.isPseudoLiving;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public String getChangeTypeForLog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81591);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (currentRoom == null) {
            // No current room gives an empty label.
            return "";
        }
        // Yields a label only when the current room is a mic room or the jump type is
        // "non_carousel_to_carousel_auto"; other cases get an empty string.
        if (isMicRoom(currentRoom) || "non_carousel_to_carousel_auto".equals(this.micRoomJumpType)) {
            // Returns the jump type unless the room is a mic room and the type is neither
            // anchor-change nor carousel-to-non-carousel; for example a mic room with jump type ""
            // yields "leave_carousel_room", while a non-mic room with
            // "non_carousel_to_carousel_auto" yields that type.
            return !isMicRoom(currentRoom) || "carousel_anchor_change_auto".equals(this.micRoomJumpType) || "carousel_to_non_carousel_auto".equals(this.micRoomJumpType) ? this.micRoomJumpType : "leave_carousel_room";
        }
        return "";
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomAnchorWidget() {
        return MicRoomAnchorInfoWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomAnchorTimeControlWidget() {
        return MicRoomAnchorTimeControlWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomAudienceControlWidget() {
        return MicRoomAudienceTimeControlWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomBackUpRoomWidget() {
        return MicRoomBackupRoomWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomEnterOfficialWidget() {
        return MicRoomEnterOfficialWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomOfficialInfoWidget() {
        // The official-info slot is served by the channel info widget defined in this package.
        return MicRoomChannelInfoWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public Class<? extends LiveRecyclableWidget> getMicRoomCountDownWidget() {
        return MicRoomCountDownWidget.class;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public String getMicRoomJumpType() {
        return this.micRoomJumpType;
    }

    @Override // com.bytedance.android.live.room.IMicRoomService
    public void setMicRoomJumpType(String micRoomJumpType) {
        this.micRoomJumpType = micRoomJumpType;
    }
}
