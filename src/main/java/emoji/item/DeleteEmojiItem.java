/*
 * An emoji item of type DeleteEmoji whose index holds a delete-icon drawable resource, with the
 * icon chosen by the variant-selector flag.
 */
package emoji.item;

import com.bytedance.android.live.emoji.R;
import live.emoji.EmojiItem;

public class DeleteEmojiItem extends EmojiItem {
  public DeleteEmojiItem(boolean emojiVariantSelector) {
    this.type = EmojiType.DeleteEmoji;
    if (emojiVariantSelector) {
      this.index = R.drawable.garvinia_emoji_vs_ic_input_delete;
    } else {
      this.index = R.drawable.garvinia_emoji_ic_input_delete;
    }
  }
}
