/*
 * Image-load listener that fits the host's diamondLeftIcon to the loaded image's aspect ratio at
 * the icon's current height and then shows it; if loading fails, the icon is hidden.
 */
package app.live.gift.panel;

import android.view.ViewGroup;

import app.common.util.ImageLoader2;
import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageRatioListener implements ImageLoader2.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GiftPanelViewHolder host;

    public ImageRatioListener(GiftPanelViewHolder giftPanelViewHolder) {
        this.host = giftPanelViewHolder;
    }

    @Override
    public void onLoadSuccess(ImageModel imageModel, int i, int i2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{imageModel, new Integer(i), new Integer(i2), Byte.valueOf((byte) (z ? 1 : 0))}, this, changeQuickRedirect, false, 62670).isSupported) {
            ViewGroup.LayoutParams layoutParams = this.host.diamondLeftIcon.getLayoutParams();
            // The new width is the height times i / i2, which are the loaded width and height. For
            // example, a height of 48 and a 120×60 image give a width of 96. Float math keeps the
            // fraction. When i2 is 0 the ratio is infinite or NaN, and the int cast then yields
            // Integer.MAX_VALUE or 0.
            layoutParams.width = (int) (((float) layoutParams.height) * (((float) i) / ((float) i2)));
            this.host.diamondLeftIcon.setLayoutParams(layoutParams);
            // The icon is made visible only after its width is set, so it never appears at the old
            // size.
            this.host.diamondLeftIcon.setVisibility(0);
        }
    }

    @Override
    public void onLoadStart(ImageModel imageModel) {
    }

    @Override
    public void onLoadFailed(ImageModel imageModel, Exception exc) {
        if (!PatchProxy.proxy(new Object[]{imageModel, exc}, this, changeQuickRedirect, false, 62671).isSupported) {
            // 8 is View.GONE, so a failed icon takes no layout space.
            this.host.diamondLeftIcon.setVisibility(8);
        }
    }
}
