/*
 * Verification-code message typed VERIFY_CODE_MESSAGE by its constructor, carrying an id and a
 * duration that Gson maps.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class CaptchaRequest extends BaseMessage {

    @SerializedName("id")
    public long id;

    @SerializedName("duration")
    public int duration;

    public CaptchaRequest() {
        this.type = MessageType.VERIFY_CODE_MESSAGE;
    }
}
