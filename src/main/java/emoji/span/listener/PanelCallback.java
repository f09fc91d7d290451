/*
 * Listener for panel show and hide and for emoji insertion with its text, plus send and delete
 * events that default to doing nothing.
 */
package emoji.span.listener;

import live.emoji.EmojiItem;

public interface PanelCallback {
  void onPanelShow();

  void onEmojiInsert(EmojiItem item, String text);

  void onPanelHide();

  default void onSend() {
  }

  default void onDelete() {
  }
}
