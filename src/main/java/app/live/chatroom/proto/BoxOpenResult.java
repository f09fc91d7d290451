package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped result of opening a box: a success flag, the box id and the diamonds left.
 */
public class BoxOpenResult {

    @SerializedName("succeed")
    public boolean succeed;

    @SerializedName("box_id")
    public long boxId;

    @SerializedName("left_diamond")
    public int leftDiamond;
}
