/*
 * Image-load listener that widens the host's leftLogo in proportion to the loaded image, using the
 * host's cornerRadiusPx as the reference height.
 */
package app.live.gift.panel;

import android.view.ViewGroup;

import app.common.util.ImageLoader2;
import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageScaleListener implements ImageLoader2.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GiftPanelViewHolder host;

    public ImageScaleListener(GiftPanelViewHolder giftPanelViewHolder) {
        this.host = giftPanelViewHolder;
    }

    @Override
    public void onLoadStart(ImageModel imageModel) {
    }

    @Override
    public void onLoadSuccess(ImageModel imageModel, int i, int i2, boolean z) {
        // Zero widths or heights are skipped, so the division below never sees a zero divisor.
        if (!PatchProxy.proxy(new Object[]{imageModel, new Integer(i), new Integer(i2), Byte.valueOf((byte) (z ? 1 : 0))}, this, changeQuickRedirect, false, 62672).isSupported && i != 0 && i2 != 0) {
            ViewGroup.LayoutParams layoutParams = this.host.leftLogo.getLayoutParams();
            // The width scales cornerRadiusPx by the image's width-to-height ratio. For example,
            // 40 with a 60×20 image gives 40 / 20 * 60 = 120.
            layoutParams.width = (int) (this.host.cornerRadiusPx / i2 * i);
            this.host.leftLogo.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onLoadFailed(ImageModel imageModel, Exception exc) {
    }
}
