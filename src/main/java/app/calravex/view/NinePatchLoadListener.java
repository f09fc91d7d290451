/*
 * Callback that turns a loaded bitmap into a nine-patch background for the enter view's body. It
 * then hands the view to its drawing-cache listener so the cached rendering picks up the new
 * background. A failed load is only logged.
 */
package app.calravex.view;

import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.logging.LogUtils;
import app.common.util.ScreenUtils2;

/**
 * 背景设置监听
 */
public class NinePatchLoadListener implements ImageLoader.BitmapCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseEnterView enterView;

    public NinePatchLoadListener(BaseEnterView baseEnterView) {
        this.enterView = baseEnterView;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 68979).isSupported) {
            return;
        }

        // The second argument is display density divided by 3, for example 1.0 on a density-3
        // screen and 0.5 at density 1.5.
        NinePatchDrawable drawable = ImageLoader.createNinePatch(bitmap, enterView.getResources().getDisplayMetrics().density / 3);
        ScreenUtils2.setBackground(enterView.baseEnterBody, drawable);

        // automatically update content
        if (enterView.listener != null) {
            ((UserEnterLevelView) enterView.listener).setCacheView(enterView);
        }
    }

    @Override
    public void onFailure(Exception ex) {
        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 68980).isSupported) {
            return;
        }

        LogUtils.debug("BaseEnterView", "error load nine patch");
    }
}
