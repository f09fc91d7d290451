/*
 * Holder whose constructor takes a ChatMessage2 but stores nothing from it.
 */
package app.comment.model;

import app.live.message.ChatMessage2;

public class WidgetHolder {

  public WidgetHolder(ChatMessage2 data) {
  }
}
