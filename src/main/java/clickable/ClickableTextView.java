/*
 * Tracks whether a touch gesture on this TextView begins on a ClickableSpan or on plain text, and
 * consumes that gesture's events. ACTION_DOWN sets one of two flags from the character offset
 * under the finger. ACTION_UP or ACTION_CANCEL clears that flag. Lifting over plain text forwards
 * a click through the stored listener.
 */
package clickable;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.comment.view.CommentClickHandler;

public class ClickableTextView extends androidx.appcompat.widget.AppCompatTextView {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set on ACTION_DOWN over a ClickableSpan; while set, every event of the gesture returns true
   * until ACTION_UP or ACTION_CANCEL clears it.
   */
  public boolean clickableSpanPressed;
  /**
   * Set on ACTION_DOWN over span-free text; any later event other than up or cancel, such as a
   * move, clears it, so only a tap without moving fires the click.
   */
  public boolean textPressed;
  public OnClickableListener clickListener;

  public ClickableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // When PatchProxy reports the call as supported, its boxed Boolean is returned and none of the
    // logic below runs.
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {event}, this, changeQuickRedirect, false, 131310);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // The base TextView sees every event first; its return value is ignored.
    super.onTouchEvent(event);
    Layout layout = getLayout();
    if (layout != null) {
      int action = event.getAction();
      if (action == MotionEvent.ACTION_UP) {
        if (clickableSpanPressed) {
          clickableSpanPressed = false;
          return true;
        } else if (textPressed) {
          textPressed = false;
          if (clickListener != null) {
            // The stored listener must really be a CommentClickHandler, or this cast throws
            // ClassCastException.
            CommentClickHandler commentClickHandler = (CommentClickHandler) clickListener;
            if (!PatchProxy.proxy(new Object[] {this},
                commentClickHandler,
                CommentClickHandler.changeQuickRedirect,
                false,
                131202).isSupported) {
              commentClickHandler.owner.listener.onClick();
            }
          }
          return true;
        }
        return false;
      } else if (action == MotionEvent.ACTION_CANCEL) {
        if (clickableSpanPressed) {
          clickableSpanPressed = false;
          return true;
        }
        return false;
      }
      if (clickableSpanPressed) {
        return true;
      }

      if (textPressed) {
        textPressed = false;
        return true;
      }
      if (action == MotionEvent.ACTION_DOWN) {
        // Maps view coordinates into layout coordinates: y=50 with top padding 10 and scrollY 0
        // gives layout y 40.
        int line = layout.getLineForVertical(
            (int) event.getY() - getTotalPaddingTop() + getScrollY());
        int off = layout.getOffsetForHorizontal(
            line, event.getX() - getTotalPaddingLeft() + getScrollX());
        // 记录按下位置是否落在可点击的span上
        if ((getText() != null) && (getText() instanceof Spanned)) {
          ClickableSpan[] links =
              ((Spanned) getText()).getSpans(off, off, ClickableSpan.class);
          if (links.length > 0) {
            clickableSpanPressed = true;
            return true;
          } else {
            textPressed = true;
            return true;
          }
        }
      }
    }
    return false;
  }

  public void setClickableOnClickListener(OnClickableListener l) {
    clickListener = l;
  }

  /**
   * Declares no methods; onTouchEvent casts any listener set here to CommentClickHandler.
   */
  public interface OnClickableListener {
  }
}
