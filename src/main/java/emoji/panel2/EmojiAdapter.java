/*
 * Binds emoji items into a multitype RecyclerView list. onCreateViewHolder inflates the emoji cell
 * layout into an EmojiViewHolder, and onBindViewHolder fills that holder and passes it the
 * adapter's shared click listener. Each method first asks the Robust PatchProxy whether a patch
 * takes over the call, and if one does, the method returns at once.
 */
package emoji.panel2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.emoji.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import emoji.click.EmojiClickListener;
import live.emoji.EmojiItem;
import me.drakeet.multitype.ItemViewBinder;

public class EmojiAdapter extends ItemViewBinder {

  /**
   * Robust redirect slot shared by all instances, which PatchProxy checks on every call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public final EmojiClickListener listener;

  public EmojiAdapter(EmojiClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, Object object) {
    EmojiViewHolder vh = (EmojiViewHolder) holder;
    EmojiItem emojiItem = (EmojiItem) object;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{vh, emojiItem}, this, changeQuickRedirect, false, 12275);
    if (proxyResult.isSupported) {
      return;
    }
    vh.bind(emojiItem);
    // This is assigned after bind, but the click handler reads the field only when a tap happens,
    // so the order is harmless; a null listener makes taps do nothing.
    vh.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12276);
    return proxyResult.isSupported ? (EmojiViewHolder) proxyResult.result : new EmojiViewHolder(inflater.inflate(R.layout.garvinia_item_panel_new_emoji, parent, false));
  }
}
