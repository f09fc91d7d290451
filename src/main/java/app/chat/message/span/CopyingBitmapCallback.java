/*
 * Forwards a loaded bitmap to a card bitmap callback as a mutable ARGB_8888 copy and ignores load
 * failures. The presenter argument is not stored.
 */
package app.chat.message.span;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.card.CardBase;
import app.live.image.ImageLoader;

public class CopyingBitmapCallback implements ImageLoader.LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CardBase.BitmapCallback callback;

    public CopyingBitmapCallback(GiftInfoPresenter presenter, CardBase.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // A Robust patch for this method, if installed, replaces the rest of the body.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 71885).isSupported) {
            return;
        }
        // There is no null check before copy, so callers must only report success with a non-null
        // bitmap.
        final Bitmap clonedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // The callback may be null, in which case the copy is made and dropped.
        if (this.callback != null) {
            this.callback.onBitmapLoaded(clonedBitmap);
        }
    }

    @Override
    public void onFailure(ImageLoader.LoadResult result) {

    }
}
