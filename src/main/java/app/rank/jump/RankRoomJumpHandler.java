/*
 * Bridge command that moves the user to a live room chosen from a ranking list. The argument
 * arrives as RankJumpParams, whose fields map to snake_case JSON keys. invoke converts the user id
 * to a long and passes it with the other fields, the current activity, the shared DataCenter and
 * the stored jump listener to the rank service's jump2Room.
 */
package app.rank.jump;

import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.common.util.ActivityUtils;
import app.statusbar.ValueParser;
import g.a.a.a.anchorrank.RankJumpListener;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

public class RankRoomJumpHandler extends CommandMethod {
    public DataCenter dataCenter;
    /**
     * Handed unchanged to jump2Room on each call, so one listener serves every jump this handler
     * starts.
     */
    public RankJumpListener jumpAction;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RankRoomJumpHandler(DataCenter dataCenter, RankJumpListener jumpAction) {
        this.dataCenter = dataCenter;
        this.jumpAction = jumpAction;
    }

    @Override
    public Object invoke(Object obj, BridgeContext context) {
        RankJumpParams params = (RankJumpParams) obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, context}, this, changeQuickRedirect, false, 84004);
        if (result.isSupported) {
            return result.result;
        }

        // The service is looked up on each call rather than held in a field.
        IRankService rankService = (IRankService) ServiceLocator.getService(IRankService.class);
        // user_id arrives as a string and is converted by ValueParser, while rank and rank_type
        // are passed on as strings.
        rankService.jump2Room(ActivityUtils.getActivity(context.context), dataCenter, params.rankType,
                ValueParser.parseLong(params.userId), params.rank, params.roomIds,
                params.roomId, params.orientation, jumpAction);
        return null;
    }

    /**
     * Gson fills these fields from the keys named in the annotations. Absent keys leave the Java
     * defaults: null for the strings and the array, and 0 for roomId and orientation.
     */
    public static class RankJumpParams {
        @SerializedName("user_id")
        public String userId;
        @SerializedName("rank")
        public String rank;
        @SerializedName("rank_type")
        public String rankType;
        @SerializedName("room_ids")
        public long[] roomIds;
        @SerializedName("room_id")
        public long roomId;
        @SerializedName("orientation")
        public int orientation;
    }
}
