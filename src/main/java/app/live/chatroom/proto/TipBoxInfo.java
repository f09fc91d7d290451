package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped tip box with a title, a tip of content and "more" text, a box type, a delay and a
 * list of RewardBox.
 */
public class TipBoxInfo {

    @SerializedName("title")
    public String title;

    @SerializedName("tip")
    public TipText tip;

    @SerializedName("box_type")
    public int boxType;

    @SerializedName("delay")
    public int delay;

    /**
     * Entries are RewardBox objects, the same type RewardBoxDecoder builds from protobuf.
     */
    @SerializedName("box_list")
    public List<RewardBox> boxList;

    public static class TipText {
        @SerializedName("content")
        public String content;

        @SerializedName("more")
        public String more;
    }
}
