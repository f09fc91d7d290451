/*
 * Image-load listener for the level medal in one admin row. On success it resizes that row's
 * medalView so that it keeps the loaded image's aspect ratio. Failure and start are ignored.
 */
package app.live.admin.ui;

import android.view.ViewGroup;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImageLoader2;
import app.common.util.ScreenUtils2;

public class AvatarLoadCallback implements ImageLoader2.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheDataContext holder;

    public AvatarLoadCallback(CacheDataContext holder2) {
        this.holder = holder2;
    }

    @Override
    public void onLoadSuccess(ImageModel image, int width, int height, boolean completed) {
        if (PatchProxy.proxy(new Object[]{image, new Integer(width), new Integer(height), new Byte(completed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34295).isSupported) {
            return;
        }
        // fixed width, height keeps the image's aspect ratio
        ViewGroup.LayoutParams layoutParams = this.holder.medalView.getLayoutParams();
        // Example: 32dp at density 2 gives 64px; a 100×50 image then gets height 64×50/100 = 32px.
        int px = ScreenUtils2.dpToPxInt(32.0f);
        layoutParams.width = px;
        // Integer division truncates, and a width of 0 makes it throw ArithmeticException.
        layoutParams.height = (px * height) / width;
        this.holder.medalView.setLayoutParams(layoutParams);
    }

    /**
     * Leaves medalView with its current layout size.
     */
    @Override
    public void onLoadFailed(ImageModel image, Exception exception) {
    }

    @Override
    public void onLoadStart(ImageModel image) {
    }
}
