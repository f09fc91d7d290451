package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;

import app.core.ServiceLocator;
import app.live.datacenter.util.ChildWidgetHost;
import app.live.message.FollowGuideMessage;
import app.user.model.ExtendedRequest;
import live.util2.LiveUtils;

/**
 * The room's follow guide: a widget without a view of its own (the interaction fragment loads it
 * with WidgetManager.load(widget)) that, for each FollowGuideMessage handed to bindFollowGuide,
 * shows the message's text with a follow button for the anchor at the bottom of the screen for
 * the message's duration. When the guide closes, ChildWidgetHost is told the message is finished
 * so the next queued guide can come. AbsInteractionFragment sets the constructor's portrait flag
 * and calls autoShow and bindFollowGuide.
 */
public class FollowGuideWidget extends Widget {
    public final boolean isPortrait;
    /** Guides are shown as they arrive; when false, bindFollowGuide only finishes the message. */
    public Boolean autoShow = Boolean.FALSE;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog guideDialog;

    public FollowGuideWidget(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public void bindFollowGuide(Room room, FollowGuideMessage message, DataCenter dataCenter) {
        if (dataCenter != null) {
            this.dataCenter = dataCenter;
        }
        User owner = room != null ? room.getOwner() : null;
        // Nothing to guide to: no room, no text, no view, or the anchor is followed already.
        if (!Boolean.TRUE.equals(autoShow) || message == null || owner == null || context == null || isDestroyed
                || TextUtils.isEmpty(message.content)
                || (owner.getFollowInfo() != null && owner.getFollowInfo().followStatus != 0)) {
            ChildWidgetHost.INSTANCE.onMessageFinish();
            return;
        }
        dismissGuide();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xE6222222);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(message.content);
        layout.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        Button follow = new Button(context);
        follow.setText(R.string.r41_liveB4_follow);
        follow.setOnClickListener(v -> {
            followAnchor(room, owner);
            dismissGuide();
        });
        layout.addView(follow);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(isPortrait ? Gravity.BOTTOM : Gravity.BOTTOM | Gravity.END);
        }
        dialog.setOnDismissListener(d -> {
            if (guideDialog == d) {
                guideDialog = null;
                ChildWidgetHost.INSTANCE.onMessageFinish();
            }
        });
        guideDialog = dialog;
        dialog.show();
        handler.postDelayed(this::dismissGuide, message.duration);
    }

    private void followAnchor(Room room, User owner) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService == null) {
            return;
        }
        LiveUtils.subscribeEmpty(userService.user().follow(new ExtendedRequest.ExtendedRequestBuilder()
                .withId(owner.getId()).withName(owner.getSecUid()).withTimeout(room.getId()).build()));
    }

    private void dismissGuide() {
        handler.removeCallbacksAndMessages(null);
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissGuide();
        super.onDestroy();
    }
}
