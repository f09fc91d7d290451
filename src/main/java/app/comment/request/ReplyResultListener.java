/*
 * Callback receiving a reply's resulting comment or its failure.
 */
package app.comment.request;

import app.comment.model2.Comment;
import app.log2.BaseView;

public interface ReplyResultListener extends BaseView {
  void onSuccess(Comment comment);

  void onFailure(Exception error);
}
