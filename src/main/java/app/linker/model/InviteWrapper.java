/*
 * Wraps a RichText invite message under the "invite_content" key.
 */
package app.linker.model;

import app.live.room.chat.RichText;
import com.google.gson.annotations.SerializedName;

public class InviteWrapper {

    @SerializedName("invite_content")
    public RichText inviteContent;

}
