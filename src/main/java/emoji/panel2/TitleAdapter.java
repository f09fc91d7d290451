/*
 * Binds TitleItem heading rows into a multitype RecyclerView list. onCreateViewHolder inflates the
 * title layout into the nested TitleViewHolder, and onBindViewHolder passes the item to that
 * holder's bind, which copies the text into the TextView. Every method here, bind included, first
 * lets a Robust PatchProxy take over the call when a patch supports it.
 */
package emoji.panel2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import emoji.item.TitleItem;
import me.drakeet.multitype.ItemViewBinder;

public class TitleAdapter extends ItemViewBinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, Object object) {
    TitleViewHolder vh = (TitleViewHolder) holder;
    TitleItem titleItem = (TitleItem) object;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vh, titleItem}, this, changeQuickRedirect, false, 12280);
    if (proxy.isSupported) {
      return;
    }
    vh.bind(titleItem);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12281);
    // A patched result is cast to TitleViewHolder, so any patch for this method must return that
    // type.
    return proxy.isSupported ? (TitleViewHolder) proxy.result : new TitleViewHolder(inflater.inflate(R.layout.garvinia_item_panel_title_view, parent, false));
  }

  public static class TitleViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;

    public TitleViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.emoji_title_view);
    }

    public void bind(TitleItem titleItem) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{titleItem}, this, changeQuickRedirect, false, 12279);
      if (proxy.isSupported) {
        return;
      }

      // findViewById yields null when the layout lacks the view, and a null item has no text, so
      // in either case the row is left unchanged instead of throwing.
      if (titleView == null || titleItem == null) {
        return;
      }
      titleView.setText(titleItem.text);
    }
  }
}
