/*
 * Looks up a commerce service by reflection and returns it as a ModelTag, or null on any failure.
 */
package com.bytedance.android.ec.live.api.commerce;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

import app.model.tag.ModelTag;

@Keep
public class LiveECCommerce {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ModelTag getCommerceInstanceWithReflect() {
        // A supported PatchProxy result skips the reflective lookup and is returned as is.
        PatchProxyResult result=PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,2462);
        if (result.isSupported){
            return (ModelTag) result.result;
        }
        try {
            Class tempClass=Class.forName("com.bytedance.android.livesdk.livecommerce.ECLiveCommerce");
            Method method=tempClass.getDeclaredMethod("getCommerceService");
            return (ModelTag) method.invoke(null);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
