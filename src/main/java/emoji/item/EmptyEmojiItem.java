/*
 * An emoji item that sets only its type, to DummyEmoji.
 */
package emoji.item;

import live.emoji.EmojiItem;

public class EmptyEmojiItem extends EmojiItem {
  public EmptyEmojiItem() {
    this.type = EmojiType.DummyEmoji;
  }
}
