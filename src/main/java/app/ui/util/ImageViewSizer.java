/*
 * Resizes an ImageView once its image has loaded: the height is fixed to the value given at
 * construction and the width follows the loaded image's aspect ratio. The start and failure
 * callbacks leave the view unchanged.
 */
package app.ui.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImageLoader2.ImageLoadListener;

public final class ImageViewSizer implements ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view must already have layout params, since onLoadSuccess edits them in place.
     */
    public final ImageView view;
    public final int height;

    public ImageViewSizer(ImageView imageView, int height) {
        this.view = imageView;
        this.height = height;
    }

    @Override
    public void onLoadFailed(ImageModel imageModel, Exception exception) {
    }

    @Override
    public void onLoadSuccess(ImageModel imageModel, int imageWidth, int imageHeight, boolean animated) {
        if (PatchProxy.proxy(new Object[]{imageModel, new Integer(imageWidth), new Integer(imageHeight),
                new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 86050).isSupported) {
            return;
        }
        // Fixed height, width keeps the image's aspect ratio
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = this.height;
        // Float division keeps the ratio exact before truncation; e.g. a 300x100 image at height
        // 48 gives width 144.
        layoutParams.width = (int) (imageWidth * 1.0F / imageHeight * this.height);
        this.view.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadStart(ImageModel imageModel) {
    }
}
