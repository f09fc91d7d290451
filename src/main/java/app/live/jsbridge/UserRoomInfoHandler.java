/*
 * Answers a web page with the current user and, when one exists, the current live room and its
 * owner. handle fills an EnterRoomResponse from the user and room services. The two insertUser
 * overloads copy the shared profile fields into a UserInfo for the viewer and an AnchorInfo for
 * the owner. The call always finishes with code Success.
 */
package app.live.jsbridge;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.live.interact.EnterRoomResponse;
import app.live.interact.EnterRoomResponse.AnchorInfo;
import app.live.interact.EnterRoomResponse.EnterRoomStatusCode;
import app.live.interact.EnterRoomResponse.RoomInfo;
import app.live.interact.EnterRoomResponse.UserInfo;
import app.live.interact.InteractBaseHandler;
import jsbridge.permission.BridgeContext;

import org.json.JSONObject;

/**
 * 获取当前用户及直播间信息
 */
public class UserRoomInfoHandler extends InteractBaseHandler<JSONObject, EnterRoomResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(JSONObject object, BridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{object, bridgeContext}, this,
                changeQuickRedirect, false, 72272).isSupported) {
            return;
        }
        EnterRoomResponse response = new EnterRoomResponse();

        // The user part is filled on every call, whether or not a room is open.
        User user = User.from(ServiceLocator.getService(IUserService.class).user().getCurrentUser());
        UserInfo userInfo = new UserInfo();
        insertUser(user, userInfo);
        response.userInfo = userInfo;

        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        // With no current room, roomInfo, anchorInfo and startTime stay unset, and the response
        // still reports Success.
        if (room != null) {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.roomId = room.getIdStr();
            roomInfo.roomLayout = room.getRoomLayout();
            // A room counts as paid only when paidLiveData exists and its paidType is 1; a missing
            // paidLiveData gives false.
            roomInfo.isPaidlive = room.paidLiveData == null ? false : room.paidLiveData.paidType == 1;
            roomInfo.liveRoomMode = room.getLiveRoomMode();
            // The create time is sent as a decimal string, for example 42 becomes "42".
            response.startTime = String.valueOf(room.getCreateTime());
            response.roomInfo = roomInfo;

            AnchorInfo anchorInfo = new AnchorInfo();
            User owner = room.getOwner();
            insertUser(owner, anchorInfo);
            response.anchorInfo = anchorInfo;
        }

        response.code = EnterRoomStatusCode.Success;
        finishWithResult(response);
    }

    /**
     * 构造用户基础信息
     */
    private void insertUser(User user, UserInfo info) {
        if (PatchProxy.proxy(new Object[]{user, info}, this,
                changeQuickRedirect, false, 72273).isSupported) {
            return;
        }
        // Numeric ids are sent as strings, for example an id of 123 becomes "123".
        info.shortId = String.valueOf(user.getShortId());
        info.displayId = user.getDisplayId();
        info.userId = String.valueOf(user.getId());
        info.secUserId = user.getSecUid();
        // Only the first avatar URL is used, and avatar stays unset when the user has no
        // thumbnail.
        if (user.getAvatarThumb() != null) {
            info.avatar = user.getAvatarThumb().getUrls().get(0);
        }
        info.nickname = user.getNickName();
        info.userLevel = user.getLevel();
        // Without anchor info the viewer's userType is 0; otherwise it takes the anchor level.
        if (user.getAnchorInfo() != null) {
            info.userType = user.getAnchorInfo().level;
        } else {
            info.userType = 0;
        }
    }

    /**
     * 构造主播信息
     */
    private void insertUser(User user, AnchorInfo info) {
        if (PatchProxy.proxy(new Object[]{user, info}, this,
                changeQuickRedirect, false, 72271).isSupported) {
            return;
        }
        info.shortId = String.valueOf(user.getShortId());
        info.displayId = user.getDisplayId();
        info.userId = String.valueOf(user.getId());
        info.secUserId = user.getSecUid();
        if (user.getAvatarThumb() != null) {
            info.avatar = user.getAvatarThumb().getUrls().get(0);
        }
        info.nickname = user.getNickName();
        // Without anchor info the owner gets level 0 and an empty type string; otherwise the
        // numeric type is sent as a string.
        if (user.getAnchorInfo() != null) {
            info.anchorLevel = user.getAnchorInfo().level;
            info.anchorType = String.valueOf(user.getAnchorInfo().type);
        } else {
            info.anchorLevel = 0;
            info.anchorType = "";
        }
    }
}
