/*
 * Callback that puts a loaded bitmap into the honorIv of a BaseEnterView and redraws that view.
 * When the view has a drawing-cache listener, it then hands the view back to that listener so the
 * cached rendering is refreshed. Load failures are ignored.
 */
package app.calravex.view;

import android.graphics.Bitmap;

import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImageLoader2;

/**
 * honorIv的设置监听
 */
public class BaseEnterBitmapListener implements ImageLoader2.BitmapCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseEnterView enterView;

    public BaseEnterBitmapListener(BaseEnterView baseEnterView) {
        this.enterView = baseEnterView;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 68978).isSupported) {
            return;
        }

        // A null bitmap leaves the previous image and sends no notification. The listener must be
        // a UserEnterLevelView, because it is cast to that type.
        if (bitmap != null) {
            enterView.honorIv.setImageBitmap(bitmap);
            enterView.invalidate();
            // automatically update content
            if (enterView.listener != null) {
                ((UserEnterLevelView) enterView.listener).setCacheView(enterView);
            }
        }
    }

    @Override
    public void onFailure(Exception ex) {

    }
}
