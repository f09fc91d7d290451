/*
 * Callback for reply errors, given as an exception or a message.
 */
package app.comment.request;

import app.log2.BaseView;

public interface ReplyErrorListener extends BaseView {
  void onError(Exception error);

  void onErrorMessage(String message);
}
