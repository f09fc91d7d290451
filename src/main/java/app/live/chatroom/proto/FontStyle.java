/*
 * A Gson-mapped font entry with a name and an image model, plus a factory for a default value.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FontStyle {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("font")
    public ImageModel font;
    @SerializedName("name")
    public String name;

    /**
     * Returns a new FontStyle with an empty name and no font image, unless the PatchProxy hook
     * supplies one; each call builds a fresh object.
     */
    public static FontStyle defaultInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38834);
        if (proxy.isSupported) {
            return (FontStyle) proxy.result;
        }
        FontStyle fontStyle = new FontStyle();
        fontStyle.name = "";
        fontStyle.font = null;
        return fontStyle;
    }
}
