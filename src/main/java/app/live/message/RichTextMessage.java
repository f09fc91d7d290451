/*
 * Describes a rich-text display. Each part combines rich text or an image with int styling values
 * for color, size, alignment, spacing, weight, style, link, background, border and flags, plus two
 * offsets. The outer class carries only a display type.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Holds {@link RichTextPart}, decoded by {@link RichTextDecoder}. */
public class RichTextMessage {
    public static class RichTextPart {
        @SerializedName("text")
        public RichText text;
        @SerializedName("type")
        public int type;
        @SerializedName("image")
        public ImageModel image;
        @SerializedName("color")
        public int color;
        @SerializedName("size")
        public int size;
        @SerializedName("alignment")
        public int alignment;
        @SerializedName("spacing")
        public int spacing;
        @SerializedName("weight")
        public int weight;
        @SerializedName("style")
        public int style;
        @SerializedName("link")
        public int link;
        @SerializedName("background")
        public int background;
        @SerializedName("border")
        public int border;
        /**
         * Both offsets are strings, not numbers, so parse them before doing arithmetic with them.
         */
        @SerializedName("start_offset")
        public String startOffset;
        @SerializedName("end_offset")
        public String endOffset;
        @SerializedName("flags")
        public int flags;
    }

    /**
     * Belongs to the outer class, not to RichTextPart.
     */
    @SerializedName("display_type")
    public int displayType;
}
