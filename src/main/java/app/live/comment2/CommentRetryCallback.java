/*
 * Reacts to a load's outcome for the comment widget. Success shows the toast text. An error shows
 * it only when ExchangeHelper does not judge the error retryable. Completion resends the widget's
 * current input with the stored request type.
 */
package app.live.comment2;

import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.recharge.contract.LoadListener;
import app.live.recharge.ExchangeHelper;
import app.comment.model.CommentType;

public class CommentRetryCallback implements LoadListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentWidget widget;
  /**
   * Passed unchanged to sendComment when the load completes.
   */
  public final int requestType;
  public final String toastText;
  public CommentRetryCallback(CommentWidget widget, int requestType, String toastText) {
    this.widget = widget;
    this.requestType = requestType;
    this.toastText = toastText;
  }

  @Override
  public void onError(Throwable throwable) {
    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 68114).isSupported) {
      return;
    }
    if (!ExchangeHelper.INSTANCE.isRetryableError(throwable)) {
      CommentWidget.showToast(widget, toastText);
    }
  }

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68113).isSupported) {
      return;
    }
    CommentWidget.showToast(widget, toastText);
  }

  @Override
  public void onComplete() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68112).isSupported) {
      return;
    }
    // inputState.content is read at completion time, so the text held then is what gets sent.
    CommentWidget.sendComment(widget,
        widget.inputState.content,
        true,
        requestType,
        widget.sendSource,
        null,
        CommentType.DEFAULT, "");
  }
}
