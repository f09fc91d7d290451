/*
 * Presents the live-room comment box: it turns send events from the shared event bus into network
 * requests for plain chat comments, admin and privilege barrages, subscribe emoji comments and
 * recorded audio comments. It then builds local message objects from the responses and hands them
 * to the attached CommentView. attachView and detachView bracket all of this work. Attach reads
 * the room from the DataCenter, resets the one-at-a-time send flags and opens the
 * CompositeDisposable that every request joins; detach disposes it and drops the room. Chat,
 * admin, privilege and audio sends report their outcome on the bus as a SendCommentResult, and
 * every kind of successful send adds one to a shared comment counter. Room verify messages from
 * the message manager toggle chat, danmaku, gift, digg, banner and audio-comment permissions on
 * the room and publish related flags into the DataCenter.
 */
package app.live.comment2;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.model.Barrage;
import com.bytedance.android.livesdk.chatroom.model.ChatResult;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.events.EventBus;
import app.live.datacenter.util.MessageConstructHelper;
import app.live.message.presenter.BasePresenter2;
import app.live.room.LiveRoomViewModel;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager;
import app.live.banner.LiveWidgetHost;
import app.live.comment.audio.AudioCommentController;
import app.user.model.UserService2;
import app.user.model2.UserInfo;
import app.live.message.AudioChatUpdateMessage;
import app.live.message.AudioChatMessage;
import app.live.message.BaseMessage;
import app.live.message.ChatMessage2;
import app.live.message.EmojiChatMessage;
import app.live.message.RoomVerifyMessage;
import app.live.room.chat.RichText;
import app.live.room.chat.TextPiece;
import app.live.room.chat.TextPieceUser;
import message.type.MessageType;
import app.chat.event.BaseSendEvent;
import app.chat.event.EventSubject;
import app.chat.event.SendAudioEvent;
import app.chat.event.SendBarrageEvent;
import app.chat.event.SendCommentResult;
import app.chat.event.SendSubscribeEmojiEvent;
import app.screenchat.decoder.PrivilegeBarrageResponse;
import app.core.ServiceLocator;
import app.network.api.NetworkManager;
import app.live.chatroom.proto.ChatMessage;
import app.live.episode3.EpisodeInfo;
import app.live.episode3.AudioMessageSender;
import app.live.episode3.TextMessageSender;
import app.live.episode2.SeekMessageFetchUtilKt;
import app.live.model.state.IconGrayCommand;
import app.gift.trace.GiftWidgetTraceHelper;
import app.comment.model.CommentModelDefaults;
import app.comment.model.DefaultHolder;
import app.comment.model.CommentType;
import app.comment.stats.CommentCountStats;
import app.torlarex.widget.ContextLocator;
import app.torlarex.widget.LiveContextProvider;
import app.event3.ViewModelExtensionsKt;
import app.event3.ValueCell;
import app.combo.ComboCounter;
import com.bytedance.live.datacontext.IConstantNullable;
import app.live.comment.util.AudioCommentLog;
import live.privilege.chat.service.DialogManager;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.Response;
import g.a.f0.e0.f;
import kotlin.collections.MapsKt;
import app.common.util.rx.RxTransformers;
import kotlin.Pair;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnMessageListener so the message manager can deliver room verify messages. Implements
 * AudioCommentController.RecordListener so the audio controller created in attachView can hand
 * back finished recordings and raw PCM buffers.
 */
public class ChatCommentPresenter extends BasePresenter2<ChatCommentPresenter.CommentView> implements OnMessageListener, AudioCommentController.RecordListener {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; while no patch is installed
     * for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds every in-flight request subscription. It is null before attachView and after
     * detachView, and each send path treats null as detached: it reports a failed
     * SendCommentResult instead of sending.
     */
    public CompositeDisposable commentDisposables;
    /**
     * Created anew in each attachView with this presenter as its listener. stopAudioRecording
     * dereferences it, so recording can only be stopped after an attach.
     */
    public AudioCommentController audioCommentHelper;
    /**
     * Read from the DataCenter key data_room on attach and cleared on detach. The send paths read
     * its id, request id and labels, and room verify handling mutates its auth status in place.
     */
    public Room room;
    /**
     * Allows one admin or privilege barrage in flight at a time. handleAdminComment clears it
     * before sending, and all four barrage callbacks (admin and privilege, success and error) set
     * it back to true.
     */
    public boolean adminSendable = true;
    /**
     * Allows one chat comment in flight at a time: handleChatComment clears it, and both chat
     * callbacks restore it. handleSubscribeComment also refuses to send while it is false, but
     * never changes it.
     */
    public boolean commentSendable = true;
    /**
     * Counts audio uploads in flight: requestAudioComment increments it, and both audio callbacks
     * decrement it. Requests are refused while it is above 2, so at most three run at once. For
     * example, with 3 pending, a fourth request gets an immediate failure result.
     */
    public int pendingAudioRequests = 0;
    /**
     * Last danmaku state chosen by room verify actions 5 and 6 and passed on to the view; it
     * starts true and attachView does not reset it.
     */
    public boolean danmakuEnabled = true;

    @Override
    public void onRecordFinished(String finishAudio, long time, boolean fromInit) {
        // PatchProxy.proxy boxes the arguments (a boolean becomes byte 1 or 0) and reports
        // isSupported when a hot patch has handled the call. Only otherwise does the local body
        // run, and the same guard opens each method in this class.
        if (!PatchProxy.proxy(new Object[]{finishAudio, Long.valueOf(time), Byte.valueOf(fromInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68089).isSupported) {
            requestAudioComment(finishAudio, time, fromInit);
        }
    }

    @Override
    public void attachView(CommentView view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68073).isSupported) {
            super.attachView(view);
            // The room is taken from the DataCenter once per attach; later changes to data_room
            // are not picked up until the next attach.
            this.room = (Room) this.dataCenter.get("data_room");
            // Both flags are reset because disposing the previous subscriptions stops their
            // callbacks, which would otherwise leave a flag false and block sending.
            this.adminSendable = true;
            this.commentSendable = true;
            if (this.messageManager != null) {
                // Registers only for the room verify message type; onMessage still checks the type
                // itself before acting.
                this.messageManager.addMessageListener(MessageType.ROOM_VERIFY.getIntType(), this);
            }
            // Any previous container is disposed first, so a repeated attach does not keep an
            // older bus subscription delivering every event twice.
            if (this.commentDisposables != null) {
                this.commentDisposables.dispose();
            }
            this.commentDisposables = new CompositeDisposable();
            // observeMain delivers EventSubject events on the main thread. Adding the subscription
            // to commentDisposables means detachView ends it together with the requests.
            this.commentDisposables.add(EventBus.getInstance().observeMain(EventSubject.class).subscribe(this::onRoomEvent));
            this.audioCommentHelper = new AudioCommentController(this.dataCenter, this);
        }
    }

    /**
     * Dispatches bus events by runtime type, ignoring them while no view is attached. The
     * instanceof tests run in order, so an event that is a BaseSendEvent goes to the chat path
     * even if it also matches a later type.
     */
    public void onRoomEvent(EventSubject event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 68082).isSupported && ((CommentView) this.view) != null && event != null) {
            if (event instanceof BaseSendEvent) {
                handleChatComment((BaseSendEvent) event);
            } else if (event instanceof SendBarrageEvent) {
                handleAdminComment((SendBarrageEvent) event);
            } else if (event instanceof SendSubscribeEmojiEvent) {
                handleSubscribeComment((SendSubscribeEmojiEvent) event);
            }
        }
    }

    /**
     * Handles a finished audio upload. It frees a pending slot, reports success, turns the
     * server's ChatMessage into an update message for the view, counts the comment and closes the
     * audio log.
     */
    public void onAudioCommentSuccess(SendAudioEvent commentEvent, String audioPath, boolean fromInit, long duration, ApiResponse response) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, audioPath, Byte.valueOf(fromInit ? (byte) 1 : (byte) 0), Long.valueOf(duration), response}, this, changeQuickRedirect, false, 68080).isSupported) {
            // The slot is freed and the result posted before the view check, so a detached view
            // still releases capacity, and bus listeners still learn the outcome.
            this.pendingAudioRequests--;
            EventBus.getInstance().post(new SendCommentResult(commentEvent, true));
            if (this.view == null) {
                AudioCommentLog.warn("audio", "request success but view interface is null");
                return;
            }
            // The response data is a ChatMessage proto. Its message id, as a string, becomes the
            // update message's cachedPath, and its content is copied across.
            ChatMessage result = (ChatMessage) response.data;
            AudioChatUpdateMessage audioChatUpdateMessage = MessageConstructHelper.createAudioUpdateMessage(audioPath);
            // The update message ends with state 0 and status 13 on success. The error path uses
            // state 1 and status 1, and requestAudioComment uses state 2 while the upload runs.
            audioChatUpdateMessage.isActive = fromInit;
            audioChatUpdateMessage.cachedPath = String.valueOf(result.getMsgId());
            audioChatUpdateMessage.state = 0;
            audioChatUpdateMessage.content = result.getContent();
            audioChatUpdateMessage.status = 13;
            audioChatUpdateMessage.audioDuration = duration;
            ((CommentView) this.view).onAudioCommentSent(commentEvent, audioChatUpdateMessage);
            // count the sent audio comment
            ContextLocator contextLocator = ContextLocator.INSTANCE;
            // Adds one to the comment count on the ComboCounter held in the context provider's
            // interactivity stat. A null provider, cell or value skips the count without error,
            // and the two nested guards let a patch replace either the static entry or its
            // companion body. The four later copies behave the same way.
            if (!PatchProxy.proxy(new Object[]{contextLocator}, null, CommentCountStats.changeQuickRedirect, true, 67382).isSupported) {
                CommentCountStats.Companion companion = CommentCountStats.Companion;
                if (!PatchProxy.proxy(new Object[]{contextLocator}, companion, CommentCountStats.Companion.changeQuickRedirect, false, 67373).isSupported) {
                    LiveContextProvider provider = ContextLocator.getProvider();
                    if (provider != null) {
                        IConstantNullable counterCell = provider.getInteractivityStat();
                        if (counterCell != null) {
                            ComboCounter stats = (ComboCounter) counterCell.getValue();
                            if (stats != null) {
                                stats.setCommentCount(stats.getCommentCount() + 1);
                            }
                        }
                    }
                }
            }
            // Closes the "audio" log span opened by AudioCommentLog.begin in requestAudioComment;
            // failure paths log an error instead.
            AudioCommentLog.end("audio");
        }
    }

    /**
     * Logs the failure, frees the pending slot and posts a failed result, then gives the view a
     * failure update message for the same recording path and duration.
     */
    public void onAudioCommentError(SendAudioEvent commentEvent, String audioPath, boolean fromInit, long duration, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, audioPath, Byte.valueOf(fromInit ? (byte) 1 : (byte) 0), Long.valueOf(duration), throwable}, this, changeQuickRedirect, false, 68088).isSupported) {
            AudioCommentLog.error("audio", throwable.getMessage(), throwable);
            this.pendingAudioRequests--;
            EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
            if (this.view != null) {
                AudioChatUpdateMessage audioChatUpdateMessage = MessageConstructHelper.createAudioUpdateMessage(audioPath);
                audioChatUpdateMessage.isActive = fromInit;
                audioChatUpdateMessage.state = 1;
                audioChatUpdateMessage.status = 1;
                audioChatUpdateMessage.audioDuration = duration;
                // Only Exceptions reach the view. Another kind of Throwable is still logged and
                // posted on the bus, but the view is not told.
                if (throwable instanceof Exception) {
                    ((CommentView) this.view).onAudioCommentFailed((Exception) throwable, audioChatUpdateMessage);
                }
            }
        }
    }

    /**
     * Restores adminSendable so another barrage can be tried, and passes the event's style back so
     * the view knows which barrage kind failed.
     */
    public void onAdminCommentError(SendBarrageEvent commentEvent, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, throwable}, this, changeQuickRedirect, false, 68084).isSupported) {
            AudioCommentLog.error("admin", throwable.getMessage(), throwable);
            EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
            this.adminSendable = true;
            CommentView view = (CommentView) this.view;
            if (view != null && (throwable instanceof Exception)) {
                view.onAdminCommentFailed((Exception) throwable, commentEvent.getStyle());
            }
        }
    }

    /**
     * Handles a sent privilege barrage: posts success, reopens barrage sending, hands the raw
     * response to the view and counts the comment.
     */
    public void onPrivilegeCommentSuccess(SendBarrageEvent commentEvent, PrivilegeBarrageResponse data) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, data}, this, changeQuickRedirect, false, 68095).isSupported) {
            EventBus.getInstance().post(new SendCommentResult(commentEvent, true));
            this.adminSendable = true;
            CommentView view = (CommentView) this.view;
            if (view == null) {
                // With no view, the method returns before counting, so the comment counter only
                // moves when a view received the result.
                AudioCommentLog.warn("privilege", "request success but view interface is null");
                return;
            }
            view.onPrivilegeCommentSent(commentEvent, data);
            // count the sent privilege comment
            ContextLocator contextLocator = ContextLocator.INSTANCE;
            if (!PatchProxy.proxy(new Object[]{contextLocator}, null, CommentCountStats.changeQuickRedirect, true, 67384).isSupported) {
                CommentCountStats.Companion companion = CommentCountStats.Companion;
                if (!PatchProxy.proxy(new Object[]{contextLocator}, companion, CommentCountStats.Companion.changeQuickRedirect, false, 67375).isSupported) {
                    LiveContextProvider provider = ContextLocator.getProvider();
                    if (provider != null) {
                        IConstantNullable counterCell = provider.getInteractivityStat();
                        if (counterCell != null) {
                            ComboCounter stats = (ComboCounter) counterCell.getValue();
                            if (stats != null) {
                                stats.setCommentCount(stats.getCommentCount() + 1);
                            }
                        }
                    }
                }
            }
            // Ends the "privilege" log span that handleAdminComment opens when the style is above
            // 0.
            AudioCommentLog.end("privilege");
        }
    }

    /**
     * Privilege failures share onAdminCommentFailed with admin failures; the style argument is
     * what tells them apart.
     */
    public void onPrivilegeCommentError(SendBarrageEvent commentEvent, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, throwable}, this, changeQuickRedirect, false, 68076).isSupported) {
            AudioCommentLog.error("privilege", throwable.getMessage(), throwable);
            EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
            this.adminSendable = true;
            CommentView view = (CommentView) this.view;
            if (view != null && (throwable instanceof Exception)) {
                view.onAdminCommentFailed((Exception) throwable, commentEvent.getStyle());
            }
        }
    }

    /**
     * Handles a sent admin barrage. The response data is cast to Barrage for the view, then the
     * comment is counted and the "admin" log span closed.
     */
    public void onAdminCommentSuccess(SendBarrageEvent commentEvent, ApiResponse response) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, response}, this, changeQuickRedirect, false, 68091).isSupported) {
            EventBus.getInstance().post(new SendCommentResult(commentEvent, true));
            this.adminSendable = true;
            CommentView view = (CommentView) this.view;
            if (view == null) {
                AudioCommentLog.warn("admin", "request success but view interface is null");
                return;
            }
            view.onAdminCommentSent(commentEvent, (Barrage) response.data);
            // count the sent admin comment
            ContextLocator contextLocator = ContextLocator.INSTANCE;
            if (!PatchProxy.proxy(new Object[]{contextLocator}, null, CommentCountStats.changeQuickRedirect, true, 67379).isSupported) {
                CommentCountStats.Companion companion = CommentCountStats.Companion;
                if (!PatchProxy.proxy(new Object[]{contextLocator}, companion, CommentCountStats.Companion.changeQuickRedirect, false, 67370).isSupported) {
                    LiveContextProvider provider = ContextLocator.getProvider();
                    if (provider != null) {
                        IConstantNullable counterCell = provider.getInteractivityStat();
                        if (counterCell != null) {
                            ComboCounter stats = (ComboCounter) counterCell.getValue();
                            if (stats != null) {
                                stats.setCommentCount(stats.getCommentCount() + 1);
                            }
                        }
                    }
                }
            }
            AudioCommentLog.end("admin");
        }
    }

    /**
     * Handles a sent chat comment. It reopens chat sending, builds a ChatMessage2 from the
     * ChatResult and the current user, gives it to the view and counts the comment.
     */
    public void onChatCommentSuccess(BaseSendEvent commentEvent, ApiResponse response) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, response}, this, changeQuickRedirect, false, 68094).isSupported) {
            EventBus.getInstance().post(new SendCommentResult(commentEvent, true));
            // The flag is restored before the view check, so a missing view still leaves chat
            // sending unblocked.
            this.commentSendable = true;
            CommentView view = (CommentView) this.view;
            if (view == null) {
                AudioCommentLog.warn("comment", "request success but view interface is null");
                return;
            }
            ChatResult chatResult = (ChatResult) response.data;
            // The current account from the user service is used both to find the user's own entry
            // in the display text and as the last fallback sender.
            UserService2 userService = ServiceLocator.getService(IUserService.class).user();
            long roomId = this.room.getId();
            User real = chatResult.getUser();
            UserInfo currentUser = userService.getCurrentUser();
            // A patch may supply the whole ChatMessage2; otherwise the message is assembled inline
            // from the ChatResult below.
            PatchProxyResult constructResult = PatchProxy.proxy(new Object[]{Long.valueOf(roomId), chatResult, real, currentUser}, null, MessageConstructHelper.changeQuickRedirect, true, 37003);
            ChatMessage2 chatMessage;
            if (constructResult.isSupported) {
                chatMessage = (ChatMessage2) constructResult.result;
            } else {
                chatMessage = new ChatMessage2();
                chatMessage.chatId = chatResult.getMsgId();
                // The header type here comes from the room.chat package, not the imported message
                // BaseMessage. It carries room id, message id, display text and showMsg set to
                // true.
                app.live.room.chat.BaseMessage common = new app.live.room.chat.BaseMessage();
                common.roomId = roomId;
                common.messageId = chatResult.getMsgId();
                common.showMsg = true;
                common.displayText = chatResult.getDisplayText();
                chatMessage.setBaseMessage(common);
                RichText displayText = chatResult.getDisplayText();
                // the current user as mentioned in the display text, if any
                User mentionedSelf = null;
                // Scans the rich display text for the first piece whose user has the current
                // account's id and stops there. Pieces without a user value, or with a null user,
                // are skipped.
                if (displayText != null && !CollectionUtils.isEmpty(displayText.pieces)) {
                    for (TextPiece piece : displayText.pieces) {
                        TextPieceUser pieceUser = piece.userValue;
                        if (pieceUser != null) {
                            User pieceUserValue = pieceUser.user;
                            if (pieceUserValue != null && MessageConstructHelper.isSameUser(pieceUserValue, currentUser.getId())) {
                                mentionedSelf = piece.userValue.user;
                                break;
                            }
                        }
                    }
                }
                chatMessage.backgroundImage = chatResult.getBackground();
                chatMessage.text = chatResult.getContent();
                chatMessage.fullScreenTextColor = chatResult.getFullScreenTextColor();
                // Chooses the sender in priority order. The user from the matching display text
                // piece comes first, then the user the server returned, then one built from the
                // local current account. For example, a result with no matching piece and a null
                // user falls through to User.from(currentUser).
                if (mentionedSelf != null) {
                    chatMessage.user = mentionedSelf;
                } else if (real != null) {
                    chatMessage.user = real;
                } else {
                    chatMessage.user = User.from(currentUser);
                }
            }
            // These fields apply to patched and locally built messages alike. The id string and
            // chat flag are always set; the landscape area is set only when the result carries
            // one.
            chatMessage.msgIdString = String.valueOf(chatResult.getMsgId());
            chatMessage.chatFlag = true;
            ChatResult.LandscapeAreaCommon landscapeAreaCommon = chatResult.landscapeAreaCommon;
            if (landscapeAreaCommon != null) {
                chatMessage.landscapeArea = landscapeAreaCommon.toCommon();
            }
            view.onChatCommentSent(commentEvent, chatMessage);
            // count the sent chat comment
            ContextLocator contextLocator = ContextLocator.INSTANCE;
            if (!PatchProxy.proxy(new Object[]{contextLocator}, null, CommentCountStats.changeQuickRedirect, true, 67380).isSupported) {
                CommentCountStats.Companion companion = CommentCountStats.Companion;
                if (!PatchProxy.proxy(new Object[]{contextLocator}, companion, CommentCountStats.Companion.changeQuickRedirect, false, 67371).isSupported) {
                    LiveContextProvider provider = ContextLocator.getProvider();
                    if (provider != null) {
                        IConstantNullable counterCell = provider.getInteractivityStat();
                        if (counterCell != null) {
                            ComboCounter stats = (ComboCounter) counterCell.getValue();
                            if (stats != null) {
                                stats.setCommentCount(stats.getCommentCount() + 1);
                            }
                        }
                    }
                }
            }
            // Closes the "comment" log span opened at the start of handleChatComment.
            AudioCommentLog.end("comment");
        }
    }

    /**
     * Logs, posts a failed result and restores commentSendable; the view receives the failure only
     * when the throwable is an Exception.
     */
    public void onChatCommentError(BaseSendEvent commentEvent, Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, throwable}, this, changeQuickRedirect, false, 68086).isSupported) {
            AudioCommentLog.error("comment", throwable.getMessage(), throwable);
            EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
            this.commentSendable = true;
            CommentView view = (CommentView) this.view;
            if (view != null && (throwable instanceof Exception)) {
                view.onChatCommentFailed((Exception) throwable);
            }
        }
    }

    /**
     * Handles the barrage history response requested for a subscribe emoji comment. It turns the
     * ChatResult into an EmojiChatMessage, hands it to the view and counts it. It changes no send
     * flag and posts no SendCommentResult.
     */
    public void onSubscribeCommentSuccess(SendSubscribeEmojiEvent commentEvent, Response response) {
        if (!PatchProxy.proxy(new Object[]{commentEvent, response}, this, changeQuickRedirect, false, 68097).isSupported) {
            CommentView view = (CommentView) this.view;
            if (view == null) {
                AudioCommentLog.warn("subscribe", "request success but view interface is null");
                return;
            }
            // The "subscribe" log span is closed as soon as a view is present, before the message
            // is built.
            AudioCommentLog.end("subscribe");
            ChatResult result = (ChatResult) response.data;
            long roomId = this.room.getId();
            // A patch may supply the EmojiChatMessage; otherwise it is built from the result
            // below.
            PatchProxyResult constructResult = PatchProxy.proxy(new Object[]{Long.valueOf(roomId), result}, null, MessageConstructHelper.changeQuickRedirect, true, 36993);
            EmojiChatMessage emojiMsgObject;
            if (constructResult.isSupported) {
                emojiMsgObject = (EmojiChatMessage) constructResult.result;
            } else {
                emojiMsgObject = new EmojiChatMessage();
                // The emoji content takes the rich display text, while the default content keeps
                // the plain text form of the same result.
                emojiMsgObject.emojiContent = result.displayText;
                emojiMsgObject.defaultContent = result.getContent();
                emojiMsgObject.user = result.user;
                app.live.room.chat.BaseMessage common = new app.live.room.chat.BaseMessage();
                common.roomId = roomId;
                common.messageId = result.getMsgId();
                common.showMsg = true;
                common.displayText = result.getDisplayText();
                emojiMsgObject.setBaseMessage(common);
            }
            // Applied after either branch: a send time of 0 and the local-insert flag mark the
            // message as inserted by this client rather than received from the message stream.
            emojiMsgObject.sendTime = 0L;
            emojiMsgObject.isLocalInsertMsg = true;
            view.onSubscribeCommentSent(commentEvent, emojiMsgObject);
            // count the sent subscribe emoji comment
            ContextLocator contextLocator = ContextLocator.INSTANCE;
            if (!PatchProxy.proxy(new Object[]{contextLocator}, null, CommentCountStats.changeQuickRedirect, true, 67381).isSupported) {
                CommentCountStats.Companion companion = CommentCountStats.Companion;
                if (!PatchProxy.proxy(new Object[]{contextLocator}, companion, CommentCountStats.Companion.changeQuickRedirect, false, 67372).isSupported) {
                    LiveContextProvider provider = ContextLocator.getProvider();
                    if (provider != null) {
                        IConstantNullable counterCell = provider.getInteractivityStat();
                        if (counterCell != null) {
                            ComboCounter stats = (ComboCounter) counterCell.getValue();
                            if (stats != null) {
                                stats.setCommentCount(stats.getCommentCount() + 1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPcmData(short[] pcmData) {
        if (!PatchProxy.proxy(new Object[]{pcmData}, this, changeQuickRedirect, false, 68098).isSupported) {
            ((CommentView) this.view).onAudioData(pcmData);
        }
    }

    /**
     * Logs the failure and forwards Exceptions to the view; no SendCommentResult is posted for the
     * subscribe path.
     */
    public void onSubscribeCommentError(Throwable throwable) {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 68074).isSupported) {
            AudioCommentLog.error("subscribe", throwable.getMessage(), throwable);
            CommentView view = (CommentView) this.view;
            if (view != null && (throwable instanceof Exception)) {
                view.onSubscribeCommentFailed((Exception) throwable);
            }
        }
    }

    /**
     * Starts uploading a recorded audio comment. It checks capacity, shows a sending message in
     * the view, builds the sender with room and optional playback data, and subscribes so the
     * response reaches the audio callbacks.
     */
    public void requestAudioComment(String audioPath, long duration, boolean fromInit) {
        if (!PatchProxy.proxy(new Object[]{audioPath, Long.valueOf(duration), Byte.valueOf(fromInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68090).isSupported) {
            AudioCommentLog.begin("audio");
            // The event is built before the checks so that even a refused request posts a
            // SendCommentResult tied to this recording; its args carry ENTER_LIVE_SOURCE as null.
            HashMap args = new HashMap<>();
            args.put("live.intent.extra.ENTER_LIVE_SOURCE", null);
            SendAudioEvent commentEvent = new SendAudioEvent(audioPath, EventSubject.Sender.CommentWidget, args);
            // Refused while detached, for an empty path, or once more than 2 uploads are pending;
            // the counter only rises after these checks pass.
            if (this.commentDisposables == null || TextUtils.isEmpty(audioPath) || this.pendingAudioRequests > 2) {
                EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
                return;
            }
            this.pendingAudioRequests++;
            // Prefers the in-room user stored in the DataCenter and falls back to the current
            // account. The user is only used when a new audio message is created.
            UserInfo user = (UserInfo) this.dataCenter.get("data_user_in_room");
            if (user == null) {
                user = ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            }
            AudioChatMessage commentMsg;
            // A fromInit recording updates an existing item through an update message with status
            // 1. Otherwise a new audio message is created for this room, path, duration and user,
            // with retryCount 1.
            if (fromInit) {
                AudioChatUpdateMessage updateMsg = MessageConstructHelper.createAudioUpdateMessage(audioPath);
                commentMsg = updateMsg;
                commentMsg.isLocalInsertMsg = true;
                updateMsg.status = 1;
            } else {
                commentMsg = MessageConstructHelper.createAudioMessage(this.room.getId(), audioPath, duration, User.from(user));
                commentMsg.isLocalInsertMsg = true;
                commentMsg.retryCount = 1;
            }
            // State 2 marks the message as sending; the view shows it before the upload starts.
            commentMsg.state = 2;
            ((CommentView) this.view).onCommentSending(commentEvent, commentMsg);
            AudioMessageSender sender = new AudioMessageSender(this.room.getId(), duration);
            LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate(this.dataCenter);
            // In merged playback mode, the sender also carries the current playback position and
            // episode info. The stage id is 2 when the view model reports stage two, and 1
            // otherwise.
            if (liveRoomViewModel != null && liveRoomViewModel.isMergeValvoDor()) {
                long currentPlaybackPosition = SeekMessageFetchUtilKt.getCurrentPlaybackPosition(this.dataCenter);
                int stageId = 1;
                if (liveRoomViewModel.isEpisodeStageTwo()) {
                    stageId = 2;
                }
                sender.setFlowTimeAndEpisode(currentPlaybackPosition, new EpisodeInfo(liveRoomViewModel.getEpisodeId(), stageId));
            }
            Observable observable = sender.sendAudioMessage(new f("application/octet-stream", new File(audioPath)));
            // Both callbacks capture the same event, path, init flag and duration, so success and
            // failure can rebuild the update message for the same recording.
            this.commentDisposables.add(observable.subscribe((Consumer<ApiResponse>) response -> onAudioCommentSuccess(commentEvent, audioPath, fromInit, duration, response),
                    (Consumer<Throwable>) throwable -> onAudioCommentError(commentEvent, audioPath, fromInit, duration, throwable)));
        }
    }

    /**
     * Sends an admin barrage, or a privilege barrage when the event's style is above 0. Both kinds
     * share the adminSendable guard and report back through their own success and error callbacks.
     */
    public void handleAdminComment(SendBarrageEvent commentEvent) {
        if (!PatchProxy.proxy(new Object[]{commentEvent}, this, changeQuickRedirect, false, 68079).isSupported) {
            // The log tag is chosen before the guard check, so a refused send still opens a span
            // under the tag matching its style.
            if (commentEvent.getStyle() > 0) {
                AudioCommentLog.begin("privilege");
            } else {
                AudioCommentLog.begin("admin");
            }
            if (this.commentDisposables == null || TextUtils.isEmpty(commentEvent.getContent()) || !this.adminSendable) {
                EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
                return;
            }
            String enter_source = null;
            // The enter source is kept only when the args value is a String. Anything else leaves
            // it null, and the parameter is then dropped from the request.
            if (commentEvent.getArgs().get("live.intent.extra.ENTER_LIVE_SOURCE") instanceof String) {
                enter_source = (String) commentEvent.getArgs().get("live.intent.extra.ENTER_LIVE_SOURCE");
            }
            // Cleared before either request is made, so a second barrage sent before the first
            // answers is refused by the check above.
            this.adminSendable = false;
            if (commentEvent.getStyle() > 0) {
                // A styled barrage goes to the privilege barrage service with content and style,
                // then returns, so the admin request below is skipped.
                this.commentDisposables.add(DialogManager.getPrivilegeBarrage().sendPrivilegeBarrage(commentEvent.getContent(), commentEvent.getStyle()).subscribe(data -> onPrivilegeCommentSuccess(commentEvent, data), throwable -> onPrivilegeCommentError(commentEvent, throwable)));
                return;
            }
            CompositeDisposable disposable = this.commentDisposables;
            String content = commentEvent.getContent();
            long roomId = this.room.getId();
            String requestId = this.room.getRequestId();
            String labels = this.room.labels;
            // A patch may supply the whole request observable; otherwise it is built from the
            // RoomRetrofitApi service below.
            PatchProxyResult barrageResult = PatchProxy.proxy(new Object[]{content, Long.valueOf(roomId), requestId, labels, enter_source}, null, CommentModelDefaults.changeQuickRedirect, true, 67396);
            Observable barrageObservable;
            if (barrageResult.isSupported) {
                barrageObservable = (Observable) barrageResult.result;
            } else {
                RoomRetrofitApi api = NetworkManager.getInstance().getService(RoomRetrofitApi.class);
                PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{content, Long.valueOf(roomId), requestId, labels, enter_source}, null, CommentModelDefaults.changeQuickRedirect, true, 67398);
                HashMap params;
                if (paramsResult.isSupported) {
                    params = (HashMap) paramsResult.result;
                } else {
                    // Builds the five form fields. room_id is never null because it comes from
                    // String.valueOf on the long id; the other four may be null.
                    Pair[] pairs = new Pair[5];
                    pairs[0] = new Pair<>("content", content);
                    pairs[1] = new Pair<>("room_id", String.valueOf(roomId));
                    pairs[2] = new Pair<>("request_id", requestId);
                    pairs[3] = new Pair<>("common_label_list", labels);
                    pairs[4] = new Pair<>("enter_source", enter_source);
                    Map map = MapsKt.mapOf(pairs);
                    // drop parameters without a value
                    HashMap nonNullParams = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (entry.getValue() != null) {
                            nonNullParams.put(entry.getKey(), entry.getValue());
                        }
                    }
                    params = new HashMap<>(nonNullParams);
                }
                // applySchedulers is composed onto the request before it is subscribed, so the
                // admin callbacks receive its result through those schedulers.
                barrageObservable = api.sendBarrage(params).compose(RxTransformers.applySchedulers());
            }
            disposable.add(barrageObservable.subscribe((Consumer<ApiResponse>) response -> onAdminCommentSuccess(commentEvent, response),
                    (Consumer<Throwable>) throwable -> onAdminCommentError(commentEvent, throwable)));
        }
    }

    /**
     * Sends a plain chat comment. It works out the comment type from the event args, adds playback
     * data in merged mode, builds the form fields from the TextMessageSender and routes the
     * response to the chat callbacks.
     */
    public void handleChatComment(BaseSendEvent commentEvent) {
        if (!PatchProxy.proxy(new Object[]{commentEvent}, this, changeQuickRedirect, false, 68081).isSupported) {
            AudioCommentLog.begin("comment");
            if (this.commentDisposables == null || TextUtils.isEmpty(commentEvent.getContent()) || !this.commentSendable) {
                EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
                // The warning records which guard refused the send: empty content or a chat send
                // still in flight.
                AudioCommentLog.warn("comment", "content empty: " + TextUtils.isEmpty(commentEvent.getContent()) + ", could send comment: " + this.commentSendable);
                return;
            }
            String trace = null;
            // As with barrages, the enter source is used only when the args value is a String;
            // otherwise it stays null and is omitted from the request.
            if (commentEvent.getArgs().get("live.intent.extra.ENTER_LIVE_SOURCE") instanceof String) {
                trace = (String) commentEvent.getArgs().get("live.intent.extra.ENTER_LIVE_SOURCE");
            }
            // Cleared before the request, so further chat comments are refused until
            // onChatCommentSuccess or onChatCommentError runs.
            this.commentSendable = false;
            DefaultHolder defaultHolder = DefaultHolder.INSTANCE;
            PatchProxyResult quickResult = PatchProxy.proxy(new Object[]{commentEvent}, defaultHolder, DefaultHolder.changeQuickRedirect, false, 67392);
            // quick comments and hot message quick comments are sent with type 1
            int type;
            if (quickResult.isSupported) {
                type = ((Boolean) quickResult.result).booleanValue() ? 1 : 0;
            } else {
                PatchProxyResult quickCommentResult = PatchProxy.proxy(new Object[]{commentEvent}, defaultHolder, DefaultHolder.changeQuickRedirect, false, 67390);
                boolean isQuickComment;
                if (quickCommentResult.isSupported) {
                    isQuickComment = (Boolean) quickCommentResult.result;
                } else {
                    // quickCommentType is read from the event args, and a missing value or one of
                    // another class counts as CommentType.DEFAULT, giving type 0. QUICK_COMMENT
                    // gives 1 at once; HOT_MSG_QUICK_COMMENT gives 1 through the second check.
                    Object typeValue = commentEvent.getArgs().get("quickCommentType");
                    CommentType commentType = typeValue instanceof CommentType ? (CommentType) typeValue : null;
                    isQuickComment = (commentType == null ? CommentType.DEFAULT : commentType) == CommentType.QUICK_COMMENT;
                }
                if (!isQuickComment) {
                    PatchProxyResult hotQuickResult = PatchProxy.proxy(new Object[]{commentEvent}, defaultHolder, DefaultHolder.changeQuickRedirect, false, 67391);
                    boolean isHotQuickComment;
                    if (hotQuickResult.isSupported) {
                        isHotQuickComment = (Boolean) hotQuickResult.result;
                    } else {
                        Object typeValue = commentEvent.getArgs().get("quickCommentType");
                        CommentType commentType = typeValue instanceof CommentType ? (CommentType) typeValue : null;
                        isHotQuickComment = (commentType == null ? CommentType.DEFAULT : commentType) == CommentType.HOT_MSG_QUICK_COMMENT;
                    }
                    type = isHotQuickComment ? 1 : 0;
                } else {
                    type = 1;
                }
            }
            // The sender object holds every value the request needs; the parameter builder below
            // reads its fields rather than the event.
            TextMessageSender message = new TextMessageSender(this.room.getId(), commentEvent.getContent(), type, this.room.getRequestId(), this.room.labels, trace);
            LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate(this.dataCenter);
            // In merged playback mode, the agree id is cleared, the flow time becomes the current
            // playback position, the color value is set, and episode info is added, with stage 2
            // for stage two and 1 otherwise.
            if (liveRoomViewModel != null && liveRoomViewModel.isMergeValvoDor()) {
                long currentPlaybackPosition = SeekMessageFetchUtilKt.getCurrentPlaybackPosition(this.dataCenter);
                int stageId = 1;
                if (liveRoomViewModel.isEpisodeStageTwo()) {
                    stageId = 2;
                }
                EpisodeInfo episodeInfo = new EpisodeInfo(liveRoomViewModel.getEpisodeId(), stageId);
                if (!PatchProxy.proxy(new Object[]{null, Long.valueOf(currentPlaybackPosition), "", episodeInfo}, message, TextMessageSender.changeQuickRedirect, false, 69993).isSupported) {
                    message.agreeMsgId = null;
                    message.flowTime = currentPlaybackPosition;
                    message.colorValue = "";
                    message.episodeInfo = episodeInfo;
                }
            }
            CompositeDisposable disposable = this.commentDisposables;
            // A patch may supply the request observable; otherwise it is built here from the
            // sender's fields.
            PatchProxyResult sendResult = PatchProxy.proxy(new Object[0], message, TextMessageSender.changeQuickRedirect, false, 69992);
            Observable sendObservable;
            if (sendResult.isSupported) {
                sendObservable = (Observable) sendResult.result;
            } else {
                RoomRetrofitApi api = NetworkManager.getInstance().getService(RoomRetrofitApi.class);
                PatchProxyResult paramsResult = PatchProxy.proxy(new Object[0], message, TextMessageSender.changeQuickRedirect, false, 69994);
                HashMap params;
                if (paramsResult.isSupported) {
                    params = (HashMap) paramsResult.result;
                } else {
                    // Builds ten form fields. The numeric ones are turned into strings only when
                    // present; for example, a flowTime of 12000 becomes "12000", and a null
                    // agreeMsgId stays null.
                    Pair[] pairs = new Pair[10];
                    pairs[0] = new Pair<>("content", message.content);
                    pairs[1] = new Pair<>("room_id", String.valueOf(message.roomId));
                    pairs[2] = new Pair<>("request_id", message.requestId);
                    pairs[3] = new Pair<>("common_label_list", message.labels);
                    pairs[4] = new Pair<>("enter_source", message.enterSource);
                    pairs[5] = new Pair<>("type", String.valueOf(message.type));
                    Integer agreeMsgId = message.agreeMsgId;
                    pairs[6] = new Pair<>("agree_msg_id", agreeMsgId != null ? String.valueOf(agreeMsgId.intValue()) : null);
                    Long flowTime = message.flowTime;
                    pairs[7] = new Pair<>("flow_time", flowTime != null ? String.valueOf(flowTime.longValue()) : null);
                    pairs[8] = new Pair<>("color_value", message.colorValue);
                    EpisodeInfo episodeInfo = message.episodeInfo;
                    // Episode info is sent as its JSON form under episode_info_str when present.
                    pairs[9] = new Pair<>("episode_info_str", episodeInfo != null ? episodeInfo.toJson() : null);
                    Map map = MapsKt.mapOf(pairs);
                    // drop parameters without a value
                    HashMap nonNullParams = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (entry.getValue() != null) {
                            nonNullParams.put(entry.getKey(), entry.getValue());
                        }
                    }
                    params = new HashMap<>(nonNullParams);
                }
                sendObservable = api.sendTextMessage(params).compose(RxTransformers.applySchedulers());
            }
            disposable.add(sendObservable.subscribe((Consumer<ApiResponse>) response -> onChatCommentSuccess(commentEvent, response),
                    (Consumer<Throwable>) throwable -> onChatCommentError(commentEvent, throwable)));
        }
    }

    /**
     * A value of 0 shows the extended divider toolbar button, and any other value hides it. The
     * digg actions in onMessage call it with 0 and 8.
     */
    public final void setDividerVisible(int show) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(show)}, this, changeQuickRedirect, false, 68075).isSupported) {
            if (show == 0) {
                ToolbarManager2.getInstance().show(ToolbarButton.DIVIDER.extended());
            } else {
                ToolbarManager2.getInstance().hide(ToolbarButton.DIVIDER.extended());
            }
        }
    }

    /**
     * A value of 0 means gifts are enabled: the DataCenter gift status becomes true and the gray
     * command carries false. Any other value does the reverse. For example, 8 stores false and
     * grays the gift button.
     */
    public final void updateGiftButtons(int value) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, false, 68085).isSupported) {
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
                dataCenter.put("data_room_gift_status", Boolean.valueOf(value == 0));
            }
            IconGrayCommand cmd = new IconGrayCommand(value != 0);
            ((ToolbarManager) ToolbarManager2.getInstance()).sendCommand(ToolbarButton.GIFT, cmd);
            // Outside media rooms, the fast gift button gets the same gray command. In media rooms
            // it is shown or hidden instead, with a trace logged in both cases.
            if (!this.room.isMediaRoom()) {
                ((ToolbarManager) ToolbarManager2.getInstance()).sendCommand(ToolbarButton.FAST_GIFT, cmd);
            } else if (Boolean.valueOf(value == 0).booleanValue()) {
                GiftWidgetTraceHelper.INSTANCE.logTrace("sendGiftVisibilityCommand");
                ToolbarManager2.getInstance().show(ToolbarButton.FAST_GIFT.extended());
            } else {
                GiftWidgetTraceHelper.INSTANCE.logTrace("sendGiftVisibilityCommand");
                ((ToolbarManager) ToolbarManager2.getInstance()).hide(ToolbarButton.FAST_GIFT.extended());
            }
        }
    }

    /**
     * Requests barrage history for a subscribe emoji comment. It is refused while detached, while
     * a chat comment is in flight, or when no privilege barrage service is available. It never
     * changes commentSendable.
     */
    public void handleSubscribeComment(SendSubscribeEmojiEvent commentEvent) {
        if (!PatchProxy.proxy(new Object[]{commentEvent}, this, changeQuickRedirect, false, 68077).isSupported) {
            AudioCommentLog.begin("subscribe");
            if (this.commentDisposables == null || !this.commentSendable || DialogManager.getPrivilegeBarrage() == null) {
                EventBus.getInstance().post(new SendCommentResult(commentEvent, false));
            } else {
                this.commentDisposables.add(DialogManager.getPrivilegeBarrage().requestBarrageHistory(0L, 0).subscribe(response -> onSubscribeCommentSuccess(commentEvent, response), this::onSubscribeCommentError));
            }
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 68078).isSupported) {
            CommentView view = (CommentView) this.view;
            // Acts only when a view is attached and the message passes both the type ordinal check
            // and the RoomVerifyMessage type check; everything else is ignored.
            if (view != null && (message instanceof BaseMessage) && ((BaseMessage) message).getMessageType().ordinal() == 91 && (message instanceof RoomVerifyMessage)) {
                RoomVerifyMessage data = (RoomVerifyMessage) message;
                // Dispatches on the verify action through nested switches. Each handled action
                // updates the room's auth status, the DataCenter or the toolbar, and any unlisted
                // action falls through to a no-op.
                switch (data.action) {
                    case 3:
                        // Action 3 disables chat. The room update is skipped when the room or its
                        // auth status is null, but the view is refreshed either way.
                        if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                            this.room.mRoomAuthStatus.enableChat = false;
                            // The special style and its style object are created on demand, so the
                            // assignments below cannot hit a null holder.
                            if (this.room.mRoomAuthStatus.roomAuthSpecialStyle == null) {
                                this.room.mRoomAuthStatus.setRoomAuthSpecialStyle(new RoomAuthStatus.RoomAuthSpecialStyle());
                            }
                            if (this.room.mRoomAuthStatus.roomAuthSpecialStyle.style == null) {
                                this.room.mRoomAuthStatus.roomAuthSpecialStyle.style = new RoomAuthStatus.Style();
                            }
                            // The tip is copied only when unableStyle is 1 and the tip text is
                            // non-empty. Otherwise the style is reset, so unableStyle 1 with an
                            // empty tip ends up as 0.
                            if (data.unableStyle == 1 && !TextUtils.isEmpty(data.tipContent)) {
                                this.room.mRoomAuthStatus.roomAuthSpecialStyle.style.unableStyle = data.unableStyle;
                                this.room.mRoomAuthStatus.roomAuthSpecialStyle.style.content = data.tipContent;
                            } else {
                                this.room.mRoomAuthStatus.roomAuthSpecialStyle.style.unableStyle = 0;
                                this.room.mRoomAuthStatus.roomAuthSpecialStyle.style.content = "";
                            }
                        }
                        view.refreshAuthStatus();
                        return;
                    case 4:
                        // Action 4 re-enables chat but leaves any special style that action 3
                        // wrote in place.
                        if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                            this.room.mRoomAuthStatus.enableChat = true;
                        }
                        view.refreshAuthStatus();
                        return;
                    // Actions 5 and 6 set danmaku off or on, store that in the auth status when
                    // present and pass the same value to the view.
                    case 5:
                        this.danmakuEnabled = false;
                        if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                            this.room.mRoomAuthStatus.enableDanmaku = this.danmakuEnabled;
                        }
                        view.setDanmakuVisible(this.danmakuEnabled);
                        return;
                    case 6:
                        this.danmakuEnabled = true;
                        if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                            this.room.mRoomAuthStatus.enableDanmaku = this.danmakuEnabled;
                        }
                        view.setDanmakuVisible(this.danmakuEnabled);
                        return;
                    case 7: {
                        // Action 7 disables gifts on this presenter's room, then on the view
                        // model's current room, then grays and hides the gift buttons through
                        // updateGiftButtons.
                        if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                            this.room.mRoomAuthStatus.enableGift = false;
                        }
                        // Gift state is mirrored both into this presenter's room and into the room
                        // held by LiveRoomViewModel. Either update is skipped when that room's
                        // auth status is null.
                        LiveRoomViewModel outerModel = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
                        Room currentRoom = outerModel != null ? (Room) outerModel.getCurrentRoom().getValue() : null;
                        if (currentRoom != null && currentRoom.mRoomAuthStatus != null) {
                            currentRoom.mRoomAuthStatus.enableGift = false;
                        }
                        // Any non-zero value counts as disabled in updateGiftButtons, so 8 grays
                        // the gift button and hides or grays the fast gift button.
                        updateGiftButtons(8);
                        return;
                    }
                    case 8: {
                        // Action 8 mirrors action 7 with gifts enabled, and also asks the gift
                        // service to sync the gift list before the buttons are restored.
                        if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                            this.room.mRoomAuthStatus.enableGift = true;
                        }
                        LiveRoomViewModel outerModel2 = (LiveRoomViewModel) ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
                        Room currentRoom = outerModel2 != null ? (Room) outerModel2.getCurrentRoom().getValue() : null;
                        if (currentRoom != null && currentRoom.mRoomAuthStatus != null) {
                            currentRoom.mRoomAuthStatus.enableGift = true;
                        }
                        ((IGiftService) ServiceLocator.getService(IGiftService.class)).syncGiftList(4);
                        updateGiftButtons(0);
                        return;
                    }
                    default:
                        int action = data.action;
                        // Action 43 is checked before the nested switches; it only writes the
                        // message content to the DataCenter as data_anchor_poi.
                        if (action != 43) {
                            switch (action) {
                                // Actions 12 and 13 turn digg off and on in the auth status and
                                // hide or show the divider button to match.
                                case 12:
                                    if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                                        this.room.mRoomAuthStatus.enableDigg = false;
                                    }
                                    setDividerVisible(8);
                                    return;
                                case 13:
                                    if (!(this.room == null || this.room.mRoomAuthStatus == null)) {
                                        this.room.mRoomAuthStatus.enableDigg = true;
                                    }
                                    setDividerVisible(0);
                                    return;
                                default:
                                    switch (action) {
                                        // Actions 21 to 23 copy the message content into the
                                        // room's title, short title or introduction and publish it
                                        // to the DataCenter. The DataCenter is updated even when
                                        // the room is null.
                                        case 21:
                                            if (this.room != null) {
                                                this.room.setTitle(data.content);
                                            }
                                            DataCenter dataCenter = this.dataCenter;
                                            if (dataCenter != null) {
                                                dataCenter.put("data_room_title", data.content);
                                                return;
                                            }
                                            return;
                                        case 22:
                                            if (this.room != null) {
                                                this.room.shortTitle = data.content;
                                            }
                                            DataCenter dataCenter2 = this.dataCenter;
                                            if (dataCenter2 != null) {
                                                dataCenter2.put("data_room_short_title", data.content);
                                                return;
                                            }
                                            return;
                                        case 23:
                                            if (this.room != null) {
                                                this.room.introduction = data.content;
                                            }
                                            DataCenter dataCenter3 = this.dataCenter;
                                            if (dataCenter3 != null) {
                                                dataCenter3.put("data_room_introduction", data.content);
                                                return;
                                            }
                                            return;
                                        // The banner state is stored as a number: action 24 sets
                                        // enableBanner to 2 and publishes false, and action 25
                                        // sets 1 and publishes true.
                                        case 24:
                                            Room room1 = this.room;
                                            if (!(room1 == null || room1.mRoomAuthStatus == null)) {
                                                this.room.mRoomAuthStatus.enableBanner = 2;
                                            }
                                            DataCenter dataCenter4 = this.dataCenter;
                                            if (dataCenter4 != null) {
                                                dataCenter4.put("data_room_banner_status", Boolean.FALSE);
                                                return;
                                            }
                                            return;
                                        case 25:
                                            Room room2 = this.room;
                                            if (!(room2 == null || room2.mRoomAuthStatus == null)) {
                                                this.room.mRoomAuthStatus.enableBanner = 1;
                                            }
                                            DataCenter dataCenter5 = this.dataCenter;
                                            if (dataCenter5 != null) {
                                                dataCenter5.put("data_room_banner_status", Boolean.TRUE);
                                                return;
                                            }
                                            return;
                                        case 26:
                                            // The audio comment state uses the same encoding:
                                            // action 26 sets 1 and publishes true, and action 27
                                            // sets 2 and publishes false.
                                            Room room3 = this.room;
                                            if (!(room3 == null || room3.mRoomAuthStatus == null)) {
                                                this.room.mRoomAuthStatus.enableAudioComment = 1;
                                            }
                                            DataCenter dataCenter6 = this.dataCenter;
                                            if (dataCenter6 != null) {
                                                dataCenter6.put("data_room_audio_comment_enable", Boolean.TRUE);
                                                return;
                                            }
                                            return;
                                        case 27:
                                            Room room4 = this.room;
                                            if (!(room4 == null || room4.mRoomAuthStatus == null)) {
                                                this.room.mRoomAuthStatus.enableAudioComment = 2;
                                            }
                                            DataCenter dataCenter7 = this.dataCenter;
                                            if (dataCenter7 != null) {
                                                dataCenter7.put("data_room_audio_comment_enable", Boolean.FALSE);
                                                return;
                                            }
                                            return;
                                        default:
                                            switch (action) {
                                                // Actions 30 to 40 only write on/off command flags
                                                // into the DataCenter and leave the room untouched.
                                                // Each even-odd pair sets and clears one key, with
                                                // the pairs starting at 35 pointing the opposite way
                                                // from those at 30 and 32.
                                                case 30:
                                                    DataCenter dataCenter15 = this.dataCenter;
                                                    if (dataCenter15 != null) {
                                                        dataCenter15.put("cmd_media_room_comment_hide_on_typing", Boolean.TRUE);
                                                    }
                                                    return;
                                                case 31:
                                                    DataCenter dataCenter16 = this.dataCenter;
                                                    if (dataCenter16 != null) {
                                                        dataCenter16.put("cmd_media_room_comment_hide_on_typing", Boolean.FALSE);
                                                    }
                                                    return;
                                                case 32:
                                                    DataCenter dataCenter17 = this.dataCenter;
                                                    if (dataCenter17 != null) {
                                                        dataCenter17.put("cmd_media_room_hide_share", Boolean.TRUE);
                                                    }
                                                    return;
                                                case 33:
                                                    DataCenter dataCenter18 = this.dataCenter;
                                                    if (dataCenter18 != null) {
                                                        dataCenter18.put("cmd_media_room_hide_share", Boolean.FALSE);
                                                    }
                                                    return;
                                                case 35:
                                                    DataCenter dataCenter8 = this.dataCenter;
                                                    if (dataCenter8 != null) {
                                                        dataCenter8.put("cmd_enable_click_online", Boolean.FALSE);
                                                        return;
                                                    }
                                                    return;
                                                case 36:
                                                    DataCenter dataCenter9 = this.dataCenter;
                                                    if (dataCenter9 != null) {
                                                        dataCenter9.put("cmd_enable_click_online", Boolean.TRUE);
                                                        return;
                                                    }
                                                    return;
                                                case 37:
                                                    DataCenter dataCenter10 = this.dataCenter;
                                                    if (dataCenter10 != null) {
                                                        dataCenter10.put("cmd_enable_room_contributor", Boolean.FALSE);
                                                        return;
                                                    }
                                                    return;
                                                case 38:
                                                    DataCenter dataCenter11 = this.dataCenter;
                                                    if (dataCenter11 != null) {
                                                        dataCenter11.put("cmd_enable_room_contributor", Boolean.TRUE);
                                                        return;
                                                    }
                                                    return;
                                                case 39:
                                                    DataCenter dataCenter12 = this.dataCenter;
                                                    if (dataCenter12 != null) {
                                                        dataCenter12.put("cmd_switch_up_right_pv", Boolean.FALSE);
                                                        return;
                                                    }
                                                    return;
                                                case 40:
                                                    DataCenter dataCenter13 = this.dataCenter;
                                                    if (dataCenter13 != null) {
                                                        dataCenter13.put("cmd_switch_up_right_pv", Boolean.TRUE);
                                                        return;
                                                    }
                                                    return;
                                                // Action values not matched at any level end here
                                                // with no effect.
                                                default:
                                                    return;
                                            }
                                    }
                            }
                        } else {
                            DataCenter dataCenter14 = this.dataCenter;
                            if (dataCenter14 != null) {
                                dataCenter14.put("data_anchor_poi", data.content);
                            }
                        }
                        return;
                }
            }
        }
    }

    /**
     * Asks the audio controller to stop recording; the finished file comes back through
     * onRecordFinished, which starts the upload.
     */
    public void stopAudioRecording(boolean fromInit, String path) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(fromInit ? (byte) 1 : (byte) 0), path}, this, changeQuickRedirect, false, 68083).isSupported) {
            this.audioCommentHelper.stopRecordAudio(fromInit, path);
        }
    }

    @Override
    public void detachView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68087).isSupported) {
            super.detachView();
            CompositeDisposable compositeDisposable = this.commentDisposables;
            if (compositeDisposable != null) {
                compositeDisposable.dispose();
            }
            AudioCommentController audioCommentController = this.audioCommentHelper;
            if (audioCommentController != null) {
                // The audio controller is cleared but kept; the next attach replaces it with a new
                // one.
                audioCommentController.clear();
            }
            this.room = null;
            this.commentDisposables = null;
        }
    }

    /**
     * Callbacks implemented by the comment widget. Sent callbacks receive the original event
     * together with the locally built message, and failed callbacks only receive Exceptions.
     */
    public interface CommentView extends LiveWidgetHost {
        void onSubscribeCommentSent(SendSubscribeEmojiEvent sendSubscribeEmojiEvent, EmojiChatMessage emojiChatMessage);

        void onAudioCommentSent(SendAudioEvent sendAudioEvent, AudioChatUpdateMessage audioChatUpdateMessage);

        void onChatCommentSent(BaseSendEvent baseSendEvent, ChatMessage2 chatMessage2);

        /**
         * Called before an audio upload starts, with a message in state 2 that later sent or
         * failed callbacks update.
         */
        void onCommentSending(SendAudioEvent sendAudioEvent, AudioChatMessage audioChatMessage);

        /**
         * Used for both admin and privilege barrage failures, and the style from the event tells
         * them apart.
         */
        void onAdminCommentFailed(Exception exception, int style);

        /**
         * Called after room verify actions 3 and 4 change whether chat is enabled on the room.
         */
        void refreshAuthStatus();

        void onAudioCommentFailed(Exception exception, AudioChatUpdateMessage audioChatUpdateMessage);

        void onChatCommentFailed(Exception exception);

        void onAudioData(short[] pcmData);

        /**
         * Receives the danmaku state chosen by room verify actions 5 and 6.
         */
        void setDanmakuVisible(boolean visible);

        void onAdminCommentSent(SendBarrageEvent sendBarrageEvent, Barrage barrage);

        void onSubscribeCommentFailed(Exception exception);

        void onPrivilegeCommentSent(SendBarrageEvent sendBarrageEvent, PrivilegeBarrageResponse privilegeBarrageResponse);
    }
}
