/*
 * Queues incoming room-entry messages and plays them one at a time as sliding views inside an
 * EnterAnimationView. handleMessage first fetches effect assets for some effect types and runs the
 * interceptor chain. addMessage then files each message into one of two queues, merging or
 * reordering it by kind, trims the queues to maxMessagesInQueue and calls playNextAnimation.
 * playNextAnimation checks the link-state and privilege gates, takes the single slot counted by
 * runningCount, and moves the head with the later timestamp into activeMessage. It then builds the
 * view for that message's kind or effect type. showPanel's end callback frees the slot and starts
 * the next play through decrementRunningCount and resetAndPlayNext, while reportShowTime and
 * reportLoadStatus send timing events built from activeMessage.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.enteranim.view.EnterAnimationView;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterRankView;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserSpecialEntryView;
import com.bytedance.android.livesdk.utils.StateAwareDequeDelegate;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.chat.animation.MessageListHelper;
import app.chat.animation.SlideAnimator;
import app.chat.interceptor.Interceptor;
import app.chat.interceptor.InterceptorChain;
import app.chat.interceptor.TextParseInterceptor;
import app.chat.message.TimedMessage;
import app.ui.toast.RtlUtils;
import app.common.util.ImageLoader;
import app.common.util.ImageLoader2;
import app.common.util.NumberFormatter;
import app.common.util.ResUtil;
import app.core.ServiceLocator;
import app.gift.base.bitmap.BitmapProcessor;
import app.live.assets.AssetsManager2;
import app.live.assets.GiftAssetsUpdateListener;
import app.live.callback.BitFlags;
import app.text.parse.ParseConfig;
import app.live.enteranim.text.TextIconResolver;
import app.calravex.view.ImageSizeListener;
import live.interact.torlarex.state.InteractState;
import app.live.message.EnterEffectMessage;
import app.live.message.NotifyEffectMessage;
import app.live.message.PrizeNoticeMessage;
import app.live.room.chat.PieceType;
import app.live.room.chat.RichText;
import app.live.room.chat.TextPiece;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.text2.TextPieceHelper;
import app.live.ticketsale.PaidLiveUtils;
import app.live.widget.RoomListener;
import app.calravex.view.EcomTrayView;
import app.calravex.view.EnterAnimPanel;
import app.calravex.view.LevelImageListener;
import app.calravex.view.NinePatchLoadListener;
import app.calravex.view.SpecialEntryPanel;
import app.calravex.view.UserEnterBgView;
import app.calravex.view.BaseEnterView;
import app.calravex.view.UserPieceFilter;
import app.logging.LogUtils;
import app.live.enteranim.base.AnimatorCallback;
import app.model.item.ContentItem;
import app.model.item.MessageItem;
import app.model.item.PinnedItem;
import app.model.item.SystemItem;
import app.monitor.EventReporter;
import app.monitor.JsonPutUtils;
import app.live.context.RoomContextStore;
import app.stats.I18nCenter;
import app.stats.LogCollector;
import app.ui.util.BoundedDeque;
import app.ui.util.ChallengeManager;
import app.ui.util.DisplayUtils;
import live.privilege.chat.service.DialogManager;
import privilege.PrivilegeBarrageContract;
import privilege.PrivilegeConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Controller for handling user enter room animations
 * Manages queuing, display and animation of enter effects in the room
 */
public class DefaultEntryController implements EnterAnimMarker, View.OnClickListener {
    /**
     * Passed to PatchProxy.proxy at the top of most methods here. When the returned result reports
     * isSupported, the method returns at once, handing back proxy.result where it has a return
     * value, and its own body does not run. Each call site passes its own integer, so one method
     * can be replaced without touching the others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int SMALL_SCREEN_MARGINS = ResUtil.dpToPxInt(12.0f);
    /**
     * Pixel value of 157dp, subtracted from messageBottomMargin in showCustomEntry to place the
     * portrait effect layer below the entry row. In landscape that layer's margin is 0 instead.
     */
    public static final int SPECIAL_EFFECT_BOTTOM_OFFSET = ResUtil.dpToPxInt(157.0f);
    
    /**
     * Read only by isFeatureEnabled; while it is null, every slide animation is built with the
     * flag false.
     */
    public RoomContextStore roomContextStore;
    /**
     * Parent for every entry view and effect layer created here. Its width is the start X for most
     * slides, so a view begins just past the right edge. Several branches do nothing unless it is
     * non-null and has a Context.
     */
    public EnterAnimationView containerView;
    /**
     * Used to inflate the layouts and to read the screen orientation. showCustomEntry also checks
     * whether it is an Activity before posting to the message manager.
     */
    public Context appContext;
    
    /**
     * Count of entry animations in flight. playNextAnimation refuses to start while it is 1 or
     * more, so at most one entry shows at a time. Every path that takes the slot but shows
     * nothing, and every path that finishes a view, must lower it again, or the queues stall.
     */
    public int runningCount = 0;

    /**
     * Shared room state, read for the link state, the paid-live check, the anchor flag and the
     * message manager. Each read tolerates a null value and falls back to a default.
     */
    public DataCenter dataCenter;

    // Message queues split by priority
    public LinkedList<ContentItem> highPriorityQueue;
    /**
     * Queue for editable, pinned, system and plain entry messages, read from its head. addMessage
     * orders it by kind rather than by time, and mutations that go through runIfUnblocked get the
     * backing LinkedList as their argument.
     */
    public StateAwareDequeDelegate<MessageItem, LinkedList<MessageItem>> lowPriorityQueue;

    /**
     * Read once, when the instance is created. It caps both queues: each addMessage trims at most
     * one item from a queue once that queue's size exceeds it.
     */
    public int maxMessagesInQueue = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue().intValue();
    /**
     * When true, playNextAnimation ignores the link-state flag and may play even when that flag is
     * set.
     */
    public boolean isPKEnabled = false;
    /**
     * Uptime in milliseconds at which the current message was picked. reportShowTime subtracts it
     * from the current uptime.
     */
    public long startAnimationTimestamp = 0L;
    /**
     * Bottom margin given to most entry views. Effect layers for types 7 and 8 derive their own
     * offsets from it.
     */
    public int messageBottomMargin;

    /**
     * Message now on screen, or the last one picked. It is read by onClick, by the report
     * builders, and by every view branch in playNextAnimation, and is overwritten each time a new
     * message is polled.
     */
    public MessageItem activeMessage;
    
    // Message interceptors chain
    public List<Interceptor> handlerChain;
    /**
     * First and only interceptor in handlerChain.
     */
    public TextParseInterceptor textParser;
    /**
     * handleMessage calls proceed on it. A true result means an interceptor consumed the message
     * and it is never queued.
     */
    public InterceptorChain messageInterceptors;

    /**
     * Gets the id of activeMessage when any entry view wired to onClick is tapped; with no
     * listener, taps are ignored.
     */
    public RoomListener messageClickListener;
    
    /**
     * Builds both queues empty and wires the interceptor chain. The container and context are
     * stored as given.
     */
    public DefaultEntryController(Context context, EnterAnimationView animationContainer) {
        this.appContext = context;
        this.containerView = animationContainer;
        
        // Initialize queues
        LinkedList<MessageItem> messageList = new LinkedList<>();
        int queueLimit = this.maxMessagesInQueue;
        
        // The same limit is passed for both capacity arguments and both eviction strategies. The
        // CastStateObserver completes the delegate that guards mutations made through
        // runIfUnblocked.
        this.lowPriorityQueue = new StateAwareDequeDelegate<>(
                queueLimit,
                queueLimit,
                messageList,
                new BoundedDeque.EvictionStrategy<>(queueLimit),
                new BoundedDeque.EvictionStrategy<>(this.maxMessagesInQueue),
                new StateAwareDequeDelegate.CastStateObserver<>());
        
        // Kept sorted by ascending timestamp by addMessage, so its tail holds the newest item.
        // playNextAnimation takes items from that tail.
        this.highPriorityQueue = new LinkedList<>();
        
        // Set up interceptor chain
        initializeHandlerChain();
    }
    
    /**
     * Sets up the chain of interceptors to process different message types
     */
    private void initializeHandlerChain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68892).isSupported) {
            return;
        }
        
        this.handlerChain = new ArrayList<>();
        this.textParser = new TextParseInterceptor();
        this.handlerChain.add(this.textParser);
        
        // The chain is built with 0, the one-element handler list and this controller.
        this.messageInterceptors = new InterceptorChain(0, this.handlerChain, this);
    }

    /**
     * Adds a new message to the appropriate queue based on message type
     */
    public void addMessage(final MessageItem message) {
        // Routes the message by its kind, checked in this order: SystemItem, editable, read-only,
        // pinned, system, then everything else. It then trims the low-priority queue by one item
        // if it is over the cap, and always ends by trying to play. Routing order matters because
        // a message may answer true to more than one of these checks.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68940).isSupported) {
            return;
        }
        
        // Route to the appropriate handler based on message type
        if (message instanceof SystemItem) {
            // A SystemItem is only cast here. No queue receives it, and control goes straight on
            // to the trim and to playNextAnimation.
            SystemItem systemItem = (SystemItem) message;
        } else if (message.isEditable()) {
            // Editable messages are placed before the first non-editable one
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68914).isSupported) {
                // Editable messages are placed after the run of editable items at the head and
                // before the first other item. If every queued item is editable, the new one goes
                // to the end.
                this.lowPriorityQueue.runIfUnblocked(queue -> {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, queue}, null, changeQuickRedirect,
                            true, 68930);
                    if (proxy.isSupported) {
                        return (Unit) proxy.result;
                    }
                    // Example: [E1, E2, N1] becomes [E1, E2, new, N1]; [E1, E2] becomes [E1, E2,
                    // new]; an empty queue becomes [new].
                    ListIterator<MessageItem> iterator = queue.listIterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            iterator.add(message);
                            break;
                        }
                        MessageItem currentItem = iterator.next();
                        // Keep going through editable messages
                        if (currentItem.isEditable()) {
                            continue;
                        } else {
                            // Insert our message before the non-editable one
                            iterator.previous();
                            // next() has already passed the non-editable item, so the step back
                            // before this add puts the new message in front of it rather than
                            // after it.
                            iterator.add(message);
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                });
            }
        } else if (message.isReadOnly()) {
            // Read-only ContentItem messages go to highPriorityQueue. A read-only message that is
            // not a ContentItem is not queued anywhere.
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68936).isSupported
                    && message instanceof ContentItem) {
                ContentItem contentItem = (ContentItem) message;
                LinkedList<ContentItem> messageList = this.highPriorityQueue;
                if (!PatchProxy.proxy(new Object[]{messageList, contentItem}, null, MessageListHelper.changeQuickRedirect, true, 68966).isSupported) {
                    Intrinsics.checkNotNullParameter(messageList, "list");
                    Intrinsics.checkNotNullParameter(contentItem, "msg");
                    // If list is empty, just add the message
                    if (messageList.isEmpty()) {
                        // With nothing to sort against or merge with, the message simply becomes
                        // the only element.
                        messageList.addFirst(contentItem);
                    } else {
                        NotifyEffectMessage source = contentItem.source;
                        NotifyEffectMessage.SceneConfig sceneConfig;
                        // Stays null unless the message has a source with a scene config. areEqual
                        // against TRUE then treats null the same as false.
                        Boolean shouldAggregate = (source != null && (sceneConfig = source.sceneConfig) != null)
                                ? sceneConfig.needAggregate : null;
                        boolean mergeIntoExisting = false;
                        // Handle aggregation for certain message types
                        if (Intrinsics.areEqual(shouldAggregate, Boolean.TRUE)) {
                            ListIterator<ContentItem> iterator = messageList.listIterator();
                            Intrinsics.checkNotNullExpressionValue(iterator, "list.listIterator()");
                            // Only when aggregation is requested is the queue scanned for an item
                            // of the same scene. Items without a scene never match.
                            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{iterator, contentItem}, null, MessageListHelper.changeQuickRedirect, true, 68967);
                            boolean hasMatchingScene;
                            if (proxy2.isSupported) {
                                hasMatchingScene = (Boolean) proxy2.result;
                            } else {
                                // Look for a queued message of the same scene
                                hasMatchingScene = false;
                                NotifyEffectMessage source1 = contentItem.source;
                                NotifyEffectMessage.SceneConfig sceneConfig1;
                                String scene;
                                // A new message without a scene name skips the scan, so it is
                                // inserted by timestamp even when aggregation is on.
                                if (source1 != null && (sceneConfig1 = source1.sceneConfig) != null
                                        && (scene = sceneConfig1.scene) != null) {
                                    while (iterator.hasNext()) {
                                        NotifyEffectMessage otherSource = iterator.next().source;
                                        NotifyEffectMessage.SceneConfig otherConfig;
                                        String otherScene = otherSource != null
                                                && (otherConfig = otherSource.sceneConfig) != null
                                                ? otherConfig.scene : null;
                                        // Null-safe equality of the two scene names. Only the
                                        // first match in queue order matters, because the loop
                                        // stops there.
                                        if (Intrinsics.areEqual(scene, otherScene)) {
                                            hasMatchingScene = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            mergeIntoExisting = hasMatchingScene;
                        }

                        // A scene match replaces the old item in place instead of adding one, so
                        // the queue size does not grow.
                        if (mergeIntoExisting) {
                            ListIterator<ContentItem> iterator2 = messageList.listIterator();
                            Intrinsics.checkNotNullExpressionValue(iterator2, "list.listIterator()");
                            if (!PatchProxy.proxy(new Object[]{iterator2, contentItem}, null, MessageListHelper.changeQuickRedirect, true, 68969).isSupported) {
                                NotifyEffectMessage notifyEffectMessage = contentItem.source;
                                NotifyEffectMessage.SceneConfig sceneConfig2;
                                String scene;
                                // Replace the message of the same scene, adding its count to the new one
                                if (notifyEffectMessage != null && (sceneConfig2 = notifyEffectMessage.sceneConfig) != null
                                        && (scene = sceneConfig2.scene) != null) {
                                    // Walks from the head to the first item with the same scene;
                                    // the second scan repeats the match rule of the first.
                                    while (iterator2.hasNext()) {
                                        ContentItem contentItem2 = iterator2.next();
                                        NotifyEffectMessage notifyEffectMessage2 = contentItem2.source;
                                        NotifyEffectMessage.SceneConfig sceneConfig3;
                                        String str = notifyEffectMessage2 != null
                                                && (sceneConfig3 = notifyEffectMessage2.sceneConfig) != null
                                                ? sceneConfig3.scene : null;
                                        if (Intrinsics.areEqual(scene, str)) {
                                            if (notifyEffectMessage2 != null) {
                                                NotifyEffectMessage.SceneConfig existingConfig = notifyEffectMessage2.sceneConfig;
                                                if (existingConfig != null) {
                                                    // The old item's count is added only when both the
                                                    // old count and the new count are non-null. If the
                                                    // new count is null it stays null, and if the old
                                                    // one is null the new count is left as it is.
                                                    Number number = existingConfig.aggregateNum;
                                                    if (number != null) {
                                                        long longValue = number.longValue();
                                                        NotifyEffectMessage notifyEffectMessage4 = contentItem.source;
                                                        if (notifyEffectMessage4 != null) {
                                                            NotifyEffectMessage.SceneConfig sceneConfig4 = notifyEffectMessage4.sceneConfig;
                                                            if (sceneConfig4 != null) {
                                                                Long l = sceneConfig4.aggregateNum;
                                                                // Example: a queued item with aggregateNum 3 and an
                                                                // incoming one with 2 leave a single item with 5,
                                                                // holding the old item's position.
                                                                sceneConfig4.aggregateNum = l != null ? Long.valueOf(l.longValue() + longValue) : null;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The new message takes over the matched slot, so its
                                            // own timestamp does not move it in the list.
                                            contentItem.ready = true;
                                            iterator2.set(contentItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Insert in chronological position
                            ListIterator<ContentItem> iterator3 = messageList.listIterator();
                            // Insertion keeps ascending order: the message goes before the first
                            // item whose timestamp is equal or greater, so among equal timestamps
                            // it lands first.
                            Intrinsics.checkNotNullExpressionValue(iterator3, "list.listIterator()");
                            if (!PatchProxy.proxy(new Object[]{iterator3, contentItem}, null, MessageListHelper.changeQuickRedirect, true, 68968).isSupported) {
                                // Find the position to insert (sorted by timestamp)
                                while (iterator3.hasNext()) {
                                    // Example: timestamps [10, 20, 30] with a new 20 give [10,
                                    // new20, 20, 30]; a new 40 runs past the end and is appended.
                                    if (iterator3.next().timestamp >= contentItem.timestamp) {
                                        iterator3.previous();
                                        break;
                                    }
                                }
                                // Whether the loop broke (iterator stepped back) or ran out
                                // (iterator at the end), add places the item at the cursor.
                                iterator3.add(contentItem);
                            }
                        }
                    }
                }
                // Trim to max size
                if (this.highPriorityQueue.size() > this.maxMessagesInQueue) {
                    // Only one item is removed per call, which is enough because each call adds at
                    // most one.
                    LinkedList<ContentItem> messageList2 = this.highPriorityQueue;
                    if (!PatchProxy.proxy(new Object[]{messageList2}, null, MessageListHelper.changeQuickRedirect, true, 68970).isSupported) {
                        Intrinsics.checkNotNullParameter(messageList2, "list");
                        if (!messageList2.isEmpty()) {
                            // The tail holds the largest timestamp, so the newest item is dropped
                            // to restore the cap.
                            messageList2.removeLast();
                        }
                    }
                }
            }
        } else if (message.isPinned()) {
            // A pinned message is appended unless the queue's last item is also pinned. In that
            // case two PinnedItems are merged and nothing new is queued. Pinned items of any other
            // class are dropped.
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68919).isSupported) {
                if (this.lowPriorityQueue.isEmpty()) {
                    this.lowPriorityQueue.add(message);
                } else {
                    // Only the tail is compared, so pinned messages merge only while no other kind
                    // has been queued after the last one.
                    MessageItem message4 = this.lowPriorityQueue.getLast();
                    // If last isn't pinned, just add normally
                    if (!message4.isPinned()) {
                        // Example: last item pinnedAt 2 and an incoming PinnedItem with pinnedAt 3
                        // merge into one item with pinnedAt 5 and the incoming title.
                        this.lowPriorityQueue.add(message);
                    } else if ((message instanceof PinnedItem) && (message4 instanceof PinnedItem)) {
                        // Merge into the existing pinned message
                        message4.title = message.title;
                        ((PinnedItem) message4).pinnedAt += ((PinnedItem) message).pinnedAt;
                    }
                }
            }
        } else if (message.isSystem()) {
            // System messages (like game download notifications)
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68894).isSupported) {
                // Same tail-merge rule as the pinned branch, applied to messages that report
                // isSystem.
                if (this.lowPriorityQueue.isEmpty()) {
                    this.lowPriorityQueue.add(message);
                } else {
                    // If the tail is a system message but either one is not a TimedMessage, the
                    // incoming message is dropped.
                    MessageItem message5 = this.lowPriorityQueue.getLast();
                    // If last isn't system, just add normally
                    if (!message5.isSystem()) {
                        this.lowPriorityQueue.add(message);
                    } else if ((message instanceof TimedMessage) && (message5 instanceof TimedMessage)) {
                        // Update existing timed message
                        TimedMessage timedMessage = (TimedMessage) message;
                        // startTime is summed and later shown as a count in the system branch of
                        // playNextAnimation. Example: 1 plus 1 gives 2, which switches the text to
                        // the counted string. The text fields come from the newest message.
                        TimedMessage timedMessage2 = (TimedMessage) message5;
                        timedMessage2.startTime += timedMessage.startTime;
                        timedMessage2.title2 = timedMessage.title2;
                        timedMessage2.url = timedMessage.url;
                        timedMessage2.label = timedMessage.label;
                    }
                }
            }
        } else if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68942).isSupported) {
            // Regular enter messages
            if (this.lowPriorityQueue.isEmpty()) {
                // Plain entries are appended unless the tail is pinned or system. In that case
                // they slide in just before that tail, so the tail keeps the last slot and keeps
                // merging later arrivals of its kind.
                this.lowPriorityQueue.add(message);
            } else {
                // The queue is known to be non-empty here, so getLast returns an item.
                MessageItem message6 = this.lowPriorityQueue.getLast();
                // If last isn't pinned or system, just add normally
                if (!message6.isPinned() && !message6.isSystem()) {
                    this.lowPriorityQueue.add(message);
                } else if (this.lowPriorityQueue.size() > 0) {
                    // Add before the last one if queue not empty
                    this.lowPriorityQueue.runIfUnblocked(list -> {
                        // Example: [A, P] with P pinned becomes [A, new, P] at index size - 1 = 1.
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, list}, this, changeQuickRedirect,
                                false, 68924);
                        if (proxy.isSupported) {
                            return (Unit) proxy.result;
                        }
                        // The index comes from the delegate's size, which equals the size of the
                        // list being edited.
                        list.add(this.lowPriorityQueue.size() - 1, message);
                        return Unit.INSTANCE;
                    });
                }
            }
        }
        
        // Trim the queue if it's too large
        if (this.lowPriorityQueue.size() > this.maxMessagesInQueue && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68931).isSupported) {
            // Removes the oldest non-editable item, so editable messages survive the trim.
            this.lowPriorityQueue.runIfUnblocked(list2 -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list2}, null, changeQuickRedirect, true, 68943);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // Example: [E1, N1, N2] over the cap becomes [E1, N2]; [E1, E2] becomes [E2].
                boolean found = false;
                // Remove the first non-editable message
                ListIterator<MessageItem> iterator = list2.listIterator();
                // remove() after previous() removes the item that next() returned.
                while (iterator.hasNext()) {
                    MessageItem nextItem = iterator.next();
                    if (!nextItem.isEditable()) {
                        iterator.previous();
                        iterator.remove();
                        found = true;
                        break;
                    }
                }
                // If no non-editable messages, remove the first one
                if (!found) {
                    // Reached only when every item is editable; LinkedList.remove() takes the
                    // head.
                    list2.remove();
                }
                return Unit.INSTANCE;
            });
        }
        // Try to play a new animation
        playNextAnimation();
    }

    /**
     * Entry point for each received message. Effect types 5 and 7 always go through the asset
     * download and return. Type 8 returns only when a download has started. Everything else may be
     * consumed by the interceptor chain before it is queued.
     */
    public void handleMessage(MessageItem message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68897).isSupported)
            return;
        if (message instanceof SystemItem) {
            SystemItem systemItem = (SystemItem) message;
        }
        // For types 5 and 7 the message is queued only later, by the download callback. If the
        // asset cannot be found the message is not queued at all.
        EnterEffectMessage.EffectConfig info = message.effectConfig;
        if (info != null) {
            if (info.type == 5 || info.type == 7) {
                loadEffectResource(message);
                return;
            }
        }
        EnterEffectMessage.EffectConfig kind = message.effectConfig;
        // A false result for type 8 (no assets manager or no matching asset) falls through, so the
        // message is still queued and showCustomEntry handles it without a prepared file.
        if (kind != null && kind.type == 8) {
            if (loadEffectResource(message))
                return;
        }
        // The proxy short-circuits the interceptor call when a patch handles it; otherwise proceed
        // decides.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68901);
        boolean intercepted = proxy.isSupported
                ? ((Boolean) proxy.result).booleanValue()
                : this.messageInterceptors.proceed(message);
        if (intercepted) {
            LogUtils.debug("DefaultEntryController", "start intercept enter message.");
            return;
        }
        // Only messages no interceptor took reach the queues, and addMessage then tries to play at
        // once.
        addMessage(message);
    }

    /**
     * Sends how long the current entry took to reach the screen, tagged with animType. Nothing is
     * sent if the container is gone or nothing is active.
     */
    public final void reportShowTime(String animType) {
        if (PatchProxy.proxy(new Object[]{animType}, this, changeQuickRedirect, false, 68918).isSupported) {
            return;
        }
        FrameLayout container = this.containerView;
        // These checks also guard reportLoadStatus, so reports are dropped once the container has
        // lost its Context.
        if (container != null && container.getContext() != null && this.activeMessage != null) {
            // Example: picked at uptime 10000 and shown at 10850 gives a duration of 850 ms. The
            // view branches call this right after starting the slide, so it measures setup time,
            // not how long the entry stays visible.
            long duration = SystemClock.uptimeMillis() - this.startAnimationTimestamp;
            JSONObject category = buildAnimReportJson();
            JsonPutUtils.putString(category, "anim_type", animType);
            JSONObject metrics = new JSONObject();
            JsonPutUtils.putLong(metrics, "duration", duration);
            long msgId = this.activeMessage.id;
            // The category holds the three asset ids plus anim_type, the metrics hold the
            // duration, and the extra holds msg_id.
            if (!PatchProxy.proxy(new Object[]{category, metrics, new Long(msgId)}, null,
                    PrivilegeConstants.changeQuickRedirect, true, 29571).isSupported) {
                Intrinsics.checkNotNullParameter(category, "category");
                Intrinsics.checkNotNullParameter(metrics, "metrics");
                JSONObject extra = new JSONObject();
                JsonPutUtils.putLong(extra, "msg_id", msgId);
                // One event per shown entry, sent on the ENTER_ANIM channel.
                EventReporter.report("garvinia_enter_anim_show_time", EventReporter.EventChannel.ENTER_ANIM,
                        category, metrics, extra);
            }
        }
    }

    /**
     * Downloads the effect asset of the message and queues the message once it is ready.
     */
    public final boolean loadEffectResource(final MessageItem message) {
        // Returns true once a download request is made. It does not wait for the file, so the
        // caller's message is not queued yet when this returns.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68939);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Not null-checked here; both calls in handleMessage test effectConfig before calling.
        final EnterEffectMessage.EffectConfig info = message.effectConfig;
        // Without an assets manager nothing is reported and false is returned, which lets a type 8
        // message continue to the queue.
        AssetsManager2 assetsManager = ServiceLocator.getService(IGiftService.class).getAssetsManager();
        if (assetsManager == null) {
            return false;
        }
        // Lookup order is mp4 asset with resource type 4, then center asset with type 6, then anim
        // asset with type 6. The first id whose type matches wins.
        AssetsModel assetsModel = findAssetModel(assetsManager, info.mp4AnimAssetId, 4);
        if (assetsModel == null) {
            assetsModel = findAssetModel(assetsManager, info.centerAnimAssetId, 6);
        }
        if (assetsModel == null) {
            assetsModel = findAssetModel(assetsManager, info.animAssetId, 6);
        }
        if (assetsModel == null) {
            // Reports the message id and all three asset ids in the order center, mp4, anim, so a
            // failed lookup can be traced to its inputs.
            reportEventMessage("资源列表中找不到进场特效", String.valueOf(message.id),
                    String.format("%d,%d,%d", Long.valueOf(info.centerAnimAssetId), Long.valueOf(info.mp4AnimAssetId),
                            Long.valueOf(info.animAssetId)));
            return false;
        }
        // These values are captured before the download so that every callback reports the same
        // start time, type and cache state.
        final long assetId = assetsModel.id;
        final long loadStartTime = SystemClock.uptimeMillis();
        final int resourceType = assetsModel.resourceType;
        // Recorded before download is called, so the report shows whether the file was already
        // cached when the request started.
        final boolean isDownloaded = assetsManager.isDownloaded(assetsModel);
        // The listener is the only path that queues the message after a successful load.
        assetsManager.download(assetId, new GiftAssetsUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFileReady(long id, String filePath) {
                if (PatchProxy.proxy(new Object[]{new Long(id), filePath}, this, changeQuickRedirect, false, 68863).isSupported) {
                    return;
                }
                super.onFileReady(id, filePath);
                // The loaded config becomes the message's displayStyle. The type 5, 7 and 8
                // branches later build the effect file path from it.
                ChallengeManager.OrientationConfig orientationConfig = ChallengeManager.load(filePath);
                MessageItem messageItem = message;
                messageItem.displayStyle = orientationConfig;
                // Queues the message only now that its file is on disk, which also triggers
                // playNextAnimation.
                DefaultEntryController.this.addMessage(messageItem);
                // Status code 0 with "success". The resource id passed is the id the callback
                // received.
                DefaultEntryController.reportLoadStatus(DefaultEntryController.this, id, resourceType, loadStartTime, isDownloaded, 0, "success");
            }

            @Override
            public void onError(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 68861).isSupported) {
                    return;
                }
                DefaultEntryController controller = DefaultEntryController.this;
                String msgId = String.valueOf(message.id);
                String assetIdText = String.valueOf(assetId);
                if (!PatchProxy.proxy(new Object[]{controller, "下载进场特效资源失败", msgId, assetIdText}, null,
                        DefaultEntryController.changeQuickRedirect, true, 68906).isSupported) {
                    // Reports the message id and the asset id with a fixed description. The
                    // message is not queued on this path.
                    controller.reportEventMessage("下载进场特效资源失败", msgId, assetIdText);
                }
                // Status 1 with the throwable's message. Unlike onFileReady, this uses the
                // captured asset id.
                DefaultEntryController.reportLoadStatus(DefaultEntryController.this, assetId, resourceType, loadStartTime, isDownloaded, 1, throwable.getMessage());
            }

            public void onCancel(long id) {
                if (PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 68862).isSupported) {
                    return;
                }
                // Status 1 with "cancel". The message is not queued.
                DefaultEntryController.reportLoadStatus(DefaultEntryController.this, id, resourceType, loadStartTime, isDownloaded, 1, "cancel");
            }

            @Override
            public String getTag() {
                // Fixed tag identifying this download listener.
                return "DefaultEntryController.loadResource";
            }
        }, 4);
        // Reaching here means only that the request was made.
        return true;
    }

    /**
     * Sends a garvinia_msg log. An empty or null desc, msgId or assetId is left out of the map
     * instead of being sent blank.
     */
    public final void reportEventMessage(String desc, String msgId, String assetId) {
        if (PatchProxy.proxy(new Object[]{desc, msgId, assetId}, this, changeQuickRedirect, false, 68920).isSupported) {
            return;
        }
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(desc)) {
            map.put("desc", desc);
        }
        if (!TextUtils.isEmpty(msgId)) {
            map.put("msg_id", msgId);
        }
        if (!TextUtils.isEmpty(assetId)) {
            map.put("asset_id", assetId);
        }
        EventTracker.getInstance().sendLog("garvinia_msg", map);
    }

    /**
     * Returns the asset only when it exists and its resource type equals the one asked for.
     * Otherwise it returns null, so an id of the wrong type counts as missing.
     */
    public final AssetsModel findAssetModel(AssetsManager2 assetsManager, long resourceId, int resourceType) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{assetsManager, new Long(resourceId), Integer.valueOf(resourceType)},
                this, changeQuickRedirect, false, 68921);
        if (proxy.isSupported) {
            return (AssetsModel) proxy.result;
        }
        AssetsModel assetsModel = assetsManager.findById(resourceId);
        // Example: an id that resolves to a type 6 asset gives null when asked for type 4.
        if (assetsModel != null && assetsModel.getResourceType() == resourceType) {
            return assetsModel;
        }
        return null;
    }

    /**
     * Builds the shared category object for both load and show reports. It holds the three asset
     * ids of activeMessage as strings, or is left empty when there is no active message or it has
     * no effect config.
     */
    public final JSONObject buildAnimReportJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68923);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject jsonObject = new JSONObject();
        MessageItem messageItem = this.activeMessage;
        if (messageItem != null) {
            EnterEffectMessage.EffectConfig info = messageItem.effectConfig;
            if (info != null) {
                JsonPutUtils.putString(jsonObject, "anim_asset_id", String.valueOf(info.animAssetId));
                JsonPutUtils.putString(jsonObject, "center_anim_asset_id", String.valueOf(info.centerAnimAssetId));
                JsonPutUtils.putString(jsonObject, "mp4_anim_asset_id", String.valueOf(info.mp4AnimAssetId));
            }
        }
        return jsonObject;
    }

    /**
     * Static so that the anonymous download listener can call it with its outer instance. The
     * second proxy call routes to the instance-level hook for the same report.
     */
    public static void reportLoadStatus(DefaultEntryController defaultEntryController, long resourceId, int assetsType,
            long startTime, boolean isDownloaded, int statusCode, String statusMsg) {
        if (PatchProxy.proxy(new Object[]{defaultEntryController, new Long(resourceId), Integer.valueOf(assetsType),
                new Long(startTime), new Byte(isDownloaded ? (byte) 1 : (byte) 0), Integer.valueOf(statusCode),
                statusMsg}, null, changeQuickRedirect, true, 68907).isSupported) {
            return;
        }
        // Throwing null raises a NullPointerException, so a null controller fails here instead of
        // deeper in the method.
        if (defaultEntryController == null)
            throw null;
        // The report is sent only while the container has a Context and some message is active.
        // msg_id comes from activeMessage at report time.
        if (!PatchProxy.proxy(new Object[]{new Long(resourceId), Integer.valueOf(assetsType), new Long(startTime),
                new Byte(isDownloaded ? (byte) 1 : (byte) 0), Integer.valueOf(statusCode), statusMsg},
                defaultEntryController, changeQuickRedirect, false, 68941).isSupported
                && defaultEntryController.containerView != null
                && defaultEntryController.containerView.getContext() != null
                && defaultEntryController.activeMessage != null) {
            // Example: download started at uptime 5000 and finished at 5600 gives a duration of
            // 600 ms.
            long duration = SystemClock.uptimeMillis() - startTime;
            JSONObject category = defaultEntryController.buildAnimReportJson();
            JsonPutUtils.putInt(category, "status_code", statusCode);
            JsonPutUtils.putString(category, "status_msg", statusMsg);
            JsonPutUtils.putLong(category, "load_resource_id", resourceId);
            JsonPutUtils.putInt(category, "assets_type", assetsType);
            JsonPutUtils.putString(category, "assets_is_downloaded", String.valueOf(isDownloaded));
            JSONObject metrics = new JSONObject();
            JsonPutUtils.putLong(metrics, "duration", duration);
            // Read after the null check above, so the id is of whichever message is active when
            // the callback runs.
            long msgId = defaultEntryController.activeMessage.id;
            if (!PatchProxy.proxy(new Object[]{category, metrics, new Long(msgId)}, null,
                    PrivilegeConstants.changeQuickRedirect, true, 29572).isSupported) {
                Intrinsics.checkNotNullParameter(category, "category");
                Intrinsics.checkNotNullParameter(metrics, "metrics");
                JSONObject extra = new JSONObject();
                JsonPutUtils.putLong(extra, "msg_id", msgId);
                EventReporter.report("garvinia_enter_anim_resource_load_status", EventReporter.EventChannel.ENTER_ANIM,
                        category, metrics, extra);
            }
        }
    }

    /**
     * The animation most recently started by the branches that assign it. The type 1 to 5 branches
     * start theirs without storing it here.
     */
    public Animator currentAnimation;

    /**
     * Post-decrement, so the value returned is the count before it is lowered. The caller shown
     * ignores it.
     */
    public static int decrementRunningCount(DefaultEntryController defaultEntryController) {
        return defaultEntryController.runningCount--;
    }

    /**
     * Follows a decrement: it clamps a negative count back to 0 and then tries the next message.
     * Because of the clamp, an extra decrement cannot leave the slot counter below 0.
     */
    public static void resetAndPlayNext(DefaultEntryController defaultEntryController) {
        if (PatchProxy.proxy(new Object[]{defaultEntryController}, null, changeQuickRedirect, true, 68925)
                .isSupported) {
            return;
        }
        if (defaultEntryController == null)
            throw null;
        if (PatchProxy.proxy(new Object[0], defaultEntryController, changeQuickRedirect, false, 68902).isSupported) {
            return;
        }
        // Example: two releases for one play give -1, which is reset to 0 so the next play is not
        // blocked or double-counted.
        if (defaultEntryController.runningCount < 0) {
            defaultEntryController.runningCount = 0;
        }
        defaultEntryController.playNextAnimation();
    }

    /**
     * Tries to start the next entry: it checks the gates, then queue emptiness, then the slot. It
     * then polls a message and builds the view for its kind. Called after every add and after each
     * finished panel.
     */
    public void playNextAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68926).isSupported)
            return;
        // The gate has two parts: the link state together with the PK flag, then the privilege
        // chat switch. Either one can block play without touching the queues.
        PatchProxyResult playProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68912);
        boolean canPlay;
        if (playProxy.isSupported) {
            canPlay = (Boolean) playProxy.result;
        } else {
            PatchProxyResult linkProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68895);
            boolean allowedByLinkState;
            if (linkProxy.isSupported) {
                allowedByLinkState = (Boolean) linkProxy.result;
            } else {
                DataCenter center = this.dataCenter;
                // Defaults to 0 when there is no DataCenter, which leaves the flag clear and play
                // allowed.
                int linkState = center != null ? center.get("data_link_state", Integer.valueOf(0)).intValue() : 0;
                // Play is blocked only when BitFlags.hasFlags finds 4 in the link state and
                // isPKEnabled is false.
                allowedByLinkState = this.isPKEnabled || !BitFlags.hasFlags(linkState, 4);
            }
            if (!allowedByLinkState) {
                LogUtils.info("DefaultEntryController", "intercept play animation in pk mode");
                canPlay = false;
            } else {
                // A missing contract or a missing observable allows play; only an observed false
                // blocks it.
                PrivilegeBarrageContract privilegeContext = DialogManager.getPrivilegeBarrage();
                if (privilegeContext == null || privilegeContext.observeChatEnabled() == null
                        || (Boolean) privilegeContext.observeChatEnabled().getValue()) {
                    canPlay = true;
                } else {
                    LogUtils.info("DefaultEntryController", "intercept play animation by privilegeContext.control");
                    canPlay = false;
                }
            }
        }
        // A blocked play leaves both queues intact, so the messages wait for the next call.
        if (!canPlay) {
            return;
        }
        // Checked before taking the slot, so an empty call never changes runningCount.
        if (this.lowPriorityQueue.isEmpty() && this.highPriorityQueue.isEmpty()) {
            return;
        }
        // Any running entry, or a count left above 0, blocks starting another.
        int count = this.runningCount;
        if (count >= 1) {
            return;
        }
        // The slot is taken before the message is polled. Every branch below that shows nothing
        // must give it back.
        this.runningCount = count + 1;
        // Pick the queued message with the larger timestamp
        PatchProxyResult pollProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68898);
        MessageItem nextMessage;
        if (pollProxy.isSupported) {
            nextMessage = (MessageItem) pollProxy.result;
        } else {
            // A missing head counts as timestamp -1, and a tie goes to the low-priority queue.
            // Example: low head 100 against high tail 120 takes the high tail; low head 130
            // against high tail 120 takes the low head.
            MessageItem first = this.lowPriorityQueue.peekFirst();
            MessageItem last = this.highPriorityQueue.peekLast();
            if ((first == null ? -1L : first.timestamp) >= (last != null ? last.timestamp : -1L)) {
                nextMessage = this.lowPriorityQueue.pollFirst();
            } else {
                nextMessage = this.highPriorityQueue.pollLast();
            }
        }
        // Overwritten even with null, so a failed poll also clears the previous active message.
        this.activeMessage = nextMessage;
        if (nextMessage == null) {
            return;
        }
        EnterEffectMessage.EffectConfig headerKind = nextMessage.effectConfig;
        // Start time used by reportShowTime.
        this.startAnimationTimestamp = SystemClock.uptimeMillis();
        // Branch order mirrors addMessage: read-only first, then pinned, then system, then effect
        // type. So effectConfig matters only for messages that are none of those.
        if (this.activeMessage.isReadOnly()) {
            MessageItem messageItem = this.activeMessage;
            if (!PatchProxy.proxy(new Object[]{messageItem}, this, changeQuickRedirect, false, 68896).isSupported) {
                ContentItem contentItem = (ContentItem) messageItem;
                FrameLayout container = this.containerView;
                if (container != null && container.getContext() != null) {
                    NotifyEffectMessage notifyEffectMessage = contentItem.source;
                    if (notifyEffectMessage != null) {
                        // A scene of purchase_live_ticket is skipped unless PaidLiveUtils reports
                        // the room as center paid live.
                        PatchProxyResult ticketProxy = PatchProxy.proxy(new Object[]{notifyEffectMessage}, this,
                                changeQuickRedirect, false, 68922);
                        boolean blockedByTicket;
                        if (ticketProxy.isSupported) {
                            blockedByTicket = (Boolean) ticketProxy.result;
                        } else {
                            NotifyEffectMessage.SceneConfig sceneConfig = notifyEffectMessage.sceneConfig;
                            if (sceneConfig != null) {
                                String scene = sceneConfig.scene;
                                // With a null scene config, or any other scene, the message is
                                // never blocked here.
                                blockedByTicket = scene != null && "purchase_live_ticket".equals(scene)
                                        && !PaidLiveUtils.isCenterPaidLive(this.dataCenter);
                            } else {
                                blockedByTicket = false;
                            }
                        }
                        // The slot is given back only when the count is exactly 1.
                        // playNextAnimation is not called again here, so the rest of the queue
                        // waits for the next add or callback.
                        if (blockedByTicket) {
                            int i2 = this.runningCount;
                            if (i2 == 1) {
                                this.runningCount = i2 - 1;
                            }
                            return;
                        }
                        // The panel is filled with text, icon and background from the ContentItem
                        // before it is attached.
                        SpecialEntryPanel specialEntryPanel = new SpecialEntryPanel(this.containerView.getContext());
                        if (!PatchProxy.proxy(new Object[]{contentItem}, specialEntryPanel, SpecialEntryPanel.changeQuickRedirect, false, 69072).isSupported) {
                            specialEntryPanel.setTextContent(contentItem);
                            specialEntryPanel.setIcon(contentItem);
                            specialEntryPanel.setBackground(contentItem);
                        }
                        specialEntryPanel.setOnClickListener(this);
                        // Starts one container width to the right, just outside the visible area,
                        // from where the slide brings it in.
                        specialEntryPanel.setX(this.containerView.getWidth());
                        specialEntryPanel.setY(0.0f);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        // 80 is Gravity.BOTTOM and -2 is WRAP_CONTENT, so the panel sits at the
                        // bottom at its natural size.
                        layoutParams.gravity = 80;
                        this.containerView.addView(specialEntryPanel, layoutParams);
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) specialEntryPanel.getLayoutParams();
                        // The margin can only be set after addView, because that is when the
                        // container assigns its own layout params.
                        marginLayoutParams.bottomMargin = this.messageBottomMargin;
                        specialEntryPanel.setLayoutParams(marginLayoutParams);
                        (this.currentAnimation = SlideAnimator.createSlideDefault(specialEntryPanel,
                                new PanelRemoveListener(this, specialEntryPanel), isFeatureEnabled())).start();
                        // Reported as WindScreenCommon, right after the slide starts.
                        reportShowTime("WindScreenCommon");
                        return;
                    }
                }
                // Reached when the container has no Context or the message has no source. The slot
                // is released without showing anything.
                int i2 = this.runningCount;
                if (i2 == 1) {
                    this.runningCount = i2 - 1;
                }
            }
        } else if (this.activeMessage.isPinned()) {
            MessageItem messageItem2 = this.activeMessage;
            if (!PatchProxy.proxy(new Object[]{messageItem2}, this, changeQuickRedirect, false, 68916).isSupported) {
                FrameLayout container = this.containerView;
                if (container != null && container.getContext() != null) {
                    // A pinned message that is not a PinnedItem cannot be bound, so it only gives
                    // the slot back.
                    if (!(messageItem2 instanceof PinnedItem)) {
                        int i3 = this.runningCount;
                        if (i3 == 1) {
                            this.runningCount = i3 - 1;
                        }
                    } else {
                        // The tray shows the merged PinnedItem data, including any pinnedAt sum
                        // built up by addMessage.
                        EcomTrayView ecomTrayView = new EcomTrayView(this.containerView.getContext());
                        ecomTrayView.bindEcomInfo((PinnedItem) messageItem2);
                        ecomTrayView.setX(this.containerView.getWidth());
                        ecomTrayView.setY(0.0f);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams2.gravity = 80;
                        this.containerView.addView(ecomTrayView, layoutParams2);
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) ecomTrayView.getLayoutParams();
                        marginLayoutParams2.bottomMargin = this.messageBottomMargin;
                        ecomTrayView.setLayoutParams(marginLayoutParams2);
                        (this.currentAnimation = SlideAnimator.createSlideDefault(ecomTrayView,
                                new ViewRemoveListener(this, ecomTrayView), isFeatureEnabled())).start();
                        reportShowTime("EcomBarrage");
                        // Sends an extra buying_comment_show log for each tray shown.
                        EventTracker.getInstance().sendLog("buying_comment_show", null, Room.class);
                    }
                }
            }
        } else if (this.activeMessage.isSystem()) {
            MessageItem messageItem3 = this.activeMessage;
            if (!PatchProxy.proxy(new Object[]{messageItem3}, this, changeQuickRedirect, false, 68928).isSupported) {
                // This assumes every system message that reaches here is a TimedMessage, the class
                // addMessage merges for this kind.
                TimedMessage timedMessage = (TimedMessage) messageItem3;
                FrameLayout container = this.containerView;
                if (container != null && container.getContext() != null && timedMessage != null) {
                    EnterAnimPanel enterAnimPanel = new EnterAnimPanel(this.containerView.getContext());
                    enterAnimPanel.setX(this.containerView.getWidth());
                    enterAnimPanel.setY(0.0f);
                    if (!PatchProxy.proxy(new Object[]{timedMessage}, enterAnimPanel, EnterAnimPanel.changeQuickRedirect, false, 69033).isSupported) {
                        Intrinsics.checkNotNullParameter(timedMessage, "gameDownloadData");
                        // startTime holds the merged count. Exactly 1 uses a plain joined string;
                        // any other value, for example 3, is formatted and placed into the counted
                        // resource string.
                        long count2 = timedMessage.startTime;
                        String string;
                        if ((int) count2 == 1) {
                            string = timedMessage.label + " " + timedMessage.url + timedMessage.title2;
                        } else {
                            // NumberFormatter shapes the count before it is placed into the string
                            // resource.
                            String formattedCount = NumberFormatter.formatCount(count2);
                            string = enterAnimPanel.getContext().getString(R.string.garvinia_game_download_count,
                                    timedMessage.label, formattedCount, timedMessage.url, timedMessage.title2);
                        }
                        TextView textView = enterAnimPanel.descriptionView;
                        if (textView != null) {
                            textView.setText(string);
                        }
                    }
                    // The panel is added at the bottom and margined like the other panels. The
                    // description is filled before attachment.
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams3.gravity = 80;
                    this.containerView.addView(enterAnimPanel, layoutParams3);
                    ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) enterAnimPanel.getLayoutParams();
                    marginLayoutParams3.bottomMargin = this.messageBottomMargin;
                    enterAnimPanel.setLayoutParams(marginLayoutParams3);
                    (this.currentAnimation = SlideAnimator.createSlideDefault(enterAnimPanel,
                            new PanelRemoveEndListener(this, enterAnimPanel), isFeatureEnabled())).start();
                    reportShowTime("GameDownload");
                }
            }
        } else if (headerKind != null) {
            // Dispatches on the effect type. After any branch, including an unknown type,
            // reportShowTime is sent with the type number as text.
            int type = headerKind.type;
            if (type == 4) {
                MessageItem messageItem4 = this.activeMessage;
                if (!PatchProxy.proxy(new Object[]{messageItem4}, this, changeQuickRedirect, false, 68910).isSupported
                        && messageItem4.effectConfig != null) {
                    // Type 4 shows only the background view. It uses a fade-slide and its own
                    // fixed offsets rather than messageBottomMargin.
                    UserEnterBgView bgView = new UserEnterBgView(this.appContext);
                    bgView.bindEnterInfo(messageItem4, createColorConfig());
                    bgView.setOnClickListener(this);
                    // A fixed start X of 750 pixels rather than the container width used by the
                    // other branches.
                    bgView.setX(750.0f);
                    bgView.setY(0.0f);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    params.gravity = 80;
                    this.containerView.addView(bgView, params);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bgView.getLayoutParams();
                    // Fixed 175dp above the bottom, independent of messageBottomMargin.
                    marginParams.bottomMargin = ResUtil.dpToPxInt(175.0f);
                    bgView.setLayoutParams(marginParams);
                    // The same view is passed twice to the listener, since this type has no
                    // separate effect layer.
                    SlideAnimator.createFadeSlideDefault(bgView, new SlotVisibleListener(this, bgView, bgView),
                            isFeatureEnabled()).start();
                }
            } else if (type == 5) {
                MessageItem messageItem5 = this.activeMessage;
                if (!PatchProxy.proxy(new Object[]{messageItem5}, this, changeQuickRedirect, false, 68917).isSupported
                        && messageItem5.effectConfig != null) {
                    // Type 5 is the type 4 background plus a full-width webp layer. Its file path
                    // comes from the displayStyle set by the download callback.
                    UserEnterBgView bgView = new UserEnterBgView(this.appContext);
                    bgView.bindEnterInfo(messageItem5, createColorConfig());
                    bgView.setOnClickListener(this);
                    bgView.setX(750.0f);
                    bgView.setY(0.0f);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    params.gravity = 80;
                    this.containerView.addView(bgView, params);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bgView.getLayoutParams();
                    marginParams.bottomMargin = ResUtil.dpToPxInt(175.0f);
                    bgView.setLayoutParams(marginParams);
                    // Inflated with attachToRoot false so that layout params come from the
                    // container. It is then added at MATCH_PARENT width (-1).
                    View webpView = LayoutInflater.from(this.appContext).inflate(R.layout.garvinia_view_user_enter_webp, this.containerView, false);
                    FrameLayout.LayoutParams webpParams = new FrameLayout.LayoutParams(-1, -2);
                    webpParams.gravity = 80;
                    this.containerView.addView(webpView, webpParams);
                    ViewGroup.MarginLayoutParams webpMarginParams = (ViewGroup.MarginLayoutParams) webpView.getLayoutParams();
                    // The webp layer sits 79dp above the bottom, below the background view at
                    // 175dp.
                    webpMarginParams.bottomMargin = ResUtil.dpToPxInt(79.0f);
                    webpView.setLayoutParams(webpMarginParams);
                    com.facebook.drawee.view.SimpleDraweeView webpImageView = (HSImageView) webpView.findViewById(R.id.webp_iv);
                    String webpPath = null;
                    ChallengeManager.OrientationConfig displayStyle = messageItem5.displayStyle;
                    if (displayStyle != null) {
                        // resolvePath turns the stored orientation config into a file path. With
                        // no displayStyle, the image stays empty.
                        webpPath = displayStyle.resolvePath(this.appContext);
                    }
                    if (!TextUtils.isEmpty(webpPath)) {
                        // The file scheme points Fresco at the downloaded file, and autoplay
                        // starts the animated image as soon as it loads.
                        Uri uri = new Uri.Builder().scheme("file").path(webpPath).build();
                        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
                        builder.setAutoPlayAnimations(true);
                        webpImageView.setController(builder.build());
                    }
                    // Only the background view is animated; the webp layer is handed to the
                    // listener together with it.
                    SlideAnimator.createFadeSlideDefault(bgView, new SlotRemoveListener(this, bgView, webpView),
                            isFeatureEnabled()).start();
                }
            } else if (type == 3) {
                if (!PatchProxy.proxy(new Object[]{headerKind}, this, changeQuickRedirect, false, 68905).isSupported) {
                    // Type 3 inflates the special-entry layout and binds it inline, then slides it
                    // for the duration taken from the effect config.
                    PatchProxyResult viewProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68903);
                    ViewGroup specialView;
                    if (viewProxy.isSupported) {
                        specialView = (ViewGroup) viewProxy.result;
                    } else {
                        // Inflated with the container only for its layout params; it is added
                        // after binding.
                        UserSpecialEntryView entryView = (UserSpecialEntryView) LayoutInflater.from(this.appContext)
                                .inflate(R.layout.garvinia_view_user_special_entry, this.containerView, false);
                        MessageItem messageItem6 = this.activeMessage;
                        ParseConfig colorConfig = createColorConfig();
                        if (!PatchProxy.proxy(new Object[]{messageItem6, colorConfig}, entryView,
                                UserSpecialEntryView.changeQuickRedirect, false, 69069).isSupported) {
                            Intrinsics.checkNotNullParameter(messageItem6, "message");
                            Intrinsics.checkNotNullParameter(colorConfig, "colorConfig");
                            // An invalid message leaves the inflated view unbound but still added
                            // and animated.
                            if (messageItem6.isValid()) {
                                TextIconResolver.Helper resolver = TextIconResolver.HELPER;
                                EnterEffectMessage.EffectConfig effectConfig = messageItem6.effectConfig;
                                Intrinsics.checkNotNullExpressionValue(effectConfig, "message.effectConfig");
                                ImageModel textIcon = effectConfig.textIcon;
                                Intrinsics.checkNotNullExpressionValue(textIcon, "message.effectConfig.textIcon");
                                // The text icon, when resolvable to a non-empty URL, is used as
                                // the background image. Without it, the text and avatar are not
                                // bound either.
                                String textIconUrl = resolver.resolveUrl(textIcon);
                                if (textIconUrl != null && textIconUrl.length() != 0) {
                                    com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(textIconUrl);
                                    builder.setAutoPlayAnimations(true);
                                    builder.setControllerListener(entryView.controllerListener);
                                    com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
                                    com.facebook.drawee.view.SimpleDraweeView textIconView = entryView.background;
                                    if (textIconView != null) {
                                        textIconView.setController(controller);
                                    }
                                    EnterEffectMessage.EffectConfig effectConfig2 = messageItem6.effectConfig;
                                    Intrinsics.checkNotNullExpressionValue(effectConfig2, "message.effectConfig");
                                    RichText richText = effectConfig2.richText;
                                    Spannable text;
                                    if (richText != null) {
                                        // Text is built from the rich text's default pattern with
                                        // the color config. Without rich text, the text is set to
                                        // null.
                                        ImageSpanHolder parsedText = TextPieceHelper.buildText(richText.getDefaultPattern(), richText, colorConfig);
                                        Intrinsics.checkNotNullExpressionValue(parsedText, "TextPieceHelper.parsePat\u2026Pattern, it, colorConfig)");
                                        text = parsedText.text;
                                    } else {
                                        text = null;
                                    }
                                    TextView contentView = entryView.text;
                                    if (contentView != null) {
                                        contentView.setText(text);
                                    }
                                    EnterEffectMessage.EffectConfig effectConfig3 = messageItem6.effectConfig;
                                    Intrinsics.checkNotNullExpressionValue(effectConfig3, "message.effectConfig");
                                    // Stored on the view from the same duration that drives the
                                    // slide below.
                                    entryView.duration = effectConfig3.duration;
                                    UserPieceFilter userPieceFilter = UserPieceFilter.INSTANCE;
                                    // Find the first user piece that carries an avatar
                                    TextPiece userPiece = null;
                                    if (richText != null) {
                                        Iterable pieces = richText.pieces;
                                        if (pieces != null) {
                                            // Takes the first USER piece for which the filter
                                            // yields a non-null value; later pieces are ignored.
                                            for (Object item : pieces) {
                                                TextPiece piece = (TextPiece) item;
                                                Intrinsics.checkNotNullExpressionValue(piece, "it");
                                                if (piece.type == PieceType.USER.getPieceType()
                                                        && ((Function1) userPieceFilter).invoke(piece) != null) {
                                                    userPiece = piece;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The filter is applied again to the chosen piece, or to null
                                    // when none matched. Its result decides whether the badge
                                    // shows the avatar or is hidden.
                                    ImageModel avatar = (ImageModel) ((Function1) userPieceFilter).invoke(userPiece);
                                    if (avatar != null) {
                                        HSImageView avatarView = entryView.honorBadge;
                                        if (avatarView != null) {
                                            ImageLoader.displayModel(avatarView, avatar);
                                        }
                                    } else {
                                        ImageView avatarView = entryView.honorBadge;
                                        if (avatarView != null) {
                                            // 8 is View.GONE, so the missing avatar frees its
                                            // space.
                                            avatarView.setVisibility(8);
                                        }
                                    }
                                }
                            }
                        }
                        specialView = entryView;
                    }
                    // Only the clickable_area child forwards taps to onClick, unlike the other
                    // branches that wire the whole view.
                    View clickableArea = specialView.findViewById(R.id.clickable_area);
                    if (clickableArea != null) {
                        clickableArea.setOnClickListener(this);
                    }
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) specialView.getLayoutParams();
                    marginParams.bottomMargin = this.messageBottomMargin;
                    specialView.setLayoutParams(marginParams);
                    // The view is placed off the right edge before it is attached, like the other
                    // entry views.
                    specialView.setX(this.containerView.getWidth());
                    specialView.setY(0.0f);
                    this.containerView.addView(specialView);
                    // Uses the message's own duration instead of the default slide length.
                    SlideAnimator.createSlideWithDuration(specialView, new SpecialEntryListener(this, specialView),
                            headerKind.duration, isFeatureEnabled()).start();
                }
            } else if (type == 2) {
                if (!PatchProxy.proxy(new Object[]{headerKind}, this, changeQuickRedirect, false, 68908).isSupported) {
                    // Type 2 uses the shared server-enable layout with the big section shown. The
                    // type 1 branch below uses the small section of the same layout.
                    ViewGroup enterView = (ViewGroup) LayoutInflater.from(this.appContext)
                            .inflate(R.layout.garvinia_view_user_enter_server_enable, this.containerView, false);
                    ViewGroup bigLayout = (ViewGroup) enterView.findViewById(R.id.ll_user_entry_server_enable_big);
                    ViewGroup smallLayout = (ViewGroup) enterView.findViewById(R.id.fr_user_entry_server_enable_small);
                    enterView.setX(this.containerView.getWidth());
                    enterView.setY(0.0f);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    params.gravity = 80;
                    this.containerView.addView(enterView, params);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) enterView.getLayoutParams();
                    marginParams.bottomMargin = this.messageBottomMargin;
                    enterView.setLayoutParams(marginParams);
                    // 0 is View.VISIBLE and 8 is View.GONE, so only the big section lays out.
                    bigLayout.setVisibility(0);
                    smallLayout.setVisibility(8);
                    HSImageView avatarView = (HSImageView) enterView.findViewById(R.id.iv_center_avatar);
                    com.facebook.drawee.view.SimpleDraweeView centerImageView = (HSImageView) enterView.findViewById(R.id.iv_center_img);
                    TextView centerTextView = (TextView) enterView.findViewById(R.id.tv_center_text);
                    // avatarMode 1 shows the message image; any other value hides the avatar.
                    if (headerKind.avatarMode == 1) {
                        avatarView.setVisibility(0);
                        ImageLoader.displayModel(avatarView, this.activeMessage.image);
                    } else {
                        avatarView.setVisibility(8);
                    }
                    ImageModel animIcon = headerKind.animIcon;
                    // Only the first URL of the anim icon is used, and only when the list is
                    // non-empty.
                    if (animIcon != null && !Lists.isEmpty(animIcon.getUrls())) {
                        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.parse((String) headerKind.animIcon.getUrls().get(0)));
                        builder.setAutoPlayAnimations(true);
                        centerImageView.setController(builder.build());
                    }
                    bindEntryText(centerTextView, headerKind);
                    // Posting defers the runnable until after the text view has gone through the
                    // current layout pass.
                    centerTextView.post(new SelectTextRunnable(this, centerTextView));
                    // Slides with the two offsets 40 and -40, unlike the default slide used by the
                    // other types.
                    SlideAnimator.createSlide(enterView, new ContainerRemoveListener(this, enterView),
                            40.0f, -40.0f, isFeatureEnabled()).start();
                }
            } else if (type == 1) {
                if (!PatchProxy.proxy(new Object[]{headerKind}, this, changeQuickRedirect, false, 68904).isSupported) {
                    // Type 1 uses the small section and the text icon instead of the avatar and
                    // center image.
                    ViewGroup enterView = (ViewGroup) LayoutInflater.from(this.appContext)
                            .inflate(R.layout.garvinia_view_user_enter_server_enable, this.containerView, false);
                    ViewGroup bigLayout = (ViewGroup) enterView.findViewById(R.id.ll_user_entry_server_enable_big);
                    ViewGroup smallLayout = (ViewGroup) enterView.findViewById(R.id.fr_user_entry_server_enable_small);
                    enterView.setX(this.containerView.getWidth());
                    enterView.setY(0.0f);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    params.gravity = 80;
                    this.containerView.addView(enterView, params);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) enterView.getLayoutParams();
                    marginParams.bottomMargin = this.messageBottomMargin;
                    enterView.setLayoutParams(marginParams);
                    bigLayout.setVisibility(8);
                    smallLayout.setVisibility(0);
                    com.facebook.drawee.view.SimpleDraweeView smallImageView = (HSImageView) enterView.findViewById(R.id.iv_small_enter);
                    TextView smallTextView = (TextView) enterView.findViewById(R.id.tv_small_text);
                    ImageModel textIcon = headerKind.textIcon;
                    if (textIcon != null && !Lists.isEmpty(textIcon.getUrls())) {
                        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.parse((String) headerKind.textIcon.getUrls().get(0)));
                        builder.setAutoPlayAnimations(true);
                        smallImageView.setController(builder.build());
                    }
                    bindEntryText(smallTextView, headerKind);
                    // Selected directly here, whereas the type 2 branch defers its equivalent step
                    // through a posted runnable.
                    smallTextView.setSelected(true);
                    SlideAnimator.createSlideDefault(enterView, new ContainerRemoveEndListener(this, enterView),
                            isFeatureEnabled()).start();
                }
            } else if (type == 6) {
                MessageItem messageItem7 = this.activeMessage;
                if (!PatchProxy.proxy(new Object[]{messageItem7}, this, changeQuickRedirect, false, 68915).isSupported) {
                    // Type 6 uses the drive layout: a level row bound with fixed height,
                    // background, description and colors, plus an optional anim icon.
                    ViewGroup driveView = (ViewGroup) LayoutInflater.from(this.appContext)
                            .inflate(R.layout.garvinia_view_user_drive_enter, this.containerView, false);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) driveView.getLayoutParams();
                    marginParams.bottomMargin = this.messageBottomMargin;
                    driveView.setLayoutParams(marginParams);
                    UserEnterLevelView levelView = (UserEnterLevelView) driveView.findViewById(R.id.view_user_entry);
                    MessageItem current = this.activeMessage;
                    // The 22dp height is passed to the level view's bindData along with the drive
                    // resources.
                    int height = ResUtil.dpToPxInt(22.0f);
                    int background = R.drawable.garvinia_bg_drive_enter;
                    String description = ResUtil.getString(R.string.garvinia_entry_description_level_mid);
                    int textColor = R.color.garvinia_drive_enter_text_color;
                    levelView.bindData(current, height, background, description, textColor, textColor);
                    levelView.setOnClickListener(this);
                    HSImageView animIconView = (HSImageView) driveView.findViewById(R.id.anim_icon);
                    // The icon stays in its layout default unless the message has an anim icon.
                    if (messageItem7.effectConfig.animIcon != null) {
                        animIconView.setVisibility(0);
                        ImageLoader.displayModel(animIconView, messageItem7.effectConfig.animIcon);
                    }
                    driveView.setX(this.containerView.getWidth());
                    driveView.setY(0.0f);
                    this.containerView.addView(driveView);
                    (this.currentAnimation = SlideAnimator.createSlideDefault(driveView,
                            new UserLevelEntryListener(this, driveView), isFeatureEnabled())).start();
                }
            } else if (type == 7) {
                MessageItem messageItem8 = this.activeMessage;
                if (!PatchProxy.proxy(new Object[]{messageItem8}, this, changeQuickRedirect, false, 68938).isSupported
                        && messageItem8.effectConfig != null) {
                    // Type 7 is the type 6 drive row without the anim icon, plus a full-width webp
                    // layer placed relative to messageBottomMargin.
                    ViewGroup driveView = (ViewGroup) LayoutInflater.from(this.appContext)
                            .inflate(R.layout.garvinia_view_user_drive_enter, this.containerView, false);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) driveView.getLayoutParams();
                    marginParams.bottomMargin = this.messageBottomMargin;
                    driveView.setLayoutParams(marginParams);
                    UserEnterLevelView levelView = (UserEnterLevelView) driveView.findViewById(R.id.view_user_entry);
                    MessageItem current = this.activeMessage;
                    int height = ResUtil.dpToPxInt(22.0f);
                    int background = R.drawable.garvinia_bg_drive_enter;
                    String description = ResUtil.getString(R.string.garvinia_entry_description_level_mid);
                    int textColor = R.color.garvinia_drive_enter_text_color;
                    levelView.bindData(current, height, background, description, textColor, textColor);
                    levelView.setOnClickListener(this);
                    driveView.setX(this.containerView.getWidth());
                    driveView.setY(0.0f);
                    this.containerView.addView(driveView);
                    View webpView = LayoutInflater.from(this.appContext).inflate(R.layout.garvinia_view_user_enter_webp, this.containerView, false);
                    FrameLayout.LayoutParams webpParams = new FrameLayout.LayoutParams(-1, -2);
                    webpParams.gravity = 80;
                    this.containerView.addView(webpView, webpParams);
                    ViewGroup.MarginLayoutParams webpMarginParams = (ViewGroup.MarginLayoutParams) webpView.getLayoutParams();
                    // Example: messageBottomMargin 300px, dimension 200px and 78dp = 234px give
                    // 300 - (200 - 234) = 334px.
                    webpMarginParams.bottomMargin = this.messageBottomMargin
                            - (ResUtil.getDimensionInt(R.dimen.garvinia_portrait_enter_animate_container_bottom_margin) - ResUtil.dpToPxInt(78.0f));
                    webpView.setLayoutParams(webpMarginParams);
                    HSImageView webpImageView = (HSImageView) webpView.findViewById(R.id.webp_iv);
                    FrameLayout.LayoutParams webpImageParams = (FrameLayout.LayoutParams) webpImageView.getLayoutParams();
                    // Fixed 255dp height for the effect image; the width follows the layer's
                    // full-width params.
                    webpImageParams.height = ResUtil.dpToPxInt(255.0f);
                    webpImageView.setLayoutParams(webpImageParams);
                    String webpPath = null;
                    ChallengeManager.OrientationConfig displayStyle = messageItem8.displayStyle;
                    if (displayStyle != null) {
                        webpPath = displayStyle.resolvePath(this.appContext);
                    }
                    if (!TextUtils.isEmpty(webpPath)) {
                        Uri uri = new Uri.Builder().scheme("file").path(webpPath).build();
                        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
                        builder.setAutoPlayAnimations(true);
                        webpImageView.setController(builder.build());
                    }
                    (this.currentAnimation = SlideAnimator.createFadeSlideDefault(driveView,
                            new UserEntryViewListener(this, driveView, webpView), isFeatureEnabled())).start();
                }
            } else if (type == 8) {
                // Type 8 builds its own view, and the effect layer and slot release for it are
                // handled inside showCustomEntry.
                showCustomEntry(this.activeMessage);
            } else {
                // An unknown type shows nothing and gives the slot back. playNextAnimation is not
                // called again, so the queue waits for the next trigger.
                this.runningCount--;
            }
            // Sent for every effect type, including unknown ones, and whatever happened inside the
            // branch.
            reportShowTime(String.valueOf(headerKind.type));
        } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68937).isSupported) {
            // Messages with no effect config get the plain level-and-rank row.
            final ViewGroup viewGroup = (ViewGroup) LayoutInflater
                    .from(this.appContext)
                    .inflate(R.layout.garvinia_view_user_enter, this.containerView, false);
            ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            marginLayoutParams4.bottomMargin = this.messageBottomMargin;
            viewGroup.setLayoutParams(marginLayoutParams4);
            UserEnterLevelView userEnterLevelView = (UserEnterLevelView) viewGroup.findViewById(R.id.view_user_entry);
            // Both the level view and the rank view are bound from activeMessage and forward taps
            // to onClick.
            userEnterLevelView.setUI(this.activeMessage);
            userEnterLevelView.setOnClickListener(this);
            UserEnterRankView userEnterRankView = (UserEnterRankView) viewGroup.findViewById(R.id.layout_rank);
            userEnterRankView.setupUI(this.activeMessage);
            userEnterRankView.setOnClickListener(this);
            viewGroup.setX(this.containerView.getWidth());
            viewGroup.setY(0.0f);
            this.containerView.addView(viewGroup);
            (this.currentAnimation = SlideAnimator.createSlideDefault(viewGroup,
                    new UserEntryEndListener(this, viewGroup), isFeatureEnabled())).start();
            // Reported as HotsoonLevelEnter.
            reportShowTime("HotsoonLevelEnter");
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping any wired entry view sends the id of activeMessage, that is, the message current
        // at tap time.
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 68933).isSupported)
            return;
        MessageItem userEnterMessage = this.activeMessage;
        if (userEnterMessage != null) {
            RoomListener listener = this.messageClickListener;
            if (listener != null) {
                // The id is handed on as a long; what the listener does with it is up to the
                // listener.
                listener.onRoomChanged(userEnterMessage.id);
            }
        }
    }

    /**
     * Builds the type 8 entry: a level row with optional overlay, webp and anim icon, plus an
     * effect layer from the downloaded file. When the file is missing it may post the asset to the
     * message manager instead. A null message or null effect config leaves the slot taken.
     */
    public void showCustomEntry(MessageItem customEntryMessage) {
        if (PatchProxy.proxy(new Object[] { customEntryMessage }, this, changeQuickRedirect, false, 68909).isSupported)
            return;
        // All later steps read infoHeader, so a missing effect config skips the whole entry.
        if (customEntryMessage != null && customEntryMessage.effectConfig != null) {
            final ViewGroup view = (ViewGroup) LayoutInflater.from(this.appContext)
                    .inflate(R.layout.garvinia_view_user_enter_custom, this.containerView, false);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginParams.bottomMargin = this.messageBottomMargin;
            view.setLayoutParams(marginParams);
            EnterEffectMessage.EffectConfig infoHeader = customEntryMessage.effectConfig;
            // Built once and reused for the level row's name text.
            Spannable spanText = TextPieceHelper.buildMessageText(infoHeader.richText, createColorConfig()).text;
            final UserEnterLevelView userEnterLevelView = (UserEnterLevelView) view.findViewById(R.id.view_user_entry);
            final HSImageView overlayImageView = (HSImageView) view.findViewById(R.id.view_user_entry_overlay);
            ImageModel overlayImage = infoHeader.overlayImage;
            // The overlay is shown only with at least one URL, and its size is fixed in the load
            // callback.
            if (overlayImage != null && !Lists.isEmpty(overlayImage.getUrls())) {
                overlayImageView.setVisibility(0);
                ImageLoader.displayModelWithCallbackAndFlag(overlayImageView, infoHeader.overlayImage, new ImageLoader2.ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadSuccess(ImageModel model, int width, int height, boolean animated) {
                        if (PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height),
                                new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68873).isSupported) {
                            return;
                        }
                        // Keep the view height and scale the width to the image ratio
                        ViewGroup.LayoutParams overlayParams = overlayImageView.getLayoutParams();
                        overlayParams.height = overlayImageView.getHeight();
                        // Example: a 300x100 image in a view 48 pixels high gives a width of 300 *
                        // 48 / 100 = 144 pixels.
                        overlayParams.width = width * overlayParams.height / height;
                        overlayImageView.setLayoutParams(overlayParams);
                    }

                    @Override
                    public void onLoadFailed(ImageModel model, Exception exception) {}

                    @Override
                    public void onLoadStart(ImageModel model) {}
                }, true);
            }
            final HSImageView webpImageView = (HSImageView) view.findViewById(R.id.view_user_entry_webp);
            ImageModel webpImage = infoHeader.webpImage;
            if (webpImage != null && !Lists.isEmpty(webpImage.getUrls())) {
                webpImageView.setVisibility(0);
                ImageLoader.displayModelWithCallbackAndFlag(webpImageView, infoHeader.webpImage, new ImageLoader2.ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadSuccess(ImageModel model, int width, int height, boolean animated) {
                        if (PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height),
                                new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68874).isSupported) {
                            return;
                        }
                        ViewGroup.LayoutParams webpParams = webpImageView.getLayoutParams();
                        // The webp view takes the loaded image's pixel size directly.
                        webpParams.height = height;
                        webpParams.width = width;
                        webpImageView.setLayoutParams(webpParams);
                    }

                    @Override
                    public void onLoadFailed(ImageModel model, Exception exception) {}

                    @Override
                    public void onLoadStart(ImageModel model) {}
                }, true);
            }
            HSImageView animIconView = (HSImageView) view.findViewById(R.id.anim_icon);
            ImageModel animIcon = infoHeader.animIcon;
            // Without an anim icon, the row's height switches to WRAP_CONTENT so it shrinks to its
            // content.
            if (animIcon != null && !Lists.isEmpty(animIcon.getUrls())) {
                animIconView.setVisibility(0);
                ImageLoader.setModelImage(animIconView, infoHeader.animIcon);
            } else {
                ViewGroup.LayoutParams params2 = view.getLayoutParams();
                if (params2 != null) {
                    // -2 is WRAP_CONTENT.
                    params2.height = -2;
                    view.setLayoutParams(params2);
                }
            }
            // Prefer the animated badge image when it has urls
            PatchProxyResult badgeProxy = PatchProxy.proxy(new Object[0], infoHeader,
                    EnterEffectMessage.EffectConfig.changeQuickRedirect, false, 80710);
            ImageModel badgeImage;
            if (badgeProxy.isSupported) {
                badgeImage = (ImageModel) badgeProxy.result;
            } else {
                // The animated badge wins only when it has URLs; otherwise the static badge is
                // used, even if null.
                ImageModel animatedBadge = infoHeader.animatedBadgeImage;
                if (animatedBadge != null && !Lists.isEmpty(animatedBadge.getUrls())) {
                    badgeImage = infoHeader.animatedBadgeImage;
                } else {
                    badgeImage = infoHeader.badgeImage;
                }
            }
            // Disables the bitmap mode when the badge is animated or a text icon exists, since
            // either is loaded asynchronously.
            if (badgeImage != null && badgeImage.isAnimated() || infoHeader.textIcon != null) {
                userEnterLevelView.setEnableBitmap(false);
            }
            ImageModel textIcon = infoHeader.textIcon;
            // The text-icon layout only applies when the level view exists, the text is non-empty
            // and a text icon is present.
            if (!PatchProxy.proxy(new Object[]{spanText, badgeImage, textIcon}, userEnterLevelView,
                    UserEnterLevelView.changeQuickRedirect, false, 69043).isSupported
                    && userEnterLevelView.levelView != null && !TextUtils.isEmpty(spanText) && textIcon != null) {
                BaseEnterView infoView = userEnterLevelView.levelView;
                if (!PatchProxy.proxy(new Object[]{spanText, badgeImage, textIcon}, infoView,
                        BaseEnterView.changeQuickRedirect, false, 68985).isSupported
                        && infoView.baseEnterBody != null && !TextUtils.isEmpty(spanText)) {
                    if (!PatchProxy.proxy(new Object[0], infoView, BaseEnterView.changeQuickRedirect, false, 68988).isSupported) {
                        // Restyles the row for the text-icon look: wrap height, a 16dp badge, a
                        // 4dp name margin, the star and description hidden, and no ellipsis on the
                        // name.
                        ViewGroup.LayoutParams textIconParams = infoView.baseEnterBody.getLayoutParams();
                        textIconParams.height = -2;
                        infoView.baseEnterBody.setLayoutParams(textIconParams);
                        ViewGroup.LayoutParams badgeParams = infoView.honorIv.getLayoutParams();
                        badgeParams.height = ResUtil.dpToPxInt(16.0f);
                        infoView.honorIv.setLayoutParams(badgeParams);
                        ViewGroup.MarginLayoutParams nameParams = (ViewGroup.MarginLayoutParams) infoView.userNameTv.getLayoutParams();
                        nameParams.rightMargin = ResUtil.dpToPxInt(4.0f);
                        infoView.userNameTv.setLayoutParams(nameParams);
                        infoView.starIv.setVisibility(8);
                        infoView.descriptionTv.setVisibility(8);
                        infoView.userNameTv.setEllipsize(null);
                        infoView.userNameTv.setMaxWidth(infoView.baseEnterBody.getWidth());
                    }
                    infoView.userNameTv.setText(spanText);
                    // The text icon is loaded as the row's background, mirrored for right-to-left
                    // layouts.
                    app.common.image.ImageLoader.loadBackground(infoView.baseEnterBody, textIcon,
                            RtlUtils.isRtl(ResUtil.getContext()), new NinePatchLoadListener(infoView));
                    // An animated badge with URLs goes through the sized display path; any other
                    // badge is loaded as a bitmap.
                    if (badgeImage != null && !CollectionUtils.isEmpty(badgeImage.getUrls()) && badgeImage.isAnimated()) {
                        ImageLoader.displayModelWithCallbackAndFlag(infoView.honorIv, badgeImage, new ImageSizeListener(infoView), true);
                    } else {
                        ImageLoader.loadBitmapFromModel(badgeImage, 0, 0, false, new LevelImageListener(infoView, badgeImage));
                    }
                }
                // Captures the row as a bitmap and records its current size before adding it to
                // the level view.
                userEnterLevelView.viewBitmap = BitmapProcessor.captureView(userEnterLevelView.levelView);
                userEnterLevelView.viewWidth = userEnterLevelView.levelView.getWidth();
                userEnterLevelView.viewHeight = userEnterLevelView.levelView.getHeight();
                userEnterLevelView.addView(userEnterLevelView.levelView);
            }
            userEnterLevelView.setOnClickListener(this);
            // Passed straight through from the effect config.
            userEnterLevelView.setEnableShader(infoHeader.enableShader);
            // Off the right edge, from where showPanel's slide brings it in.
            view.setX(this.containerView.getWidth());
            view.setY(0.0f);
            this.containerView.addView(view);
            // Effect file path for the current orientation
            ChallengeManager.OrientationConfig displayStyle = customEntryMessage.displayStyle;
            String webp;
            if (displayStyle != null) {
                // Path plus the portrait or landscape suffix, chosen by the current orientation (1
                // is portrait).
                webp = new StringBuilder().append(displayStyle.path)
                        .append(this.appContext.getResources().getConfiguration().orientation == 1
                                ? displayStyle.portrait : displayStyle.landscape).toString();
            } else {
                webp = null;
            }
            // Built even when webp is null; it is used only after the emptiness check below.
            Uri webpAnimUri = new Uri.Builder().scheme("file").path(webp).build();
            if (!TextUtils.isEmpty(webp)) {
                View localAnimView;
                // A non-zero center asset id selects a full-width image positioned after load;
                // otherwise the webp layout is used.
                if (infoHeader.centerAnimAssetId != 0L) {
                    final HSImageView enterViewWebp = new HSImageView(this.appContext);
                    localAnimView = enterViewWebp;
                    // MATCH_PARENT width, WRAP_CONTENT height, bottom gravity.
                    final FrameLayout.LayoutParams paramsEff = new FrameLayout.LayoutParams(-1, -2, 80);
                    this.containerView.addView(localAnimView, paramsEff);
                    com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(webpAnimUri);
                    builder.setAutoPlayAnimations(true);
                    builder.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animation) {
                            com.facebook.imagepipeline.image.ImageInfo info = (com.facebook.imagepipeline.image.ImageInfo) imageInfo;
                            if (!PatchProxy.proxy(new Object[]{id, info, animation}, this, changeQuickRedirect, false,
                                    68875).isSupported && info != null) {
                                // Center the effect vertically on the level view
                                float aspectRatioFloat = (float) info.getWidth() / info.getHeight();
                                // Example: a 750x500 image gives aspect 1.5, and a 1080-pixel-wide
                                // layer gives a height of 720.
                                int height = Math.round(enterViewWebp.getWidth() / aspectRatioFloat);
                                int[] loc = new int[2];
                                view.getLocationOnScreen(loc);
                                int containerY = loc[1];
                                userEnterLevelView.getLocationOnScreen(loc);
                                int userLevelY = loc[1] - containerY;
                                int userLevelHeight = userEnterLevelView.getHeight();
                                // Example: entry view height 120, level row at offset 40 and
                                // height 60 leave 20 below the row; with messageBottomMargin 300
                                // this gives 280, aligning the layer's bottom with the row's
                                // bottom.
                                int bottomMargin = DefaultEntryController.this.messageBottomMargin
                                        - (view.getHeight() - userLevelHeight - userLevelY);
                                paramsEff.height = height;
                                // Subtracting half the extra height centers the layer on the row:
                                // 280 - (720 - 60) / 2 = -50.
                                paramsEff.bottomMargin = bottomMargin - (height - userLevelHeight) / 2;
                                enterViewWebp.setLayoutParams(paramsEff);
                            }
                        }
                    });
                    enterViewWebp.setController(builder.build());
                } else {
                    // Used when there is no center asset: the shared webp layout at a fixed 255dp
                    // height.
                    localAnimView = LayoutInflater.from(this.appContext)
                            .inflate(R.layout.garvinia_view_user_enter_webp, this.containerView, false);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    // 8388691 is Gravity.BOTTOM combined with Gravity.START.
                    params.gravity = 8388691;
                    boolean isPortrait = this.appContext.getResources().getConfiguration().orientation == 1;
                    if (!isPortrait) {
                        // In landscape, the layer is set to the screen width instead of matching
                        // the container.
                        params.width = DisplayUtils.getScreenWidth(this.appContext);
                    }
                    this.containerView.addView(localAnimView, params);
                    ViewGroup.MarginLayoutParams webpMarginParams = (ViewGroup.MarginLayoutParams) localAnimView.getLayoutParams();
                    // Portrait places the layer 157dp below messageBottomMargin; landscape puts it
                    // at the very bottom.
                    webpMarginParams.bottomMargin = isPortrait ? this.messageBottomMargin - SPECIAL_EFFECT_BOTTOM_OFFSET : 0;
                    localAnimView.setLayoutParams(webpMarginParams);
                    HSImageView enterViewWebpContent = (HSImageView) localAnimView.findViewById(R.id.webp_iv);
                    FrameLayout.LayoutParams webpParams = (FrameLayout.LayoutParams) enterViewWebpContent.getLayoutParams();
                    // Fixed 255dp height, the same as type 7 uses.
                    webpParams.height = ResUtil.dpToPxInt(255.0f);
                    enterViewWebpContent.setLayoutParams(webpParams);
                    com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(webpAnimUri);
                    builder.setAutoPlayAnimations(true);
                    enterViewWebpContent.setController(builder.build());
                }
                // The effect layer is passed so that showPanel removes it together with the panel.
                showPanel(view, localAnimView, infoHeader);
            } else {
                // The effect file is not ready yet: hand the asset over to the message manager
                long assetId = infoHeader.mp4AnimAssetId;
                // With no file path, an mp4 asset of resource type 4 may still exist. In that case
                // the entry is not shown here.
                AssetsManager2 assetsManager = ServiceLocator.getService(IGiftService.class).getAssetsManager();
                // Without a matching asset or an assets manager, the panel is shown with no effect
                // layer.
                if (assetsManager != null && findAssetModel(assetsManager, assetId, 4) != null) {
                    DataCenter center = this.dataCenter;
                    if (center != null) {
                        IMessageManager messageManager = center.get("data_message_manager", null);
                        if (messageManager != null && this.appContext instanceof Activity) {
                            // The message carries only the asset id and an empty callback.
                            PrizeNoticeMessage msg = new PrizeNoticeMessage();
                            msg.assetId = assetId;
                            msg.callback = new PrizeNoticeMessage.PrizeNoticeCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                public int firstValue;
                                public int secondValue;
                            };
                            // The true flag is passed to the message manager along with the
                            // message.
                            messageManager.insertMessage(msg, true);
                        }
                        // Whenever a DataCenter exists, the panel is removed without sliding in and
                        // the slot is released.
                        this.containerView.removeView(view);
                        // The slot is released without a call to playNextAnimation, so the next
                        // entry waits for the next add or callback.
                        this.runningCount--;
                        return;
                    }
                }
                // Falls back to the bare panel slide with no effect layer.
                showPanel(view, null, infoHeader);
            }
        }
    }

    /**
     * Text style shared by all entry types: the default config with the normal entry text color.
     * Safe nicknames are used only when the setting is on and the room data marks the viewer as
     * anchor.
     */
    public final ParseConfig createColorConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68935);
        if (proxy.isSupported) {
            return (ParseConfig) proxy.result;
        }
        ParseConfig chatStyle = TextPieceHelper.createDefaultColorConfig();
        chatStyle.stringColor = ResUtil.getColor(R.color.garvinia_user_enter_text_color_normal);
        // Both the setting and the data_is_anchor flag must be true; a missing DataCenter counts
        // as not anchor.
        if (LiveConfigSettingKeys.LIVE_USE_SAFE_NICK_NAME_IN_ANCHOR.getValue().booleanValue()) {
            DataCenter center = this.dataCenter;
            if (center != null && center.get("data_is_anchor", Boolean.FALSE).booleanValue()) {
                chatStyle.showSafeNickName = true;
            }
        }
        return chatStyle;
    }

    /**
     * Flag handed to every slide animation built here. It reads getTorlaRexEnabled from the room
     * environment state and is false when the store, the holder or its value is null.
     */
    public final boolean isFeatureEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68899);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        RoomContextStore store = this.roomContextStore;
        return store != null && store.getLiveRoomEnvStateHolder() != null
                && this.roomContextStore.getLiveRoomEnvStateHolder().getValue() != null
                ? ((InteractState) this.roomContextStore.getLiveRoomEnvStateHolder().getValue()).getTorlaRexEnabled() : false;
    }

    /**
     * Sets the entry text, preferring the localized pattern over the message's own one.
     */
    public final void bindEntryText(TextView textView, EnterEffectMessage.EffectConfig effectConfig) {
        // The translation is preferred only when non-empty; otherwise the message's default
        // pattern is used.
        if (PatchProxy.proxy(new Object[]{textView, effectConfig}, this, changeQuickRedirect, false, 68911).isSupported) {
            return;
        }
        if (textView != null) {
            RichText richText = effectConfig.richText;
            String localizedPattern = null;
            String pattern;
            if (richText != null) {
                pattern = richText.getDefaultPattern();
            } else {
                pattern = null;
            }
            // The translation is looked up only when the rich text has a key.
            if (richText != null && richText.key != null) {
                localizedPattern = I18nCenter.getInstance().translate(richText.key);
                // When the message has no pattern but a translation was found, the key and
                // translation are recorded as a pair.
                if (TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(localizedPattern)) {
                    LogCollector.getInstance().addPair(richText.key, localizedPattern);
                }
            }
            // With neither pattern nor translation, the text view keeps its previous text and only
            // an error is logged.
            if (localizedPattern == null && pattern == null) {
                Logger.e("I18N_MESSAGE", "pattern is null");
            } else {
                // Example: pattern "x" and an empty translation use "x"; a non-empty translation
                // replaces "x".
                textView.setText(TextPieceHelper.buildText(!TextUtils.isEmpty(localizedPattern) ? localizedPattern : pattern,
                        richText, createColorConfig()).text);
            }
        }
    }

    /**
     * Slides the type 8 panel for the effect's duration. On finish it removes the panel and the
     * optional effect layer, lowers runningCount and plays the next entry.
     */
    public final void showPanel(View panelView, View effectView, EnterEffectMessage.EffectConfig effectConfig) {
        if (PatchProxy.proxy(new Object[]{panelView, effectView, effectConfig}, this, changeQuickRedirect, false, 68929).isSupported) {
            return;
        }
        (this.currentAnimation = SlideAnimator.createSlideAnimation(panelView, new AnimatorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEnterAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68880).isSupported) {
                    return;
                }
                // Shaders start only after the slide-in has finished, on the level view inside the
                // panel.
                UserEnterLevelView levelView = (UserEnterLevelView) panelView.findViewById(R.id.view_user_entry);
                if (levelView != null) {
                    levelView.initShaders();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68881).isSupported) {
                    return;
                }
                // Both views are removed before the slot is freed, so the next entry does not
                // overlap them.
                DefaultEntryController.this.containerView.removeView(panelView);
                DefaultEntryController.this.containerView.removeView(effectView);
                // The count drops from 1 to 0, and resetAndPlayNext then starts the next queued
                // message, if any.
                DefaultEntryController.decrementRunningCount(DefaultEntryController.this);
                DefaultEntryController.resetAndPlayNext(DefaultEntryController.this);
            }
        }, 80.0f, ResUtil.dpToPx(40.0f), effectConfig.duration, isFeatureEnabled())).start();
    }
}
