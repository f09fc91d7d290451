/*
 * Handles the result of loading one image that belongs inside the message text. On success it
 * draws a mutable copy into the span holder's text at entry.index. It also wraps the copy in a 16
 * dp CenteredImageSpan stored on the entry, and puts the entry into the shared array at index. On
 * a null bitmap or a failure it stores null instead. Every path then calls
 * BadgeRenderer.applySpanImages, which marks the in-text images ready once the array holds
 * minCount entries.
 */
package app.live.message.badge;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.image.ImageLoader;
import app.text.CenteredImageSpan;
import app.render.async.PieceSpanHelper;

/**
 * 多图片传递回调类，监听图片的下载结果（类似{@link BadgeImageCallback}），在多图片下载完成后将结合{@link ImageSpanHolder}实体一次传递
 */
public class SpanBitmapCallback implements ImageLoader.LoadCallback{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BadgeRenderer renderer;
    public final SparseArray array;
    public final int index;
    /**
     * Number of in-text images expected for this message; applySpanImages waits for this many
     * slots.
     */
    public final int minCount;
    public final ImageSpanHolder.ImageSpanEntry entry;

    public SpanBitmapCallback(BadgeRenderer badgeRenderer, SparseArray array, int index, int minCount, ImageSpanHolder.ImageSpanEntry entry) {
        this.renderer = badgeRenderer;
        this.array = array;
        this.index = index;
        this.minCount = minCount;
        this.entry = entry;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 70472).isSupported) return;
        if (bitmap == null) {
            this.array.put(this.index, null);
            BadgeRenderer.applySpanImages(renderer, this.array, minCount);
        } else {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Replaces the single character at entry.index in the renderer's text, so spanHolder
            // and its text must be set before the load finishes.
            PieceSpanHelper.applyBitmap(this.renderer.spanHolder.text, copy, this.entry.index, this.entry.index + 1);
            int iconSize = (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16.0F);
            Drawable drawable = new BitmapDrawable(ScreenUtils2.getResources2(), copy);
            drawable.setBounds(0, 0, iconSize, iconSize);
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            // The span is also stored on the entry, which makes it reachable through the
            // renderer's spanImages.
            this.entry.span = imageSpan;
            this.array.put(this.index, this.entry);
            BadgeRenderer.applySpanImages(renderer, this.array, minCount);
        }
    }

    @Override
    public void onFailure(ImageLoader.LoadResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 70471).isSupported) return;
        // Null still fills the slot so the count can reach minCount.
        this.array.put(this.index, null);
        BadgeRenderer.applySpanImages(this.renderer, this.array, minCount);
    }
}
