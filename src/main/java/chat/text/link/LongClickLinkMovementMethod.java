/*
 * Dispatches taps on clickable spans in a TextView. ACTION_DOWN over a span selects it and records
 * the time; ACTION_UP over a span fires its click, and a ClickSpan gets onSpanClick instead when
 * the hold lasted at least the system long-press timeout. Touches outside any span clear the
 * selection; those touches and all other actions fall through to LinkMovementMethod. One shared
 * instance holds the press time for every widget it serves.
 */
package chat.text.link;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;

import app.live.interaction.ClickSpan;
import app.logging.LogUtils;

//当文本中又有url又有clickSpan的时候 ，增加长按时间的判断，来区分点击url的链接和执行clickSpan的点击事件。

public class LongClickLinkMovementMethod extends LinkMovementMethod {
    /**
     * Read once, when the instance is created.
     */
    public final long longPressTimeout = ViewConfiguration.getLongPressTimeout();// 判定为长按的时长

    /**
     * Zero means no recorded press; it is set on ACTION_DOWN over a span and cleared on every
     * ACTION_UP over a span.
     */
    public long lastPressTime;

    public static LongClickLinkMovementMethod instance;

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static LongClickLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LongClickLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Maps the touch into layout coordinates: a touch at x=50 with left padding 10 and
            // scrollX 30 becomes x=70.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line;
            ClickableSpan[] link;
            int off;
            // Any failure while finding the line or offset, such as a missing layout, returns
            // false without calling the superclass handler.
            try {

                line = layout.getLineForVertical(y);
                if (line >= layout.getLineCount()) {
                    Logger.e("LongClickLinkMovementMethod", "line is out of bounds! " + "line=" + line + "lineCount =" + layout.getLineCount());
                    return false;
                }
                off = layout.getOffsetForHorizontal(line, x);


            } catch (Exception e) {
                LogUtils.errorThrowable("LongClickLinkMovementMethod", e);
                return false;
            }
            // Only the first span covering the offset is acted on.
            link = buffer.getSpans(off, off, ClickableSpan.class);


            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (link[0] instanceof ClickSpan) {
                        // An up with no recorded down counts as a short tap. With a down at 1000
                        // ms, an up at 1600 ms and a 500 ms timeout, the hold is 600 ≥ 500, so
                        // onSpanClick runs.
                        if (lastPressTime > 0) {
                            long longPress = SystemClock.elapsedRealtime() - lastPressTime;

                            if (longPress >= longPressTimeout) {
                                ((ClickSpan) link[0]).onSpanClick(widget);
                            } else {
                                link[0].onClick(widget);
                            }
                        } else {
                            link[0].onClick(widget);
                        }

                    } else {
                        link[0].onClick(widget);
                    }
                    lastPressTime = 0;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));

                    lastPressTime = SystemClock.elapsedRealtime();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

}
