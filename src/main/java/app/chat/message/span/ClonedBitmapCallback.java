/*
 * Adapts an image loader's completion to a card bitmap callback. On success, a non-null bitmap is
 * copied into a mutable ARGB_8888 bitmap and the copy, not the loaded instance, goes to the
 * wrapped callback; failures are ignored and the message argument is not kept.
 */
package app.chat.message.span;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.card.CardBase;
import app.live.image.ImageLoader;

public class ClonedBitmapCallback implements ImageLoader.LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CardBase.BitmapCallback callback;

    public ClonedBitmapCallback(GiftTextMessageContent giftTextMessage, CardBase.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // When a Robust patch claims this method, the patch runs instead and this body is skipped.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 71899).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }

        // Bitmap.copy can return null if the conversion fails, and that null is still passed on to
        // the callback.
        final Bitmap clonedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // A null callback makes the copy pointless but harmless; nothing is delivered.
        if (this.callback != null) {
            this.callback.onBitmapLoaded(clonedBitmap);
        }
    }

    @Override
    public void onFailure(ImageLoader.LoadResult result) {

    }
}
