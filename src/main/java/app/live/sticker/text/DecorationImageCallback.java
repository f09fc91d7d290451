/*
 * Handles a finished image load for a DecorationImageHolder. A null bitmap is ignored. Otherwise a
 * non-mutable ARGB_8888 copy is shown in the holder's image, and only then does the row get the
 * holder's click listener. A failed load does nothing, so a fresh row stays unclickable.
 */
package app.live.sticker.text;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.image.ImageLoader.LoadCallback;
import app.live.image.ImageLoader.LoadResult;

public class DecorationImageCallback implements LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DecorationAdapter.DecorationImageHolder holder;

    public DecorationImageCallback(DecorationAdapter.DecorationImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 43492).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        holder.image.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        holder.itemView.setOnClickListener(holder.clickListener);
    }

    @Override
    public void onFailure(LoadResult request) {

    }
}
