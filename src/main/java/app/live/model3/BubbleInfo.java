/*
 * Gson-mapped bubble with a type, an icon, rich display text and a schema link.
 */
package app.live.model3;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class BubbleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One shared RichText: every bubble starts with displayText pointing at it, so a change to it
     * shows in each bubble that kept the default.
     */
    public static final RichText EMPTY_TEXT = new RichText();

    @SerializedName("bubble_type")
    public int bubbleType;

    @SerializedName("display_icon")
    public ImageModel displayIcon;

    @SerializedName("display_text")
    public RichText displayText = EMPTY_TEXT;

    @SerializedName("schema")
    public String schema = "";
}
