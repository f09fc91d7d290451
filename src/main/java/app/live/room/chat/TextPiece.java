/*
 * One segment of a rich chat message: a numeric type plus optional payloads (plain text, user,
 * gift, heart, pattern reference, image), all filled by Gson from their annotated keys. toString
 * prints every field. It relies on each nested object's own toString, which TextPieceUser
 * overrides and the other payload classes leave to Object, and null payloads print as "null".
 */
package app.live.room.chat;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TextPiece {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type")
    public int type;
    @SerializedName("format")
    public TextFormat format;
    @SerializedName("string_value")
    public String stringValue = "";
    @SerializedName("user_value")
    public TextPieceUser userValue;
    @SerializedName("gift_value")
    public GiftValue giftValue;
    @SerializedName("heart_value")
    public HeartValue heartValue;
    @SerializedName("pattern_ref_value")
    public PatternRef patternRefValue;
    @SerializedName("image_value")
    public ImageValue imageValue;

    public TextPieceUser getUserValue() {
        return userValue;
    }

    @Override
    public String toString() {
        // When the patch proxy reports a supported result, that string is returned in place of the
        // formatted one below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89850);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "TextPiece{" +
                "type=" + type +
                ", format=" + format +
                ", stringValue='" + stringValue + '\'' +
                ", userValue=" + userValue +
                ", giftValue=" + giftValue +
                ", heartValue=" + heartValue +
                ", patternRefValue=" + patternRefValue +
                ", imageValue=" + imageValue +
                '}';
    }

}
