/*
 * Gson-mapped banner shown in a room, with id, title, image and its size, schema link, text,
 * action type, priority, frame type, extra and uid, plus a toString that prints every field.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BannerInRoom
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("height")
    public int height;

    @SerializedName("width")
    public int width;

    @SerializedName("schema_url")
    public String schemaUrl;

    @SerializedName("text")
    public String text;

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("priority")
    public int priority;

    @SerializedName("frame_type")
    public int frameType;

    @SerializedName("extra")
    public String extra;

    @SerializedName("uid")
    public long uid;


    @Override
    public String toString() {
        // Asks the Robust PatchProxy whether a patch replaces this method; if one does, its String
        // result is returned and the text below is never built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89046);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String fields are wrapped in single quotes and null prints as null, so a missing title
        // gives title='null'.
        return "BannerInRoom{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image=" + image +
                ", height=" + height +
                ", width=" + width +
                ", schemaUrl='" + schemaUrl + '\'' +
                ", text='" + text + '\'' +
                ", actionType=" + actionType +
                ", priority=" + priority +
                ", frameType=" + frameType +
                ", extra='" + extra + '\'' +
                ", uid=" + uid +
                '}';
    }
}
