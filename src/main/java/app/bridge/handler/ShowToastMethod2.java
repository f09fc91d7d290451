/*
 * Shows a toast requested by a web page, choosing its style from ToastParams. useOriginalToast
 * takes precedence and shows a plain Android Toast. Otherwise type selects a host icon toast, a
 * text prompt, or an image toast whose icon getBitmapFromBase64 decodes from a base64 string. An
 * empty type is treated as "prompt", and any other unrecognised type shows nothing. Every path
 * returns null.
 */
package app.bridge.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.toast2.Toaster;
import jsbridge.permission.CommandMethod;
import jsbridge.permission.BridgeContext;
import app.core.ServiceLocator;
import app.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ShowToastMethod2 extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class ToastParams {
        @SerializedName("text")
        public String text;
        @SerializedName("image")
        public String image;
        @SerializedName("position")
        public int position;
        @SerializedName("type")
        public String type;
        @SerializedName("status")
        public String status;
        @SerializedName("useOriginalToast")
        public Boolean useOriginalToast = false;
    }

    @Override
    public Object invoke(Object param, BridgeContext bridgeContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param, bridgeContext}, this, changeQuickRedirect, false, 5979);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        ToastParams toastParams = (ToastParams) param;
        if (TextUtils.isEmpty(toastParams.type)) {
            //默认为 prompt
            toastParams.type = "prompt";
        }
        // Checked before type, so a page asking for the original toast gets plain text even when
        // type is icon or image.
        if (toastParams.useOriginalToast) {
            Toast toast = Toast.makeText(bridgeContext.context, toastParams.text, Toast.LENGTH_SHORT);
            // Position 1 centres the toast; 0 or any other value pins it to the top.
            if (toastParams.position == 1) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setGravity(Gravity.TOP, 0, 0);
            }
            toast.show();
        } else if (TextUtils.equals("icon", toastParams.type)) {
            final Map<String, Object> args = new HashMap<>();
            args.put("status", toastParams.status);
            args.put("text", toastParams.text);
            ServiceLocator.getService(IHostApp.class).centerIconToast(bridgeContext.context, args);
        } else if (TextUtils.equals("prompt", toastParams.type)) {
            // Position 1 goes to the context-free ToastUtils.showToast; any other value uses the
            // UI toast helper with the bridge context.
            if (toastParams.position == 1) {
                ToastUtils.showToast(toastParams.text);
            } else {
                app.ui.toast.ToastUtils.showText(bridgeContext.context, toastParams.text);
            }
        } else if (TextUtils.equals("image", toastParams.type)) {
            //自定义Icon
            Bitmap bitmap = getBitmapFromBase64(toastParams.image);
            // A failed decode yields null, and the image toast is skipped without falling back to
            // text.
            if (bitmap != null) {
                Toaster.INSTANCE.showImageToast(bridgeContext.context, toastParams.text, new BitmapDrawable(bitmap), 0, false);
            }
        }
        return null;
    }

    /**
     * Expects a data-URI-style string and decodes only the part after the first comma:
     * "data:image/png;base64,XXXX" decodes XXXX. A null input, a missing comma or invalid base64
     * throws inside the try, and the method returns null. Bytes that BitmapFactory cannot read
     * also give null.
     */
    private Bitmap getBitmapFromBase64(String base64) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{base64}, this, changeQuickRedirect, false, 5980);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        try {
            // 解码，然后将字节转换为 Bitmap
            byte[] bytes = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
