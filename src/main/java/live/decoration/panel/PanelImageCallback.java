/*
 * Handles a finished image load for a PanelImageHolder. A null bitmap is ignored. Otherwise a
 * non-mutable ARGB_8888 copy is shown, the row gets the holder's click listener, and the loaded
 * bitmap's height is stored under garvinia_decoration_view_height. itemClickListener later
 * compares that height against the DecorationView size limit. A failed load does nothing.
 */
package live.decoration.panel;

import android.graphics.Bitmap;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.image.ImageLoader.LoadCallback;
import app.live.image.ImageLoader.LoadResult;

public class PanelImageCallback implements LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DecorationPanelAdapter.PanelImageHolder holder;

    public PanelImageCallback(DecorationPanelAdapter.PanelImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 43554).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        holder.image.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        holder.itemView.setOnClickListener(holder.clickListener);
        // 贴纸过大判断用，存储贴纸的高度
        holder.itemView.setTag(R.id.garvinia_decoration_view_height, bitmap.getHeight());
    }

    @Override
    public void onFailure(LoadResult request) {

    }
}
