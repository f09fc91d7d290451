/*
 * A tooltip-like popup built entirely from a BasePopupBuilder. The constructor copies the
 * builder's offsets and dismiss listener, takes the builder's content view or builds a rounded
 * text bubble, and sets size, transparent background, focus and outside touch. Either show
 * overload anchors it below a view attached to a window, then onPopupShown fades the content in
 * and schedules the auto-dismiss runnable on a main-thread handler. dismiss cancels that runnable,
 * closes the window if it is showing, notifies the listener and clears the handler, so it can run
 * more than once and the listener hears each call.
 */
package app.anim.bezier;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class BasePopup extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BasePopupBuilder builder;
    public Runnable playerView;
    public OnDismissListener playerWidgetRoom;
    public int gravity;
    public float xOffset;
    public int verticalOffset;
    public int horizontalOffset;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopup(BasePopupBuilder builder) {
        super(builder.context);
        this.builder = builder;
        this.gravity = builder.gravity;
        this.xOffset = builder.offsetX;
        this.verticalOffset = builder.offsetY + builder.arrowOffsetY;
        this.horizontalOffset = builder.offsetY;
        this.playerWidgetRoom = builder.dismissListener;
        // This runnable is what onPopupShown posts for auto-dismiss and what dismiss removes from
        // the handler.
        this.playerView = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
        // A supplied content view wins, so the builder's text, colors and text size apply only to
        // the default TextView.
        View content = builder.contentView != null ? builder.contentView : createTextView(builder);
        if (builder.clickToDismiss) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        setContentView(content);
        // A size of 0 (the builder default) means wrap content; the same holds for height.
        setWidth(builder.width != 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(builder.height != 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(builder.focusable);
        setOutsideTouchable(builder.outsideTouchable);
    }

    private static View createTextView(BasePopupBuilder builder) {
        TextView textView = new TextView(builder.context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        // The padding is 12dp in pixels: at density 2 that is 24px left and right and 12px top and
        // bottom, and the corner radius is also 24px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                builder.context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(padding);
        textView.setBackground(background);
        return textView;
    }

    public void show(View anchor, int gravity, float xOffset, int yOffset) {
        // An anchor without a window token is not attached to a window, so showing is skipped
        // silently and nothing is scheduled.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAsDropDown(anchor, (int) xOffset, yOffset, gravity);
        onPopupShown();
    }

    public void show(View anchor, int gravity, boolean alignEdge) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int x = 0;
        // alignEdge true keeps x at 0, which lines the popup up with the anchor's left edge.
        if (!alignEdge) {
            View content = getContentView();
            // The content is measured with no constraints to learn its natural width before the
            // window has laid it out.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Centers under the anchor: a 200px anchor and 120px content give x = 40; wider
            // content gives a negative x, shifting left.
            x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        }
        showAsDropDown(anchor, x, 0, gravity);
        onPopupShown();
    }

    protected void onPopupShown() {
        View content = getContentView();
        // An animDuration of 0 skips the fade and leaves the content's alpha untouched.
        if (content != null && builder.animDuration > 0) {
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(builder.animDuration).start();
        }
        // With autoDismiss off the delay becomes 0, and a delay of 0 (also the default
        // disappearTime) schedules no dismiss.
        long disappearTime = builder.autoDismiss ? builder.disappearTime : 0L;
        if (disappearTime > 0 && playerView != null) {
            handler.postDelayed(playerView, disappearTime);
        }
    }

    public void hide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Removing the pending runnable stops a manual dismiss from being followed by a second,
        // timed one.
        if (playerView != null) {
            handler.removeCallbacks(playerView);
        }
        // The isShowing guard skips super.dismiss for a popup that is already closed.
        if (isShowing()) {
            super.dismiss();
        }
        if (playerWidgetRoom != null) {
            playerWidgetRoom.onDismiss();
        }
        onPopupHidden();
    }

    protected void onPopupHidden() {
        // The handler belongs to this popup, so dropping all its callbacks cancels only this
        // popup's pending work.
        handler.removeCallbacksAndMessages(null);
    }

    public static class BasePopupBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final Context context;
        public View contentView;
        public String text = "";
        public int width;
        public int height;
        public long animDuration;
        public long disappearTime;
        public boolean clickToDismiss = true;
        public boolean autoDismiss = true;
        /**
         * 0xCC is an alpha of 204 of 255, so the default bubble is about 80% opaque black.
         */
        public int backgroundColor = 0xCC000000;
        public float textSize;
        public int textColor = Color.WHITE;
        public long popUpTime;
        public boolean focusable;
        public boolean outsideTouchable = true;
        public float offsetX;
        public int offsetY;
        public int arrowOffsetY;
        public int gravity = Gravity.BOTTOM;
        public OnDismissListener dismissListener;

        public BasePopupBuilder(Context context) {
            this.context = context;
            // The default 13sp is stored in pixels because createTextView applies textSize as
            // COMPLEX_UNIT_PX.
            this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f,
                    context.getResources().getDisplayMetrics());
        }

        public BasePopupBuilder paramsWidth(int width) {
            this.width = width;
            return this;
        }

        public BasePopupBuilder paramsHeight(int height) {
            this.height = height;
            return this;
        }

        public BasePopupBuilder animDuration(long animDuration) {
            this.animDuration = animDuration;
            return this;
        }

        public BasePopupBuilder askDisappearTime(long disappearTime) {
            this.disappearTime = disappearTime;
            return this;
        }

        public BasePopupBuilder clickToDismiss(boolean clickToDismiss) {
            this.clickToDismiss = clickToDismiss;
            return this;
        }

        public BasePopupBuilder paramsContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BasePopupBuilder withText(String text) {
            this.text = text;
            return this;
        }

        public BasePopupBuilder setDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public BasePopup build() {
            // Without an explicit disappearTime, popUpTime becomes the auto-dismiss delay; both 0
            // means the popup stays until dismissed.
            if (disappearTime == 0L) {
                disappearTime = popUpTime;
            }
            return new BasePopup(this);
        }
    }
}
