/*
 * Load listener that resizes the honorIv of a BaseEnterView so the loaded image keeps its aspect
 * ratio at the view's current height. Start and failure events are ignored.
 */
package app.calravex.view;

import android.view.ViewGroup;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImageLoader2;

/**
 * honorIv的设置监听
 */
public class ImageSizeListener implements ImageLoader2.ImageLoadListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseEnterView enterView;

    public ImageSizeListener(BaseEnterView baseEnterView) {
        this.enterView = baseEnterView;
    }

    @Override
    public void onLoadSuccess(ImageModel model, int bitmapWidth, int bitmapHeight,
                  boolean post) {
        if (PatchProxy.proxy(new Object[]{model, new Integer(bitmapWidth), new Integer(bitmapHeight), new Byte(post ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 68981).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = enterView.honorIv.getLayoutParams();
        // The height comes from the measured view, so a view that has not been laid out yet has
        // height 0 and gets width 0. Example: height 60 with a 300x100 image gives width
        // 60*300/100 = 180, using integer division.
        layoutParams.height = enterView.honorIv.getHeight();
        layoutParams.width = layoutParams.height * bitmapWidth / bitmapHeight;
        enterView.honorIv.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadStart(ImageModel model) {}


    @Override
    public void onLoadFailed(ImageModel model, Exception ex) {

    }
}
