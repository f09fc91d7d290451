/*
 * Callback that EmojiViewHolder invokes with the item behind a tapped emoji cell.
 */
package emoji.click;

import live.emoji.EmojiItem;

public interface EmojiClickListener {
  void onEmojiClick(EmojiItem emojiInfo);
}
