/*
 * Models the icon_urls block: three optional image URLs, one static and two animated variants,
 * filled either by Gson through the annotations or from a generic map by parseFromMap.
 */
package app.model.icon;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Map;

/**
 * 入口下icon_urls
 */
public class IconUrls {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 静态图标
    @SerializedName("static_icon_url")
    public String staticIconUrl;
    // 动图差异化
    @SerializedName("animated_icon_url")
    public String animatedIconUrl;
    // 动图统一
    @SerializedName("animated_common_icon_url")
    public String animatedCommonIconUrl;

    /**
     * 从map解析IconUrls
     *
     * @param object 输入map
     * @return 解析结果，map为null时返回null
     */
    public static IconUrls parseFromMap(Map<String, Serializable> object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 2261);
        if (proxyResult.isSupported) {
            return (IconUrls) proxyResult.result;
        }
        if (object == null) {
            return null;
        }
        // Each key is read on its own, so a map holding only animated_icon_url yields an object
        // whose other two fields stay null, and an empty map yields an object with all three null.
        IconUrls result = new IconUrls();
        Serializable staticIcon = object.get("static_icon_url");
        // instanceof also rejects null, so a missing key and a non-String value, such as a number,
        // are treated the same way.
        if (staticIcon instanceof String) {
            result.staticIconUrl = (String) staticIcon;
        }

        Serializable animatedIcon = object.get("animated_icon_url");
        if (animatedIcon instanceof String) {
            result.animatedIconUrl = (String) animatedIcon;
        }

        Serializable animatedCommonIcon = object.get("animated_common_icon_url");
        if (animatedCommonIcon instanceof String) {
            result.animatedCommonIconUrl = (String) animatedCommonIcon;
        }
        return result;
    }
}
