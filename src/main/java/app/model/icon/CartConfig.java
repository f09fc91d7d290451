/*
 * Models the cart_config block with one flag, filled either by Gson through the annotation or by
 * hand from an already parsed map.
 */
package app.model.icon;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Map;

/**
 * 入口下cart_config
 */
public class CartConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("allow_show_cart")
    public boolean allowShowCart;

    /**
     * 从map里解析出CartConfig
     *
     * @param object 输入map
     * @return 返回CartConfig
     */
    public static CartConfig parseFromMap(Map<String, Serializable> object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 2262);
        if (proxyResult.isSupported) {
            return (CartConfig) proxyResult.result;
        }
        // A null map gives null, not a default object.
        if (object == null) {
            return null;
        }
        CartConfig result = new CartConfig();
        // Only a real Boolean is taken: a missing key, or a string such as "true", leaves
        // allowShowCart at its default false.
        Serializable allowShowCart = object.get("allow_show_cart");
        if (allowShowCart instanceof Boolean) {
            result.allowShowCart = ((Boolean) allowShowCart).booleanValue();
        }
        return result;
    }
}
