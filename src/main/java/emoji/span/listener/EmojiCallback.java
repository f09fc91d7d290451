/*
 * Listener told when an emoji is chosen or the delete key is pressed.
 */
package emoji.span.listener;

import live.emoji.EmojiItem;

public interface EmojiCallback {
  void onEmojiSelected(EmojiItem item);

  void onDeleteClick();
}
