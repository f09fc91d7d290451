package app.live.message;

import live.util.LiveStatsParser;
import live.util.LiveStatsParser.LiveStats;
import message.type.MessageType;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoomConfigMessage extends BaseMessage {
  public static ChangeQuickRedirect changeQuickRedirect;

  // config type
  @SerializedName("config_type")
  public long configType;
  // config info string
  @SerializedName("config_info")
  public String configInfo;

  public RoomConfigMessage() {
    this.type = MessageType.ROOM_CONFIG_MESSAGE;
  }

  public LiveStats parseConfig() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80773);
    if (result.isSupported) {
      return (LiveStats) result.result;
    }
    // Only config type 1 is parsed; any other value, such as 2, returns null without reading
    // configInfo.
    if (configType != 1L) {
      return null;
    }
    return LiveStatsParser.parseLiveStats(configInfo);
  }
}
