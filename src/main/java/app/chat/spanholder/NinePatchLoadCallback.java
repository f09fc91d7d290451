package app.chat.spanholder;

import android.widget.TextView;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.card.CardBase;
import app.live.message.BaseMessage;

/**
 * Callback of the pinned message's nine-patch background load: when the view has been rebound to
 * another message in the meantime, the late image is replaced by the default background.
 */
public class NinePatchLoadCallback implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final PinnedMessageViewHolder holder;
  public final TextView textView;
  public final long trackId;

  public NinePatchLoadCallback(PinnedMessageViewHolder holder, TextView textView, long trackId) {
    this.holder = holder;
    this.textView = textView;
    this.trackId = trackId;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71146).isSupported) {
      return;
    }
    Object tag = textView.getTag(R.id.garvinia_tag_abs_text_msg);
    if (tag instanceof CardBase) {
      BaseMessage message = ((CardBase) tag).message;
      if (message == null) return;
      if (trackId != message.getMessageId()) {
        textView.setBackgroundResource(holder.getBackgroundResId());
      }
    }
  }
}
