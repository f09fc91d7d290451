/*
 * Gson-mapped pair of a tag name and a value, both null until set.
 */
package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

public class ResultTag {
    @SerializedName("tag_name")
    public String tagName = null;
    @SerializedName("value")
    public String value = null;
}
