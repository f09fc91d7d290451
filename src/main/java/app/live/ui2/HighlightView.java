/*
 * Plain view that, on each draw, fills the rectangle in bounds with solid red on top of whatever
 * View.onDraw draws.
 */
package app.live.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HighlightView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before the first draw, because onDraw passes it to drawRect as is.
     */
    public Rect bounds;
    public Paint paint;

    public HighlightView(Context context) {
        super(context);
        this.paint = new Paint();
        // -65536 is 0xFFFF0000, which is opaque red.
        this.paint.setColor(-65536);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 87547).isSupported) {
            super.onDraw(canvas);
            canvas.drawRect(this.bounds, this.paint);
        }
    }
}
