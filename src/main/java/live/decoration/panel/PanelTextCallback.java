/*
 * Handles a finished image load for a PanelTextHolder. A null bitmap is ignored. Otherwise a
 * non-mutable ARGB_8888 copy is shown in the holder's image, and the row becomes clickable with
 * itemClickListener. Unlike the image callback, it stores no height, so text rows are never
 * size-checked.
 */
package live.decoration.panel;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.image.ImageLoader.LoadCallback;
import app.live.image.ImageLoader.LoadResult;

public class PanelTextCallback implements LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DecorationPanelAdapter.PanelTextHolder holder;

    public PanelTextCallback(DecorationPanelAdapter.PanelTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 43552).isSupported) {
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
