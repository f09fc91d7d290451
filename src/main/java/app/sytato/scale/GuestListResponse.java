/*
 * Gson model of a guest list: the guests, under key "user", and a notice text.
 */
package app.sytato.scale;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestListResponse {

    @SerializedName("user")
    public List<GuestInfo> users;

    @SerializedName("notice")
    public String notice;
}
