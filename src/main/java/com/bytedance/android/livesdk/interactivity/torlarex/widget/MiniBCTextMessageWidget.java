/*
 * Hosts the room's text message list: a vertical RecyclerView whose adapter shows a comment
 * presenter's item list, plus an audio comment presenter that plays voice messages. onInit must
 * run first to find the list and set its layout manager. onBind then wires the adapter,
 * presenters, text style, event subscriptions and data center observers, and onReleaseData undoes
 * them. Presenter callbacks for insert, change and remove notify the adapter and scroll toward the
 * last row, faster once ready is set. Event bus events and data center keys are routed to handlers
 * that add messages, send text, or start and stop audio playback.
 */
package com.bytedance.android.livesdk.interactivity.torlarex.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.chatroom.ui.SmoothLinearLayoutManager;
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.torlarex.framework.TorlaRexBaseWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;

import app.live.datacenter.util.MessageConstructHelper;
import app.live.events.EmptyEventC;
import app.live.events.UserItem;
import app.live.banner.LiveWidgetHost;
import app.live.banner.WidgetUtils;
import app.live.fans.widget.SpaceItemDecoration;
import app.live.list.listener.AnimatedItem;
import app.live.list.listener.ItemProvider;
import app.live.list.listener.ListenerHolder;
import app.live.list.listener.ListenerSetter;
import live.message.config.TextMessageStyleConfig;
import app.live.comment3.AudioCommentPresenter;
import app.live.comment3.CommentView;
import app.live.recyclerdecor.HotMsgItemAnimator;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import live.search.params.EventParams;
import app.live.message.ScreenChatMessage;
import app.live.message.EmojiMessage;
import app.live.message.ProfileMessage;
import app.live.message.AudioChatUpdateMessage;
import app.live.list.model.ContentWrapper;
import app.live.list.model.Setting;
import app.live.list.holder.TextConfig;
import app.live.audio.AudioPlayerFactory;
import app.live.events.ActionEvent;
import app.events.EventBus;
import app.chat.message.span.UserNameMessageViewModel;
import app.common.util.ResUtil;
import app.async.layout.AsyncLayoutManager;
import live.util2.LiveUtils;
import app.live.adapter.MessageAdapter;
import app.chat.message.monitor.MessageListHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class MiniBCTextMessageWidget extends TorlaRexBaseWidget implements AnimatedItem, LiveWidgetHost, Observer, WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onBind over the presenter's item list with a player for this room. It is detached
     * and set to null in onReleaseData.
     */
    public AudioCommentPresenter textMessagePresenter;
    /**
     * Owns the item list the adapter displays. Set as listener to this widget, it reports
     * insertions, changes and removals back here.
     */
    public CommentView messagePresenter;
    public SmoothLinearLayoutManager layoutManager;
    public LiveMessageRecyclerView messageRecyclerView;
    public MessageAdapter adapter;
    public Room room;
    /**
     * Speed factor passed to the layout manager once ready is true. onInit replaces this default
     * with the configured value.
     */
    public int scrollSpeed = 100;
    public HotMsgItemAnimator pendingState = null;
    /**
     * Set at the end of onBind or by a handler message with what 1. Until then, scrolls use speed
     * factor 1.
     */
    public boolean ready = false;
    /**
     * Read once when the widget is built. It picks which plain message layout onBind preloads and
     * is passed to the async layout manager.
     */
    public boolean enableAsyncPreLayout = LiveSettingKeys.LIVE_ENABLE_ASYNC_PRE_LAYOUT.getValue();
    /**
     * Runs on the main looper and delivers to handleMsg. onRecycle drops its queued messages.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    @Override
    public void onItemChanged(int index, boolean toTail) {
        if (PatchProxy.proxy(new Object[]{index, toTail ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 71164).isSupported) {
            return;
        }
        // The row is redrawn and the list scrolls toward its last row, at factor 1 before ready
        // and at scrollSpeed after.
        layoutManager.setSpeedFactor(ready ? scrollSpeed : 1);
        adapter.notifyItemChanged(index);
        messageRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onItemsRemoved(int removedCount) {
        if (PatchProxy.proxy(new Object[]{removedCount}, this, changeQuickRedirect, false, 71154).isSupported) {
            return;
        }
        // Reported as one block of removedCount rows starting at position 0, the head of the list.
        adapter.notifyItemRangeRemoved(0, removedCount);
    }

    @Override
    public void onRecycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71170).isSupported) {
            return;
        }
        // Detaching the adapter and dropping queued handler messages stops list updates and
        // handleMsg calls after recycling.
        messageRecyclerView.setAdapter(null);
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 71157).isSupported) {
            return;
        }
        // Scrolls still start at factor 1 below, whatever this value is, until ready is set.
        scrollSpeed = LiveSettingKeys.LIVE_TEXT_WIDGET_SCROLL_SPEED.getValue();
        messageRecyclerView = contentView.findViewById(R.id.messages_view);
        layoutManager = new SmoothLinearLayoutManager(context, SmoothLinearLayoutManager.VERTICAL, false);
        layoutManager.setSpeedFactor(1);
        messageRecyclerView.setLayoutManager(layoutManager);
        // Adds a 4dp gap between message rows, converted to whole pixels.
        messageRecyclerView.addItemDecoration(new SpaceItemDecoration(RecyclerView.VERTICAL,
                (int) UIUtils.dip2Px(context, 4)));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
    }

    @Override
    public void onBind(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 71158).isSupported) {
            return;
        }
        super.onBind(objects);
        // Warm up the message item layouts ahead of time
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71167).isSupported) {
            AsyncLayoutManager.INSTANCE.init((Activity) context, enableAsyncPreLayout);
            // Preloads four views each: the v3 plain message layout when async pre-layout is on,
            // otherwise v2, plus the rich message and audio message layouts.
            if (enableAsyncPreLayout) {
                AsyncLayoutManager.INSTANCE.preload(R.layout.garvinia_item_chat_room_message_v3, 4);
            } else {
                AsyncLayoutManager.INSTANCE.preload(R.layout.garvinia_item_chat_room_message_v2, 4);
            }
            AsyncLayoutManager.INSTANCE.preload(R.layout.garvinia_room_rich_chat_message_v2, 4);
            AsyncLayoutManager.INSTANCE.preload(R.layout.garvinia_item_chat_room_audio_message, 4);
        }
        pendingState = null;
        // Turning off item animations lets rows appear, move and vanish at once.
        messageRecyclerView.setItemAnimator(null);
        // The adapter comes from the base widget and is attached before the room check, so the
        // list has an adapter even without a room id.
        adapter = getTorlaRexModel();
        messageRecyclerView.setAdapter(adapter);

        // Without a room id the bind stops here. No presenters, style, subscriptions or observers
        // are set up, and ready is not set.
        if (dataCenter.get("data_room_id") == null) {
            return;
        }

        // A presenter stored in the data center by an earlier widget seeds the new one with a copy
        // of its items; otherwise null is passed.
        ItemProvider previousPresenter = dataCenter.get("data_room_text_message_presenter", null);
        messagePresenter = createPresenter(previousPresenter != null ? new ArrayList(previousPresenter.getItems()) : null);
        // The new presenter is enabled only when it inherits earlier items.
        if (previousPresenter != null) {
            messagePresenter.setEnabled(true);
        }
        room = dataCenter.get("data_room");
        // attachView makes this widget the view that receives the audio presenter's refresh and
        // reset callbacks.
        textMessagePresenter = new AudioCommentPresenter(true, messagePresenter.getItems(), AudioPlayerFactory.getPlayer(getRoomViewModel()));
        textMessagePresenter.attachView(this);

        adapter.inflater = LayoutInflater.from(context);
        // The adapter holds the very list object the presenter returns, so indexes from presenter
        // callbacks are adapter positions.
        adapter.items = messagePresenter.getItems();
        adapter.room = room;

        PatchProxyResult styleResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71168);
        TextMessageStyleConfig styleConfig;
        // A style returned by the redirect takes precedence. Otherwise the landscape style is used
        // only in landscape and only when it is enabled.
        if (styleResult.isSupported) {
            styleConfig = (TextMessageStyleConfig) styleResult.result;
        } else if (isLandscape() && getTextMessageConfig().enableLandScapeShowStyle) {
            styleConfig = getTextMessageConfig().landscapeStyle;
        } else {
            styleConfig = getTextMessageConfig().portraitStyle;
        }
        PatchProxyResult configResult = PatchProxy.proxy(new Object[]{styleConfig}, this, changeQuickRedirect, false, 71156);
        // Unless the redirect supplies a config, each padding side is converted from dp to whole
        // pixels. The text size is passed on as the pixel value the style holds.
        adapter.textConfig = configResult.isSupported ? (TextConfig) configResult.result
                : new TextConfig(styleConfig.messageTextSizeInPx, styleConfig.messageMinHeight, styleConfig.messageTypeface,
                ResUtil.dpToPxInt(styleConfig.messagePadding.left), ResUtil.dpToPxInt(styleConfig.messagePadding.top),
                ResUtil.dpToPxInt(styleConfig.messagePadding.right), ResUtil.dpToPxInt(styleConfig.messagePadding.bottom));
        adapter.setStyleConfig(getTextMessageConfig());
        adapter.notifyDataSetChanged();

        // Posted so the scroll to the end runs after the current pass, once the data set change
        // has been handed to the list.
        messageRecyclerView.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71163).isSupported) {
                return;
            }
            messageRecyclerView.smoothScrollToPosition(adapter.getItemCount());
        });

        messagePresenter.setListener(this);
        // The presenter takes the room's messages once it has the room's data center.
        messagePresenter.bindDataCenter(dataCenter);
        subscribeEvent(ContentWrapper.class);
        subscribeEvent(ActionEvent.class);
        subscribeEvent(EmptyEventC.class);
        // Both keys deliver to onChanged, which tells them apart by key; onReleaseData removes
        // this observer.
        dataCenter.observeForever("data_normal_gift_end_event", this).observe("data_pre_show_keyboard", this);
        // From here on, inserted and changed rows scroll at scrollSpeed.
        ready = true;
        trackStatus("onLoad");
        // Publishes readiness to the data center under this key, with an empty string as the
        // value.
        dataCenter.put("text_msg_widget_ready", "");
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71172).isSupported) {
            return;
        }
        // Each presenter is null-checked because onBind may have returned before creating them.
        // The audio presenter is dropped last, after the list has been cleared.
        super.onReleaseData();
        trackStatus("onUnload");
        AsyncLayoutManager.INSTANCE.release();
        dataCenter.removeObserver(this);
        if (messagePresenter != null) {
            messagePresenter.onDetach();
        }

        MessageListHelper.clearMessages(this.messageRecyclerView, this.adapter);
        if (textMessagePresenter != null) {
            textMessagePresenter.detachView();
            textMessagePresenter = null;
        }
    }

    public void sendText(String character) {
        if (PatchProxy.proxy(new Object[]{character}, this, changeQuickRedirect, false, 71153).isSupported) {
            return;
        }
        // Empty text adds nothing. Both send methods add a text message with status 2; this one
        // uses state 1, sendAudioText uses state 2.
        if (character.isEmpty()) {
            return;
        }
        AudioChatUpdateMessage chatUpdateMessage = MessageConstructHelper.createTextMessage(character);
        chatUpdateMessage.status = 2;
        chatUpdateMessage.state = 1;
        messagePresenter.addItem(chatUpdateMessage);
    }

    public void sendAudioText(String character) {
        if (PatchProxy.proxy(new Object[]{character}, this, changeQuickRedirect, false, 71178).isSupported) {
            return;
        }
        if (character.isEmpty()) {
            return;
        }
        AudioChatUpdateMessage chatUpdateMessage = MessageConstructHelper.createTextMessage(character);
        chatUpdateMessage.status = 2;
        chatUpdateMessage.state = 2;
        messagePresenter.addItem(chatUpdateMessage);
    }

    @Override
    public void onItemRemoved(int removedIndex, boolean force) {
        if (PatchProxy.proxy(new Object[]{removedIndex, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 71166).isSupported) {
            return;
        }
        // Rows from removedIndex to the end are marked changed so they rebind at their new
        // positions. Example: 5 rows, remove index 2, count becomes 4, and rows 2 and 3 are
        // changed. Removing the last row leaves count equal to removedIndex, so nothing is
        // rebound.
        adapter.notifyItemRemoved(removedIndex);
        if (removedIndex != adapter.getItemCount()) {
            adapter.notifyItemRangeChanged(removedIndex, adapter.getItemCount() - removedIndex);
        }
        messageRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_room_mini_text_message;
    }

    @Override
    public void handleMsg(Message message) {
        // Only what 1 is handled, and it only sets ready; other messages are ignored.
        if (1 == message.what) {
            ready = true;
        }
    }

    public final void trackStatus(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 71151).isSupported) {
            return;
        }
        // Logs the lifecycle reason (onLoad or onUnload here) and whether the content view is
        // visible. Any visibility other than VISIBLE, invisible included, is reported as gone.
        HashMap<String, String> params = LiveUtils.mapOfTwo("event_name", "TEXT_MESSAGE_WIDGET_STATUS", "reason", reason);
        params.put("view_status", contentView.getVisibility() == View.VISIBLE ? "visible" : "gone");
        RoomParamsReporter.getInstance().reportDebugMap("garvinia_msg", params);
    }

    public final <T> void subscribeEvent(Class<T> event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 71152).isSupported) {
            return;
        }
        // The stream is bound to the widget's lifecycle. ContentWrapper, ActionEvent and
        // EmptyEventC events are forwarded to their handlers here.
        EventBus.getInstance().observeMain(event).as(autoDispose()).subscribe(new Consumer<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void accept(T event) {
                if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 71150).isSupported) {
                    return;
                }
                if (event instanceof ContentWrapper) {
                    onEvent((ContentWrapper) event);
                } else if (event instanceof ActionEvent) {
                    onEvent((ActionEvent) event);
                } else if (event instanceof EmptyEventC) {
                    onEvent((EmptyEventC) event);
                }
            }
        });
    }

    public void onStatus(String scene) {

    }

    @Override
    public void onItemInserted(int index, boolean tail) {
        if (PatchProxy.proxy(new Object[]{index, tail ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 71177).isSupported) {
            return;
        }
        layoutManager.setSpeedFactor(ready ? scrollSpeed : 1);
        adapter.notifyItemInserted(index);
        messageRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);

        // A newly inserted user-name row is handed to the audio presenter for auto-play. This is
        // skipped when that presenter was never created or was already released.
        if (messagePresenter.getItems().get(index) instanceof UserNameMessageViewModel) {
            if (textMessagePresenter != null) {
                UserNameMessageViewModel item = (UserNameMessageViewModel) messagePresenter.getItems().get(index);
                textMessagePresenter.autoPlayComment(item);
            }
        }

    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(Throwable throwable) {
        WidgetUtils.logError(this, throwable);
    }

    @Override
    public String getLogTag() {
        return WidgetUtils.getClassName(this);
    }

    @Override
    public android.content.Context getContext() {
        return context;
    }

    @Override
    public DataCenter getDataCenter() {
        return dataCenter;
    }

    /** The audio comment of audioId started or finished playing: its row is redrawn. */
    @Override
    public void refreshAudioComment(String audioId) {
        notifyAudioComment(audioId);
    }

    /** The audio comment of audioId stopped: its row is redrawn in the stopped state. */
    @Override
    public void resetAudioComment(String audioId) {
        notifyAudioComment(audioId);
    }

    private void notifyAudioComment(String audioId) {
        // Does nothing before onBind has created the presenter and adapter, or for an empty id.
        if (messagePresenter == null || adapter == null || TextUtils.isEmpty(audioId)) {
            return;
        }
        // The id is compared with both the local path and the URL of every audio message. Each
        // matching row is redrawn, so duplicates all refresh.
        java.util.List<app.card.CardBase> items = messagePresenter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).message instanceof app.live.message.AudioChatMessage) {
                app.live.message.AudioChatMessage audio = (app.live.message.AudioChatMessage) items.get(i).message;
                if (TextUtils.equals(audioId, audio.localPath) || TextUtils.equals(audioId, audio.audioUrl)) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    public final void trackVocalPlay(long duration, String location) {
        if (PatchProxy.proxy(new Object[]{duration, location}, this, changeQuickRedirect, false, 71160).isSupported) {
            return;
        }
        DataCenter dataCenter = this.dataCenter;
        // Anchor status is false when the data center is missing or holds no value for the key.
        boolean isAnchor = dataCenter != null && dataCenter.get("data_is_anchor", Boolean.FALSE);
        // Nothing is tracked until onBind has set room. The duration and the location, as prompt,
        // go into the event parameters.
        if (room != null) {
            HashMap<String, String> params = new HashMap<>();
            LiveUtils.putWithLong(params, "user_type", isAnchor ? "anchor" : "audience", duration, "duration");
            params.put("prompt", location);
            EventParams eventParams = new EventParams();
            eventParams.page = "live_detail";
            EventTracker.getInstance().track("livesdk_vocal_message_play", params, eventParams, Room.class);
        }
    }

    @Override
    public void onChanged(Object o) {
        KVData it = (KVData) o;
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 71173).isSupported) {
            return;
        }
        // Updates with an empty key or no data are ignored. A gift end turns its UserItem into a
        // list message, and a keyboard about to show takes focus off the list.
        if (it != null && !TextUtils.isEmpty(it.getKey()) && it.getData() != null) {
            String key = it.getKey();
            switch (key) {
                case "data_normal_gift_end_event" : {
                    UserItem userItem = (UserItem) it.getData();
                    onNormalGiftEndEvent(userItem);
                    return;
                }
                case "data_pre_show_keyboard" : {
                    messageRecyclerView.clearFocus();
                    return;
                }
                default:
                    return;
            }
        }
    }

    private void onNormalGiftEndEvent(UserItem it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 71169).isSupported) {
            return;
        }
        // Adds nothing when the view is no longer valid, the item is null, or it lacks a user or
        // nickname.
        if (!isViewValid()) {
            return;
        }
        if (it == null) {
            return;
        }
        final User user = it.user;
        final String nickname = it.nickname;
        final long timestamp = it.timestamp;

        if (nickname == null || user == null) {
            return;
        }

        // The message carries the item's timestamp as content, the current room id, the badge as
        // base message and the selected flag. It is added only when the presenter exists.
        EmojiMessage emoji = new EmojiMessage();
        emoji.user = user;
        emoji.nickname = nickname;
        emoji.content = timestamp;
        emoji.roomId = dataCenter.get("data_room_id");
        emoji.setBaseMessage(it.badge);
        emoji.selected = (it.selected);

        if (messagePresenter != null) {
            messagePresenter.addItem(emoji);
        }

    }

    public void onEvent(ContentWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 71175).isSupported) {
            return;
        }
        ProfileMessage profileMessage = wrapper.content;
        // Only profile messages of kind "6" are acted on. The payload goes to the data center as a
        // send command, and the message becomes the presenter's callback.
        if (profileMessage == null || !"6".equals(profileMessage.kind)) {
            return;
        }
        String s = profileMessage.payload;
        dataCenter.put("cmd_do_send_message", new Setting(s));
        if (this.messagePresenter != null) {
            this.messagePresenter.setCallback(profileMessage);
        }
    }

    @Override
    public void onOfficialChannelMessage(IMessage imessage) {

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71171).isSupported) {
            return;
        }
        super.onResume();
        // Either may still be unset at this point. When both exist, the list scrolls toward its
        // last row.
        if (messageRecyclerView != null && adapter != null) {
            messageRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public int getContainerWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71162);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Unless the redirect returns a width, the container view's current width is used.
        return containerView.getWidth();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onScreenMessage(ScreenChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 71165).isSupported) {
            return;
        }
        // Screen messages are not added to this list. They are passed on through the data center
        // under data_screen_message when a data center exists.
        if(dataCenter != null){
            dataCenter.put("data_screen_message", message);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public ListenerSetter getListenerSetter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71161);
        if (proxy.isSupported) {
            return (ListenerSetter) proxy.result;
        }
        // Returns a new holder on each call unless the redirect returns one.
        return new ListenerHolder();
    }

    public void onEvent(ActionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 71155).isSupported) {
            return;
        }
        String playId = textMessagePresenter.getPlayingUrl();
        // sourceType takes precedence over sourceId, and an event with neither does nothing. A
        // source equal to the playing URL stops playback. Any other source starts it, through
        // openAudio for sourceType or playAudio for sourceId, and is tracked with the event's
        // timestamp as duration and label as location.
        if (!TextUtils.isEmpty(event.sourceType)) {
            if (TextUtils.equals(event.sourceType, playId)) {
                textMessagePresenter.stopPlayer();
            } else if (!TextUtils.isEmpty(event.sourceType)) {
                textMessagePresenter.openAudio(context, event.sourceType);
                trackVocalPlay(event.timestamp, event.label);
            }
        } else {
            String id = event.sourceId;
            if (!TextUtils.isEmpty(id)) {
                if (TextUtils.equals(id, playId)) {
                    textMessagePresenter.stopPlayer();
                } else if (!TextUtils.isEmpty(event.sourceId)) {
                    textMessagePresenter.playAudio(context, event.sourceId, true);
                    trackVocalPlay(event.timestamp, event.label);
                }
            }
        }
    }

    public void onEvent(EmptyEventC eventC) {
        if (PatchProxy.proxy(new Object[]{eventC}, this, changeQuickRedirect, false, 71176).isSupported) {
            return;
        }
        // Stops whatever audio comment is playing, whichever message it belongs to.
        textMessagePresenter.stopPlayer();
    }
}
