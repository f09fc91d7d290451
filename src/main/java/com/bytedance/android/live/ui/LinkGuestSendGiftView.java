/*
 * A horizontal row holding a round icon and a single-line white count, centred vertically. The
 * icon is visible only while sending gifts is allowed. The count shows either the stored fan
 * ticket number or free text. All three constructors chain to the three-argument one, which builds
 * both children in code.
 */
package com.bytedance.android.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinkGuestSendGiftView extends LinearLayout {

    private final ImageView iconView;
    private final TextView ticketView;
    private boolean allowSendGift;
    private long fanTicket;

    public LinkGuestSendGiftView(Context context) {
        this(context, null, 0);
    }

    public LinkGuestSendGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkGuestSendGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        // The icon is a flat oval drawable in a fixed colour, not a bitmap; setIconSize gives it
        // an explicit pixel size.
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.parseColor("#FFFF4A6B"));
        iconView.setImageDrawable(icon);
        ticketView = new TextView(context);
        ticketView.setTextColor(Color.WHITE);
        ticketView.setSingleLine(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(ticketView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A new view shows 0 with the icon hidden.
        setFanTicket(0);
        setAllowSendGift(false);
    }

    /**
     * Relies on the LinearLayout params set by addView, so it works only after construction. It
     * makes the icon square and sets the text size in sp.
     */
    public void setIconSize(int iconSizePx, float textSizeSp) {
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.width = iconSizePx;
        params.height = iconSizePx;
        iconView.setLayoutParams(params);
        ticketView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public boolean isAllowSendGift() {
        return allowSendGift;
    }

    public void setAllowSendGift(boolean allowSendGift) {
        this.allowSendGift = allowSendGift;
        iconView.setVisibility(allowSendGift ? View.VISIBLE : View.GONE);
    }

    public long getFanTicket() {
        return fanTicket;
    }

    public void setFanTicket(long fanTicket) {
        this.fanTicket = fanTicket;
        ticketView.setText(String.valueOf(fanTicket));
    }

    /**
     * Changes only the shown text. fanTicket keeps its last numeric value, so getFanTicket can
     * differ from what is displayed.
     */
    public void setFanTicket(String fanTicketText) {
        ticketView.setText(fanTicketText);
    }

    /**
     * Returns false here; a subclass can override it.
     */
    public boolean shouldBlockInteract() {
        return false;
    }
}
