package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.live.model3.RoundInfo;
import message.type.MessageType;

public class GamePresentUpdateMessage extends BaseMessage {
	public static ChangeQuickRedirect changeQuickRedirect;
	@SerializedName("game_id")
	public long gameId;
	@SerializedName("game_kind")
	public int gameKind;
	@SerializedName("round_id")
	public long roundId;
	@SerializedName("switch_id")
	public long switchId;
	@SerializedName("room_id")
	public long roomId;
	@SerializedName("anchor_id")
	public long anchorId;
	@SerializedName("play_kind")
	public long playKind;
	@SerializedName("event_time")
	public int eventTime;
	@SerializedName("present_msg_type")
	public int presentMsgType;
	@SerializedName("config_extra")
	public String configExtra;



	public GamePresentUpdateMessage() {
		this.type = MessageType.GAME_UPDATE_PRESENT_MESSAGE;
	}

	public static GamePresentUpdateMessage fromPresent(RoundInfo roundInfo) {
		// When a patch is installed for this method its result is returned in place of the body
		// below.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roundInfo}, null, changeQuickRedirect, true, 80830);
		if (proxyResult.isSupported) {
			return (GamePresentUpdateMessage) proxyResult.result;
		}
		// Only round, game, kind and play-kind fields are filled; room, anchor, switch, event time
		// and config extra stay at their defaults.
		GamePresentUpdateMessage result = new GamePresentUpdateMessage();
		result.roundId = roundInfo.roundId;
		result.gameId = roundInfo.gameId;
		result.gameKind = roundInfo.gameKind;
		// The round status is stored as the present message type.
		result.presentMsgType = roundInfo.status;
		result.playKind = roundInfo.kind;
		return result;
	}
}
