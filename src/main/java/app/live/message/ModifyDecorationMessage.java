/*
 * Message for a decoration change; its extra field holds JSON, which getDecorations parses on
 * demand into a DecorationConfig and then returns that config's deco_list.
 */
package app.live.message;

import app.live.model3.MicSeat;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;

public class ModifyDecorationMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyDecorationMessage() {
        type = MessageType.MODIFY_DECORATION;
    }

    /**
     * JSON shape held in extra; getDecorations reads only decoList, so the reserved list and
     * version are parsed but not returned.
     */
    public class DecorationConfig {
        @SerializedName("deco_list")
        public java.util.List<MicSeat> decoList;

        @SerializedName("reserved_deco_list")
        public java.util.List<MicSeat> reservedDecoList;

        @SerializedName("version")
        public long version;
    }

    @SerializedName("extra")
    public String extra;

    /** The decorations that extra carries as a DecorationConfig in JSON (Gson gives no config for an empty extra). */
    public java.util.List<MicSeat> getDecorations(Gson gson) {
        DecorationConfig config = gson.fromJson(extra, DecorationConfig.class);
        return config == null ? null : config.decoList;
    }
}
