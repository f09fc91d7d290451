/*
 * Binds one emoji item into a recycler row: it shows the item's drawable resource or clears the
 * icon, forwards row clicks to the listener, and sets accessibility text, labelling delete items
 * as a button. Each method first lets the Robust patch proxy handle the call and returns early if
 * it does.
 */
package emoji.panel2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.emoji.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.widget.AccessibilityUtils;
import app.common.image.ImageLoader;
import app.common.util.ResUtil;
import emoji.click.EmojiClickListener;
import live.emoji.EmojiItem;

public class EmojiViewHolder extends RecyclerView.ViewHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read at click time, so a listener set after bind still gets clicks; null means clicks are
   * ignored.
   */
  public EmojiClickListener listener;
  public final HSImageView iconView;

  public EmojiViewHolder(View itemView) {
    super(itemView);
    iconView = itemView.findViewById(R.id.emoji_icon);
  }

  public void bind(EmojiItem emojiItem) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{emojiItem}, this, changeQuickRedirect, false, 12278);
    if (proxyResult.isSupported) {
      return;
    }

    // A null item leaves the row's previous icon, click handler and accessibility text unchanged.
    if (emojiItem == null) {
      return;
    }

    // An index of 0 means there is no drawable resource, and the icon is cleared so a reused
    // holder does not keep the previous emoji.
    if (emojiItem.index != 0) {
      iconView.setImageResource(emojiItem.index);
    } else if (!TextUtils.isEmpty(null)) {
      ImageLoader.showUrl(iconView, "file://null");
    } else {
      iconView.setImageDrawable(null);
    }
    // Each bind replaces the handler, so a recycled row reports its newest item.
    itemView.setOnClickListener(view -> {
      PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{emojiItem, view}, this, changeQuickRedirect, false, 12277);
      if (proxyResult1.isSupported) {
        return;
      }
      if (listener != null) {
        listener.onEmojiClick(emojiItem);
      }
    });
    if (emojiItem.type == EmojiItem.EmojiType.DeleteEmoji) {
      AccessibilityUtils.setButtonAccessibility(itemView, ResUtil.getString(R.string.garvinia_a11y_delete), true);
    } else {
      AccessibilityUtils.setAccessibilityText(itemView, emojiItem.emojiCode);
    }
  }
}
