/*
 * Handles a finished image load for a DecorationTextHolder. A null bitmap is ignored. Otherwise a
 * non-mutable ARGB_8888 copy is shown in the holder's image, and the row becomes clickable with
 * the holder's listener at that point. Failures leave the row untouched.
 */
package app.live.sticker.text;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.image.ImageLoader.LoadCallback;
import app.live.image.ImageLoader.LoadResult;

public class DecorationTextCallback implements LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DecorationAdapter.DecorationTextHolder holder;

    public DecorationTextCallback(DecorationAdapter.DecorationTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 43490).isSupported) {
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
