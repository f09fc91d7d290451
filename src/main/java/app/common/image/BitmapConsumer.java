/*
 * Finishes a background load for the view held by an ImageSubscriber: a bitmap with a nine-patch
 * chunk becomes the view's NinePatchDrawable background, auto-mirrored when the subscriber is
 * mirrored, and the chunk's padding is copied onto the view; then the subscriber's callback, if
 * set, receives the bitmap. A null bitmap is dropped with no callback.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import io.reactivex.functions.Consumer;

public class BitmapConsumer implements Consumer<Bitmap> {

    public final ImageSubscriber subscriber;

    public BitmapConsumer(ImageSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (bitmap.getNinePatchChunk() != null) {
            Rect padding = ImageLoader.parseNinePatchPadding(bitmap.getNinePatchChunk());
            NinePatchDrawable drawable = new NinePatchDrawable(subscriber.view.getResources(),
                    bitmap, bitmap.getNinePatchChunk(), padding, null);
            drawable.setAutoMirrored(subscriber.mirrored);
            subscriber.view.setBackground(drawable);
            if (subscriber.mirrored) {
                // Mirroring swaps left and right, so chunk padding left 10, right 4 gives view
                // padding left 4, right 10.
                subscriber.view.setPadding(padding.right, padding.top,
                        padding.left, padding.bottom);
            } else {
                subscriber.view.setPadding(padding.left, padding.top,
                        padding.right, padding.bottom);
            }
        }
        if (subscriber.callback != null) {
            subscriber.callback.onSuccess(bitmap);
        }
    }
}
