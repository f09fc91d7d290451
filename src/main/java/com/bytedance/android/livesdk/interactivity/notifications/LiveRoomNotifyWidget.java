package com.bytedance.android.livesdk.interactivity.notifications;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.notify.BackToRoomHandler;
import app.live.seat.NavigationEvent;
import io.reactivex.disposables.Disposable;
import app.live.message.RoomNotifyMessage;
import app.live.notify.MarqueeAnimationListener;
import app.live.notify.NextNotifyListener;
import app.live.notify.NotifyClickListener;
import message.type.MessageType;

/**
 * The room's notice bar (the widget NotifyLayer hosts through INotifyService): room notify
 * messages show one at a time. A notice slides in, stays for its display time (scrolling once
 * when its text is longer than the bar; see MarqueeAnimationListener and DelayedStartListener),
 * slides out, and the next queued notice follows (NextNotifyListener); while none shows the
 * widget is idle and a new notice shows at once. A tap on a notice with a schema opens it.
 */
public class LiveRoomNotifyWidget extends LiveRecyclableWidget implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** How long a notice stays when its message gives no duration, in ms. */
    private static final long DEFAULT_SHOW_TIME = 5000L;

    private static final long SLIDE_DURATION = 300L;

    public View notifyLayout;
    public TextView messageTextView;

    /** Slides the bar in; its end starts the display phase (MarqueeAnimationListener). */
    public AnimatorSet enterAnimatorSet;
    /** Runs while a notice is on the bar: the text fades in fully. */
    public AnimatorSet displayAnimatorSet;
    /** Slides the bar out; its end moves the queue on (NextNotifyListener). */
    public AnimatorSet exitAnimatorSet;

    /** The container's top margin as laid out, which the container animation restores at its end. */
    public int originalTopMargin;

    /** Display time left for the current notice, in ms. */
    public long remainingShowTime;
    public RoomNotifyMessage currentMessage;
    /** Notices waiting for the bar, in arrival order. */
    public final List<RoomNotifyMessage> pendingMessages = new ArrayList<>();
    /** True while no notice is on the bar. */
    public Boolean idle = Boolean.TRUE;

    private IMessageManager messageManager;

    /** The room's back-to-room jumps (NavigationEvent), handled by BackToRoomHandler while bound. */
    private Disposable navigationDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_widget_room_notify;
    }

    @Override
    public void onInit(Object[] args) {
        notifyLayout = findViewById(R.id.notify_container);
        messageTextView = findViewById(R.id.notify_content);
        if (containerView != null && containerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            originalTopMargin = ((ViewGroup.MarginLayoutParams) containerView.getLayoutParams()).topMargin;
        }

        enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(notifyLayout, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(notifyLayout, "translationY", -notifyLayout.getResources().getDisplayMetrics().density * 32.0f, 0.0f));
        enterAnimatorSet.setDuration(SLIDE_DURATION);
        enterAnimatorSet.addListener(new MarqueeAnimationListener(this));

        displayAnimatorSet = new AnimatorSet();
        displayAnimatorSet.play(ObjectAnimator.ofFloat(messageTextView, "alpha", 0.6f, 1.0f));
        displayAnimatorSet.setDuration(SLIDE_DURATION);

        exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(notifyLayout, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(notifyLayout, "translationY", 0.0f, -notifyLayout.getResources().getDisplayMetrics().density * 32.0f));
        exitAnimatorSet.setDuration(SLIDE_DURATION);
        exitAnimatorSet.addListener(new NextNotifyListener(this));
    }

    @Override
    public void onBind(Object[] args) {
        notifyLayout.setVisibility(View.GONE);
        pendingMessages.clear();
        currentMessage = null;
        idle = Boolean.TRUE;
        messageManager = dataCenter != null ? dataCenter.get("data_message_manager", (IMessageManager) null) : null;
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.ROOM_NOTIFY.getIntType(), this);
        }
        navigationDisposable = EventBus.getInstance().observeMain(NavigationEvent.class).subscribe(new BackToRoomHandler(this));
    }

    @Override
    public void onReleaseData() {
        if (navigationDisposable != null) {
            navigationDisposable.dispose();
            navigationDisposable = null;
        }
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
            messageManager = null;
        }
        pendingMessages.clear();
        currentMessage = null;
        enterAnimatorSet.cancel();
        displayAnimatorSet.cancel();
        exitAnimatorSet.cancel();
        notifyLayout.setVisibility(View.GONE);
        idle = Boolean.TRUE;
    }

    @Override
    public void onMessage(IMessage message) {
        if (!(message instanceof RoomNotifyMessage) || !isViewValid()) {
            return;
        }
        RoomNotifyMessage notify = (RoomNotifyMessage) message;
        // A notice without text has nothing to show.
        if (TextUtils.isEmpty(notify.content)) {
            return;
        }
        if (Boolean.TRUE.equals(idle)) {
            showMessage(notify, Boolean.TRUE);
        } else {
            pendingMessages.add(notify);
        }
    }

    /**
     * Puts the notice on the bar and starts its entrance; with animate false it appears at once.
     * The display time is the message's own duration (ms) when it gives one.
     */
    public void showMessage(RoomNotifyMessage message, Boolean animate) {
        if (message == null || !isViewValid()) {
            idle = Boolean.TRUE;
            return;
        }
        idle = Boolean.FALSE;
        currentMessage = message;
        messageTextView.setText(message.content);
        messageTextView.scrollTo(0, 0);
        remainingShowTime = message.extra != null && message.extra.duration > 0 ? message.extra.duration : DEFAULT_SHOW_TIME;
        long roomId = dataCenter != null ? dataCenter.get("data_room_id", 0L) : 0L;
        notifyLayout.setOnClickListener(new NotifyClickListener(this, "room_notify", message.user, roomId, 0, message));
        enterAnimatorSet.setDuration(Boolean.TRUE.equals(animate) ? SLIDE_DURATION : 0L);
        enterAnimatorSet.start();
    }

    /** A tap on the notice: opens its schema, if it has one. */
    public void onNotifyClick(String tag, User user, long roomId, int position, RoomNotifyMessage item, View view) {
        if (item == null || TextUtils.isEmpty(item.getSchema())) {
            return;
        }
        IRoomService roomService = ServiceLocator.getService(IRoomService.class);
        if (roomService != null && roomService.actionHandler() != null) {
            roomService.actionHandler().handle(view.getContext(), item.getSchema());
        }
    }

    /** The container's margin animation: its update and end listeners reach the widget through it. */
    public static class ContainerAnimator {
        public final LiveRoomNotifyWidget widget;

        public ContainerAnimator(LiveRoomNotifyWidget widget) {
            this.widget = widget;
        }
    }
}
