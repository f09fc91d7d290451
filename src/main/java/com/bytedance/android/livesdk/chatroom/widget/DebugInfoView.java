/*
 * A vertical debug panel that shows live counts of several message kinds, plus the device id and
 * the current user id. The constructor inflates its layout, caches the count views and registers a
 * listener on a MessageCounter that writes each new count into the matching view. Attaching to a
 * window starts counting for the current user, and detaching stops it. The constructor, the
 * listener and onDetachedFromWindow first ask PatchProxy whether something else handles the call,
 * and they skip their own body if it does.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.projectmode.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.debug.panel.MessageCounter;
import app.live.listeners.HostService;

public class DebugInfoView extends LinearLayout {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView chatNumberView;
    public TextView diggNumberView;
    public TextView giftNumberView;
    public TextView memberNumberView;
    public TextView pushBitsView;
    /**
     * Stays null if the constructor body was skipped, so code that uses it has to allow for that.
     */
    public MessageCounter messageCounter;

    public DebugInfoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55380).isSupported) {
            setOrientation(VERTICAL);
            LayoutInflater.from(getContext()).inflate(R.layout.garvinia_debug_chatroom_message_info, this);
            this.diggNumberView = (TextView) findViewById(R.id.digg_msg_number);
            this.giftNumberView = (TextView) findViewById(R.id.gift_msg_number);
            this.memberNumberView = (TextView) findViewById(R.id.member_msg_number);
            this.chatNumberView = (TextView) findViewById(R.id.chat_msg_number);
            this.pushBitsView = (TextView) findViewById(R.id.push_bits);
            this.messageCounter = new MessageCounter();
            // Counts arrive as (message type, count) pairs, and each count replaces the text of
            // one view.
            this.messageCounter.addMessageCountListener((type, count) -> {
                if (!PatchProxy.proxy(new Object[]{type, new Long(count)}, this, changeQuickRedirect, false, 55383).isSupported) {
                    // the message type's position picks the counter view to update
                    switch (type.ordinal()) {
                        // Ordinals 5, 6, 12 and 20 go to the digg, gift, chat and member views.
                        // For example, a count of 42 with ordinal 6 shows "42" in the gift view.
                        case 5:
                            this.diggNumberView.setText(String.valueOf(count));
                            return;
                        case 6:
                            this.giftNumberView.setText(String.valueOf(count));
                            return;
                        case 12:
                            this.chatNumberView.setText(String.valueOf(count));
                            return;
                        case 20:
                            this.memberNumberView.setText(String.valueOf(count));
                            return;
                        // Any other type is ignored, so its count is never shown.
                        default:
                            return;
                    }
                }
            });
            // Counting starts when the view is attached to a window and runs until it is detached
            // from the window.
            TextView uid = (TextView) findViewById(R.id.uid);
            ((TextView) findViewById(R.id.did)).setText(((HostService) GarviNiaSDKContext.getHostService()).getHostContext().getServerDeviceId());
            // Both ids are read only once, at construction, so they are not refreshed while the
            // view exists.
            uid.setText(String.valueOf(((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId()));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guards against the counter never having been created when the constructor body was
        // skipped.
        if (this.messageCounter != null) {
            this.messageCounter.startCount(((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55382).isSupported) {
            super.onDetachedFromWindow();
            // Stops the counter started in onAttachedToWindow.
            this.messageCounter.stopCount();
        }
    }
}
