/*
 * Runs when an asynchronous nine-patch background load for a message row finishes. It compares the
 * message id captured when the load started with the id of the card now stored in the text view's
 * tag.
 */
package app.live.textmessage.viewholder;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.PatchProxy;

import app.card.CardBase;
import app.live.message.BaseMessage;

/**
 * Callback of the nine-patch background load: restores the default background
 * when the view has been rebound to another message in the meantime.
 */
public class MessageIconUpdater implements Runnable {
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  public final TextMessageViewHolder2 viewHolder;
  public final long messageId;

  public MessageIconUpdater(TextMessageViewHolder2 viewHolder, long messageId) {
    this.viewHolder = viewHolder;
    this.messageId = messageId;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70921).isSupported) { return; }
    // bindData stores the current card under this key, so the tag always reflects the latest
    // binding.
    Object tag = viewHolder.textView.getTag(R.id.garvinia_tag_abs_text_msg);
    if (tag instanceof CardBase) {
      BaseMessage message = ((CardBase) tag).message;
      if (message == null) return;
      long newMessageId = message.getMessageId();
      if (messageId != newMessageId) {
        viewHolder.textView.setBackgroundResource(viewHolder.getBackgroundRes());
      }
    }
  }
}
