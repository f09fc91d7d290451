/*
 * Turns live-room messages into the comment list shown by the attached view. The flow starts with
 * messageListener.onMessage, which keeps some messages out of the list and handles deletes,
 * in-place audio updates and room settings itself. It passes the rest to dispatchMessage and
 * handleMessage, which build a CardBase card and run it through the interceptor chain. Accepted
 * cards wait in messageBuffer until the scheduler's tick calls loadHistory, and then move through
 * insertMessage and showMessage into the shared messages list, with a view notification for each
 * change. bindDataCenter must run before anything flows, because it reads the room, builds the
 * fold store and the interceptors, registers the listener and starts the scheduler; onDestroy
 * undoes those registrations. Nearly every method first calls PatchProxy.proxy, and when that
 * result reports isSupported, its value replaces the method's own body.
 */
package app.live.comment3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.config.PerformanceTestSettings;
import com.bytedance.android.livesdk.interactivity.api.IDiggService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomIMInfo;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnInterceptListener;

import kotlin.Unit;

import app.async.layout.AsyncLayoutManager;
import app.text.listener.TextLayoutListener;
import app.text.layout.TextLayoutHolder;
import app.live.message.AudioChatMessage;
import app.live.message.AudioChatUpdateMessage;
import app.live.message.ChatMessage2;
import app.live.message.ColoredTextMessage;
import app.live.message.DeleteMessage;
import app.live.message.DoubleLikeMessage;
import app.live.message.EmojiMessage;
import app.live.message.GameStateMessage;
import app.live.message.GiftMessage;
import app.live.message.LuckyBoxMessage;
import app.live.message.LuckyBoxMessage2;
import app.live.message.RoomConfigMessage;
import app.live.message.ScreenChatMessage;
import app.room.item.AudienceListConfig;
import app.text.dimen.TextMessageTracer;
import app.live.list.listener.AnimatedItem;
import app.live.list.listener.ListenerSetter;
import app.card.CardBase;
import app.carnival.api.CarnivalMarker;
import live.message.config.TextMessageConfig;
import live.message.config.TextMessageStyleConfig;
import app.interactivity.messagedispatch.MessageDispatcher;
import app.live.message.filter2.AnchorPauseMessageFilter;
import app.live.message.filter2.CnyMessageFilter;
import app.live.message.filter2.ConfigurableMessageFilter;
import app.live.message.filter2.IntroMessageStyleFilter;
import app.live.message.filter2.MessageShowSettingFilter;
import app.live.message.filter2.NoticeMessageStyleFilter;
import app.live.message.filter2.RoomOwnerFilter;
import app.live.message.filter.FoldCallback;
import app.live.message.filter.MessageStoreFactory;
import app.live.message.badge.BadgeRenderer;
import app.chat.message.monitor.MessageApmReporter;
import app.chat.message.monitor.RefreshTicker;
import app.chat.message.monitor.TextMessageDispatcher;
import app.analytics.EnterRoomReporter;
import app.live.message.schedule.BaseScheduler;
import app.live.message.schedule.FoldScrollScheduler;
import app.live.message.schedule.ListenerDispatcher;
import app.live.message.schedule.MessageBuffer;
import app.live.message.schedule.PriorityMessageBuffer;
import app.live.message.schedule.SimpleMessageBuffer;
import app.live.message.schedule.UpdateInfo;
import app.live.message.schedule.UpdateListeners;
import app.live.message.schedule.UpdateNotifier;
import app.live.message.viewmodel.MessageSource;
import app.carnival.ui.MessageTracker;
import live.base.robust.JsonUtils;
import live.core.sdk.feature.interaction.message.card.ReplaceableCard;
import app.live.audio.filter.AudioMessageFilter;
import app.live.audio.filter.MessageFilter;
import app.live.audio.filter.SelfEnterMessageFilter;
import app.live.audio.filter.TextMessageFilter;
import chat.message.content.CommentHost;
import chat.message.content.CommentReporter;
import chat.message.content.MessageUpdater;
import chat.text.link.RoomProvider;
import app.live.text2.TextPieceHelper;
import app.common.image.CommerceGiftGate;
import app.live.datacenter.util.MessageConstructHelper;
import app.live.message.presenter.BasePresenter2;
import app.live.chatroom.proto.RichTextHolder;
import app.live.message.BaseMessage;
import app.chat.message.span.MessageSpanFactory;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManagerV1;
import valvodor.model.VsLiveRoom;
import app.live.room.chat.RichText;
import live.core.sdk.model.message.extra.game.GameExtraNotice;
import message.type.MessageType;
import live.util.LiveStatsParser;
import app.live.uplink.GsonHolder;
import app.common.util.ImagePreloader;
import app.logging.LogUtils;
import app.core.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Besides presenting the list, the class receives intercepted raw messages through onIntercept,
 * finished async text layouts through onLayoutChanged, and DataCenter pushes through onChanged.
 */
public class CommentPresenter extends BasePresenter2<AnimatedItem> implements CommentView, CommentHost, OnInterceptListener, TextLayoutListener, Observer {
   /**
    * Shared redirect handle passed to every PatchProxy.proxy call in this class; while it answers
    * a call as supported, the method body below that check does not run.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Read once when the class loads; onFlushTimer compares each one-second card count against it,
    * so with a value of 30, a window of 45 cards turns hot mode on.
    */
   public static final int hotMessageSize = LiveSettingKeys.HOT_LIVE_MESSAGE_SIZE.getValue().intValue();

   public CarnivalMarker listener;
   /**
    * Created in setListener, fed the message of every card that reaches showMessage, and released
    * in onDestroy.
    */
   public MessageTracker messageSorter;
   public Room room;
   public final TextMessageConfig config;
   /**
    * Backs the view: every index passed to onItemInserted, onItemChanged or onItemRemoved is an
    * index into this list at that moment, so each change must be followed at once by its matching
    * notification. insertMessage trims it at 200 entries.
    */
   public final List<CardBase> messages = new ArrayList(200);
   /**
    * Receives every accepted card when enableFloatingList is on; onFlushTimer copies the hot flag
    * into its hotMode.
    */
   public final app.queue.MessageBuffer messageQueue = new app.queue.MessageBuffer(false);
   /**
    * Badges from the current user's latest qualifying card, stored by recordSelfMessage and copied
    * onto the user's own chat and gift cards in handleMessage.
    */
   public List<ImageModel> senderAvatars = null;
   public FoldCallback messageFilter;
   /**
    * When true, showMessage may put the next card in place of the current last item instead of
    * appending it.
    */
   public boolean alternateFlag = false;
   /**
    * Filled once in bindDataCenter; handleMessage drops a card as soon as one entry returns true
    * from shouldFilter; cleared in onDestroy.
    */
   public final List<MessageFilter> interceptors = new ArrayList();
   /**
    * Cards waiting for an async text layout; onLayoutChanged removes each one when its layout
    * arrives.
    */
   public final Set<CardBase> pendingMessages = new HashSet();
   /**
    * Cards handled since the last flush timer fired; zero means no timer is posted yet.
    */
   public int messageCount = 0;
   /**
    * Highest one-second count seen so far, returned by getCount.
    */
   public int peakMessageCount = 0;
   public final boolean trackUploadEnabled;
   public CommentReporter statisticsHelper;
   public boolean paused;
   public boolean isHot;
   public final MessageDispatcher asyncDecoder;
   /**
    * Ws methods already warned about, so the missing-score warning is logged once per method per
    * presenter.
    */
   public final HashSet<String> lostWsMethods;
   /**
    * The first accepted card skips messageBuffer and is inserted at once.
    */
   public boolean firstMessage;
   /**
    * Set after the first like message that the current user took part in; later such messages are
    * then dropped.
    */
   public boolean hasDigged;
   /**
    * Makes bindRoom inject the room's welcome lines at most once.
    */
   public boolean welcomePending;
   public final MessageSource messageManager;
   public final MessageSource.MessageListener messageListener;
   public UpdateListeners scheduler;
   public MessageBuffer messageBuffer;
   public final Handler mainHandler;
   /**
    * Counts accepted cards in eventCount and reports low activity, which the fold store reads
    * through isColdLiveEnabled.
    */
   public final RefreshTicker coldMessageHelper;

   /**
    * Only builds state and seeds the list from historyMessages; no listener is registered until
    * bindDataCenter.
    */
   public CommentPresenter(MessageSource messageManager, AudienceListConfig listConfig, TextMessageConfig config, List<CardBase> historyMessages) {
      this.trackUploadEnabled = LiveConfigSettingKeys.LIVE_PLAY_COMMENT_SECTION_TRACK_UPLOAD_SWITCH.getValue().booleanValue();
      this.paused = false;
      this.isHot = false;
      this.lostWsMethods = new HashSet();
      this.firstMessage = true;
      this.hasDigged = false;
      this.welcomePending = true;
      // Main-looper handler, so the flush timer runs on the UI thread; the same handler is given
      // to the decoder, scheduler, ticker and reporter.
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.coldMessageHelper = new RefreshTicker(LiveSettingKeys.COLD_LIVE_MESSAGE_CONFIG.getValue(), this.mainHandler);
      this.config = config;
      // A null or empty history leaves the list empty.
      if (historyMessages != null && historyMessages.size() > 0) {
         this.messages.addAll(historyMessages);
      }

      // Cards queued by insertMessage with bufferEnabled false come back through this lambda into
      // showMessage when flush runs at the end of loadHistory.
      this.asyncDecoder = new MessageDispatcher(this.config, this.mainHandler, (card) -> {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70591);
         if (result.isSupported) {
            return (Unit) result.result;
         }
         this.showMessage(card);
         return null;
      });
      // With hot optimization on, the fold-scroll scheduler is paired with a priority buffer that
      // has separate list and fold capacities; otherwise a plain notifier is paired with a
      // single-capacity buffer. bindDataCenter casts both kinds to BaseScheduler and
      // ListenerDispatcher, so any new implementation must extend those.
      if (listConfig.getHotOptConfig().getEnabled()) {
         this.scheduler = new FoldScrollScheduler(this.mainHandler, listConfig.getHotOptConfig());
         this.messageBuffer = new PriorityMessageBuffer(listConfig.getListBufferSize(), listConfig.getFoldBufferSize());
      } else {
         this.scheduler = new UpdateNotifier(this.mainHandler);
         this.messageBuffer = new SimpleMessageBuffer(listConfig.getListBufferSize());
      }

      this.messageManager = messageManager;
      // Registered with messageManager in bindDataCenter and removed in onDestroy.
      this.messageListener = new MessageSource.MessageListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onEvent(MessageSource.MessageListener.MessageEvent event) {
            if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 70522).isSupported) {
               // PAUSE and UPDATE discard cards still waiting in the buffer; cards already in
               // messages stay on screen.
               if (event == MessageEvent.PAUSE || event == MessageEvent.UPDATE) {
                  CommentPresenter.this.messageBuffer.clear();
               }

            }
         }

         @Override
         public void onMessage(IMessage imessage) {
            // true keeps the message out of the comment list
            boolean intercept = true;
            if (PatchProxy.proxy(new Object[]{imessage}, this, changeQuickRedirect, false, 70521).isSupported) {
               return;
            }
            CommentPresenter presenter = CommentPresenter.this;
            if (!PatchProxy.proxy(new Object[]{imessage}, presenter, CommentPresenter.changeQuickRedirect, false, 70575).isSupported) {
               // Every raw message is recorded for monitoring before any filtering.
               TextMessageDispatcher.INSTANCE.onRawMessageUpdated(imessage);
               // The cast assumes every IMessage delivered here is a BaseMessage; any other type
               // throws ClassCastException.
               BaseMessage message = (BaseMessage)imessage;
               // isFiltered returns false in this class; an override that returns true drops the
               // message with no monitoring call at all.
               if (!presenter.isFiltered(message)) {
                  // Screen messages go to the view and still continue through the checks below.
                  if (message instanceof ScreenChatMessage) {
                     ScreenChatMessage m = (ScreenChatMessage)message;
                     if (presenter.getView() != null) {
                        presenter.getView().onScreenMessage(m);
                     }
                  }

                  PatchProxyResult interceptResult = PatchProxy.proxy(new Object[]{message}, presenter, CommentPresenter.changeQuickRedirect, false, 70552);
                  // Each break out of this block leaves intercept at true, so the message is
                  // reported raw and never becomes a card.
                  handled: {
                     if (interceptResult.isSupported) {
                        intercept = (Boolean)interceptResult.result;
                     } else if (!(message instanceof EmojiMessage) || !((EmojiMessage)message).flagged) {
                        // A delete message is never shown; it only removes matching cards from the
                        // visible list and from the buffer.
                        if (message instanceof DeleteMessage) {
                           List deletedIds = ((DeleteMessage)message).messageIds;
                           if (!PatchProxy.proxy(new Object[]{deletedIds}, presenter, CommentPresenter.changeQuickRedirect, false, 70549).isSupported && deletedIds != null) {
                              // A set gives constant-time lookups; duplicate ids in the message
                              // collapse into one entry.
                              HashSet deleteIds = new HashSet<>(deletedIds);

                              // Walking backwards keeps indexes that have not been visited yet
                              // stable after a removal. With ids matching at positions 1 and 3 of
                              // five cards, position 3 goes first and then 1, and each
                              // notification matches the list as it stands.
                              for(int i = presenter.messages.size() - 1; i >= 0; --i) {
                                 CardBase card = presenter.messages.get(i);
                                 if (card != null) {
                                    BaseMessage cardMessage = card.message;
                                    if (cardMessage != null && deleteIds.contains(cardMessage.getMessageId())) {
                                       presenter.messages.remove(i);
                                       if (presenter.getView() != null && presenter.getView().isAvailable()) {
                                          presenter.getView().onItemRemoved(i, false);
                                       }
                                    }
                                 }
                              }

                              // Buffered cards with the same ids are dropped as well, so a deleted
                              // comment cannot appear after a later tick.
                              presenter.messageBuffer.removeIf(card -> CommentPresenter.matchesDeletedIds(deleteIds, card));
                           }
                        } else {
                           if (message instanceof DoubleLikeMessage) {
                              // When likes are disabled, like messages stay intercepted.
                              if (!ServiceLocator.getService(IDiggService.class).isDiggEnable()) {
                                 break handled;
                              }

                              boolean alreadyDigged = ((DoubleLikeMessage)message).isLikedBy((com.bytedance.android.live.base.model.user.User) ServiceLocator.getService(IUserService.class).user().getCurrentUser());
                              // Only the first like the current user took part in passes; the same
                              // condition then drops later ones.
                              if (alreadyDigged && presenter.hasDigged) {
                                 break handled;
                              }

                              if (alreadyDigged) {
                                 presenter.hasDigged = true;
                              }
                           }

                           // LuckyBoxMessage2 goes on only when CommerceGiftGate reports gifts
                           // disabled; otherwise it stays intercepted.
                           if (message instanceof LuckyBoxMessage2) {
                              if (!CommerceGiftGate.isGiftDisabled()) {
                                 break handled;
                              }

                              // When the bottom comment has images, this pass stops here. Without
                              // a holder, text or images, the message goes on to the checks below.
                              PatchProxyResult preloadResult = PatchProxy.proxy(new Object[]{message}, presenter, CommentPresenter.changeQuickRedirect, false, 70550);
                              boolean calledFromDisplay;
                              if (preloadResult.isSupported) {
                                 calledFromDisplay = (Boolean)preloadResult.result;
                              } else {
                                 RichTextHolder holder = ((LuckyBoxMessage2)message).bottomCommentMsg;
                                 if (holder != null) {
                                    RichText text = holder.text;
                                    if (text != null && !Lists.isEmpty(TextPieceHelper.collectImages(text))) {
                                       // the message is dispatched again once its images are preloaded
                                       (new ImagePreloader()).preloadImages(TextPieceHelper.collectImages(text), new PlaybackCallback(presenter, message));
                                       calledFromDisplay = true;
                                    } else {
                                       calledFromDisplay = false;
                                    }
                                 } else {
                                    calledFromDisplay = false;
                                 }
                              }

                              if (calledFromDisplay) {
                                 break handled;
                              }
                           }

                           // An update message is never shown itself. When its text is non-empty,
                           // it edits the first matching card in the buffer, or failing that, the
                           // newest matching card already on screen.
                           if (message instanceof AudioChatUpdateMessage) {
                              AudioChatUpdateMessage updateMessage = (AudioChatUpdateMessage)message;
                              if (!PatchProxy.proxy(new Object[]{updateMessage}, presenter, CommentPresenter.changeQuickRedirect, false, 70564).isSupported && !TextUtils.isEmpty(updateMessage.text)) {
                                 CardBase follow = presenter.messageBuffer.findMessage(card -> CommentPresenter.matchesUpdateTarget(updateMessage, card));
                                 if (follow == null) {
                                    // The search runs from the end, so the newest matching card is
                                    // edited; only that one index gets onItemChanged.
                                    for(int i = presenter.messages.size() - 1; i >= 0; --i) {
                                       CardBase existingFollow = presenter.messages.get(i);
                                       if (MessageUpdater.INSTANCE.matchesTarget(updateMessage, existingFollow)) {
                                          MessageUpdater.INSTANCE.updateMessage(updateMessage, existingFollow);
                                          if (presenter.getView() != null) {
                                             presenter.getView().onItemChanged(i, false);
                                          }
                                          break;
                                       }
                                    }
                                 } else {
                                    // A card still in the buffer is edited without a view
                                    // notification, because the view has not been told about it
                                    // yet.
                                    MessageUpdater.INSTANCE.updateMessage(updateMessage, follow);
                                 }
                              }
                           } else {
                              AudioChatMessage audioMessage;
                              // An AudioChatMessage from the current user with state 0 stays
                              // intercepted; any other audio message, and any non-audio message,
                              // goes on.
                              if (!(message instanceof AudioChatMessage) || (audioMessage = (AudioChatMessage)message).user.getId() != ServiceLocator.getService(IUserService.class).user().getCurrentUserId() || audioMessage.state != 0) {
                                 // A RoomConfigMessage for the current room only retunes the
                                 // scheduler. For another room, or with no baseMessage, it goes on
                                 // to the checks below.
                                 if (message instanceof RoomConfigMessage) {
                                    app.live.room.chat.BaseMessage base = message.baseMessage;
                                    if (base != null) {
                                       long roomId = base.roomId;
                                       PatchProxyResult roomResult = PatchProxy.proxy(new Object[]{new Long(roomId)}, presenter, CommentPresenter.changeQuickRedirect, false, 70528);
                                       boolean isCurrentRoom;
                                       if (roomResult.isSupported) {
                                          isCurrentRoom = (Boolean)roomResult.result;
                                       } else {
                                          Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
                                          // With no current room, the message is treated as
                                          // belonging to another room.
                                          isCurrentRoom = currentRoom != null && currentRoom.getId() == roomId;
                                       }

                                       if (isCurrentRoom) {
                                          LiveStatsParser.LiveStats stats = ((RoomConfigMessage)message).parseConfig();
                                          ((BaseScheduler)presenter.scheduler).updateSettings(stats);
                                          break handled;
                                       }
                                    }
                                 }

                                 // A game message is never shown itself. When its status is 1 and
                                 // configExtra parses to a notice of type 1 with content, a new
                                 // colored text message built from that content is dispatched
                                 // instead, using the room id that bindDataCenter stored.
                                 if (message instanceof GameStateMessage) {
                                    GameStateMessage gameMessage = (GameStateMessage)message;
                                    if (!PatchProxy.proxy(new Object[]{gameMessage}, presenter, CommentPresenter.changeQuickRedirect, false, 70572).isSupported && gameMessage.status == 1 && !TextUtils.isEmpty(gameMessage.configExtra)) {
                                       GameExtraNotice notice = GsonHolder.getGson().fromJson(gameMessage.configExtra, GameExtraNotice.class);
                                       if (notice != null && notice.type == 1 && !TextUtils.isEmpty(notice.content)) {
                                          presenter.dispatchMessage(MessageConstructHelper.createColoredTextMessage(presenter.room.getId(), notice.content));
                                       }
                                    }
                                 } else if (!PerformanceTestSettings.TEST_DISABLE_COMMENT_AREA.getValue().booleanValue()) {
                                    intercept = false;
                                 }
                              }
                           }
                        }
                     }
                  }

                  // Intercepted messages are only reported; all others are turned into cards.
                  if (intercept) {
                     TextMessageDispatcher.INSTANCE.onRawMessage(imessage);
                  } else {
                     presenter.dispatchMessage(message);
                  }
               }
            }

         }
      };
   }

   /**
    * Static entry point that sends a message through dispatchMessage on the given presenter.
    */
   public static void redispatch(CommentPresenter presenter, BaseMessage message) {
      if (PatchProxy.proxy(new Object[]{presenter, message}, null, changeQuickRedirect, true, 70559).isSupported) {
         return;
      }

      presenter.dispatchMessage(message);
   }

   /**
    * Predicate used by messageBuffer.findMessage to locate the card that an audio update targets.
    */
   public static Boolean matchesUpdateTarget(AudioChatUpdateMessage updateMessage, CardBase card) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{updateMessage, card}, null, changeQuickRedirect, true, 70586);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      return MessageUpdater.INSTANCE.matchesTarget(updateMessage, card);
   }

   /**
    * Text for the lazy debug log, built only when the tracer actually logs it.
    */
   public static String describeAsyncDecode(CardBase card) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70534);
      if (result.isSupported) {
         return (String)result.result;
      }

      return new StringBuilder("on asyncdecode: ").append(card.message.toString()).append("id: ").append(card.message.getMessageId()).toString();
   }

   /**
    * A card with no message never matches. The id is boxed to Long, so the set must hold Long ids
    * for contains to succeed.
    */
   public static Boolean matchesDeletedIds(Set deleteIds, CardBase card) {
      Object[] args = new Object[2];
      boolean matched = false;
      args[0] = deleteIds;
      args[1] = card;
      PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 70543);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      BaseMessage message = card.message;
      return message != null && deleteIds.contains(Long.valueOf(message.getMessageId())) ? true : matched;
   }

   public static String describeNormalShow() {
      return "on normal show";
   }

   /**
    * Hook for subclasses; returning true drops a message before any branch in onMessage runs.
    */
   public boolean isFiltered(BaseMessage message) {
      return false;
   }

   @Override
   public CardBase getComment(int badgeType) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(badgeType)}, this, changeQuickRedirect, false, 70546);
      if (result.isSupported) {
         return (CardBase)result.result;
      }

      for(int i = 0; i < this.messages.size(); ++i) {
         if (badgeType == this.messages.get(i).getBadgeType()) {
            return this.messages.get(i);
         }
      }

      return null;
   }

   @Override
   public void setListener(AnimatedItem listener) {
      if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 70579).isSupported) {
         super.attachView(listener);
         this.messageSorter = new MessageTracker(listener, this.config.enableFirstMsgDelayStrategy, this.config.firstMsgDelayScope);
         DataCenter dataCenter = this.dataCenter;
         if (dataCenter != null) {
            this.bindDataCenter(dataCenter);
         }

      }
   }

   /**
    * Log text for a card that showMessage drops because the fold store says not to animate.
    */
   public static String describeDroppedFold(CardBase card) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70566);
      if (result.isSupported) {
         return (String)result.result;
      }

      return new StringBuilder("drop fold msg ").append(card.message).toString();
   }

   @Override
   public void bindRoom(Room room) {
      if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 70567).isSupported) {
         return;
      }

      // welcomePending is cleared only after a room with valid IM info, so a later call can still
      // inject the lines if earlier rooms had none.
      if (!this.welcomePending) {
         return;
      }

      if (room != null && room.hasValidImInfo()) {
         RoomIMInfo imInfo = room.roomIMInfo;
         int size = imInfo.welcomeMessage.size();
         List<String> welcomeMessages = imInfo.welcomeMessage;

         for(int i = 0; i < size; ++i) {
            ColoredTextMessage welcome = MessageConstructHelper.createColoredTextMessage(this.room.getId(), welcomeMessages.get(i));
            this.messageManager.handleMessage(welcome);
         }

         this.welcomePending = false;
      }

   }

   @Override
   public void bindDataCenter(DataCenter dataCenter) {
      if (!PatchProxy.proxy(new Object[]{dataCenter}, this, changeQuickRedirect, false, 70557).isSupported) {
         this.dataCenter = dataCenter;
         ListenerSetter setter = this.getView() != null ? this.getView().getListenerSetter() : null;
         this.room = (Room)dataCenter.get("data_room", null);
         // The fold store gets the view's listener setter (null when no view is attached yet), a
         // room wrapper, the cold-activity supplier and the two fold flags; showMessage and
         // shouldShow both depend on it.
         this.messageFilter = MessageStoreFactory.create(setter, new VsLiveRoom(this.room), this::isColdLiveEnabled, this.config.enableInteractionMsgFoldStrategy, this.config.enterMsgFoldStrategy);
         this.messageManager.addListener(this.messageListener);
         this.onPrepare();
         // Interceptors run in the order they are added here; the optional ones depend on config
         // flags.
         if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70556).isSupported) {
            this.interceptors.add(new TextMessageFilter(new VsLiveRoom(this.room)));
            this.interceptors.add(new MessageShowSettingFilter());
            this.interceptors.add(new SelfEnterMessageFilter(this.dataCenter));
            this.interceptors.add(new AnchorPauseMessageFilter());
            if (this.config.enableInteractionMsgRoomFilter) {
               // Each of the four flags is true when the room's gift, fans, share or follow style
               // equals 3.
               this.interceptors.add(new ConfigurableMessageFilter(this.room.giftMessageStyle == 3, this.room.fansMessageStyle == 3, this.room.shareMessageStyle == 3, this.room.followMessageStyle == 3));
            }

            this.interceptors.add(new RoomOwnerFilter(this.room));
            if (this.config.enableIntroMsgFilter) {
               this.interceptors.add(new IntroMessageStyleFilter());
            }

            this.interceptors.add(new NoticeMessageStyleFilter(this));
            if (this.config.enableCNYRoomFilter) {
               this.interceptors.add(new CnyMessageFilter());
            }

            if (this.config.showShareGuideMsg) {
               this.interceptors.add(new AudioMessageFilter());
            }
         }

         // This is the inherited manager, not the messageManager field; registering with it routes
         // raw messages to onIntercept.
         if (super.messageManager instanceof IMessageManagerV1) {
            ((IMessageManagerV1) super.messageManager).addOnInterceptListener(this);
         }

         // The reporter is created once and reused on later binds; it starts only while paused is
         // false and the tracking switch is on.
         if (!this.paused && this.trackUploadEnabled) {
            if (this.statisticsHelper == null) {
               this.statisticsHelper = new CommentReporter(this.mainHandler, this, dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue());
            }

            this.statisticsHelper.startReporting();
         }

         MessageBuffer.BufferCallback bufferCallback = new MessageBuffer.BufferCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCountChanged(CardBase<?> text, int reason) {
               if (!PatchProxy.proxy(new Object[]{text, new Integer(reason)}, this, changeQuickRedirect, false, 70527).isSupported) {
                  // Reason 2 is reported as a resend and reason 1 as a recall; every reason is
                  // then counted by the reporter.
                  if (reason == 2) {
                     TextMessageDispatcher.INSTANCE.onMessageResend(text);
                  } else if (reason == 1) {
                     TextMessageDispatcher.INSTANCE.onMessageRecalled(text);
                  }

                  CommentReporter reporter = CommentPresenter.this.statisticsHelper;
                  if (reporter != null) {
                     reporter.countMessage(text);
                  }

               }
            }

            @Override
            public void onRemoved(CardBase<?> absTextMessage) {
               if (!PatchProxy.proxy(new Object[]{absTextMessage}, this, changeQuickRedirect, false, 70526).isSupported) {
                  TextMessageDispatcher.INSTANCE.onMessageFailed(absTextMessage);
                  CommentReporter reporter = CommentPresenter.this.statisticsHelper;
                  if (reporter != null) {
                     reporter.countMessage(absTextMessage);
                  }

               }
            }

            @Override
            public void onAdded(CardBase<?> absTextMessage) {
            }
         };
         ((ListenerDispatcher)this.messageBuffer).addListener(bufferCallback);
         // Each scheduler tick calls loadHistory with its UpdateInfo; the room's textSpeed sets
         // the pacing before start.
         UpdateListeners.UpdateCallback updateCallback = this::loadHistory;
         ((BaseScheduler)this.scheduler).addListener(updateCallback);
         LiveStatsParser.LiveStats initialStats = this.room.textSpeed;
         ((BaseScheduler)this.scheduler).updateSettings(initialStats);
         ((BaseScheduler)this.scheduler).start();
         this.coldMessageHelper.start();
         // Registers this presenter for async layout results, which arrive through
         // onLayoutChanged; onDestroy removes it.
         AsyncLayoutManager.INSTANCE.addLayoutCallback(1001, this);
      }
   }

   /**
    * Keeps the badges of the current user's own card. A current id of 0 never matches, and a card
    * whose message type is not in the list is ignored.
    */
   public final void recordSelfMessage(CardBase<?> card) {
      if (PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70582).isSupported) {
         return;
      }

      if (card != null) {
         long userId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
         if (userId != 0L && userId == card.getUserId()) {
            BaseMessage msg = (BaseMessage)card.message;
            // Only chat, gift, doodle gift, gift group, digg, member and screen messages update
            // the stored badges.
            if (msg instanceof BaseMessage && msg.getMessageType() != MessageType.CHAT && msg.getMessageType() != MessageType.GIFT && msg.getMessageType() != MessageType.DOODLE_GIFT && msg.getMessageType() != MessageType.GIFT_GROUP && msg.getMessageType() != MessageType.DIGG && msg.getMessageType() != MessageType.MEMBER && msg.getMessageType() != MessageType.SCREEN) {
               return;
            }

            this.senderAvatars = card.getNewBadges();
         }

      }
   }

   @Override
   public CardBase getCommentAt(int position) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 70562);
      if (result.isSupported) {
         return (CardBase)result.result;
      }

      for(int i = 0; i < this.messages.size(); ++i) {
         if (position == this.messages.get(i).getBadgeType()) {
            CardBase path = this.messages.remove(i);
            if (this.getView() != null && this.getView().isAvailable()) {
               this.getView().onItemRemoved(i, true);
            }

            return path;
         }
      }

      return null;
   }

   @Override
   public void setCallback(BaseMessage message) {
      if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 70540).isSupported) {
         return;
      }

      for(int i = 0; i < this.messages.size(); ++i) {
         if (message == this.messages.get(i).message) {
            this.messages.remove(i);
            if (this.getView() != null && this.getView().isAvailable()) {
               this.getView().onItemRemoved(i, true);
            }
            break;
         }
      }

   }

   @Override
   public void clearAll() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70585).isSupported) {
         try {
            Iterator<CardBase> iterator = this.pendingMessages.iterator();

            while(iterator.hasNext()) {
               CardBase pendingMessage = iterator.next();
               pendingMessage.hasBadge = true;
            }
         } catch (Throwable ignored) {
         }

      }
   }

   @Override
   public void setAutoPlay(boolean autoPlay) {
      if (!PatchProxy.proxy(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70561).isSupported) {
         if (autoPlay) {
            ((BaseScheduler)this.scheduler).setPaused(true);
         } else {
            ((BaseScheduler)this.scheduler).setPaused(false);
         }

      }
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.paused = enabled;
   }

   /**
    * The card is built with the current display style's scene type and the bound room; when the
    * factory returns null, the message is only reported raw.
    */
   public final void dispatchMessage(BaseMessage message) {
      if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 70568).isSupported) {
         CardBase absTextMessage = MessageSpanFactory.createMessageContent(message, this.getDisplayConfig().textSceneType, this.room);
         if (absTextMessage != null) {
            this.handleMessage(absTextMessage);
         } else {
            TextMessageDispatcher.INSTANCE.onRawMessageReceived(message);
         }

      }
   }

   /**
    * Steps, in order: monitoring, a one-time warning for a missing score, per-second counting,
    * badge handling, interceptor filtering, then either immediate insertion or buffering.
    */
   public void handleMessage(final CardBase absTextMessage) {
      if (!PatchProxy.proxy(new Object[]{absTextMessage}, this, changeQuickRedirect, false, 70580).isSupported) {
         TextMessageDispatcher.INSTANCE.onMessageRemoved(absTextMessage);
         BaseMessage message = absTextMessage.message;
         boolean isSupported = PatchProxy.proxy(new Object[]{message, absTextMessage}, this, changeQuickRedirect, false, 70544).isSupported;
         // A card whose base message id is 0 triggers the warning once per ws method.
         if (!isSupported && absTextMessage.getBaseMessageId() == 0L) {
            String wsMethod = message.getMessageType().getWsMethod();
            if (wsMethod != null && !this.lostWsMethods.contains(wsMethod)) {
               LogUtils.warn("TextMessagePresenter", "The message loss priority_score field " + wsMethod);
               this.lostWsMethods.add(wsMethod);
            }
         }

         // Only the first card of a window posts the one-second timer; for example, three cards
         // within that second share one timer, which then sees messageCount 3.
         if (this.messageCount == 0) {
            this.mainHandler.postDelayed(this::onFlushTimer, 1000L);
         }

         ++this.messageCount;
         BaseMessage baseMessage = absTextMessage.message;
         if (baseMessage != null) {
            // The message carries the hot state that was current when it was handled.
            baseMessage.setTooMuchMsg(this.isHot);
         }

         if (!PatchProxy.proxy(new Object[]{absTextMessage}, this, changeQuickRedirect, false, 70589).isSupported) {
            Room roomParams = this.room;
            if (roomParams != null) {
               roomParams.getOrientation();
            }

            DataCenter intf = this.dataCenter;
            if (intf != null) {
               absTextMessage.loaded = intf.get("data_is_anchor", Boolean.FALSE).booleanValue();
               absTextMessage.ownerId = this.getRoomOwnerUserIdForSearch();
            }

            // When the sender is the current user object (chat or gift, compared by reference),
            // the stored badges are copied onto the card; otherwise the card is offered to
            // recordSelfMessage.
            BaseMessage selfCheckMessage = absTextMessage.message;
            PatchProxyResult selfResult = PatchProxy.proxy(new Object[]{selfCheckMessage}, this, changeQuickRedirect, false, 70535);
            boolean visible;
            if (selfResult.isSupported) {
               visible = (Boolean)selfResult.result;
            } else if (selfCheckMessage instanceof ChatMessage2) {
               visible = ((ChatMessage2)selfCheckMessage).user == ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            } else {
               visible = selfCheckMessage instanceof GiftMessage && ((GiftMessage)selfCheckMessage).user == ServiceLocator.getService(IUserService.class).user().getCurrentUser();
            }

            if (visible) {
               absTextMessage.newUserBadges = this.senderAvatars;
            } else {
               this.recordSelfMessage(absTextMessage);
            }
         }

         PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{absTextMessage}, this, changeQuickRedirect, false, 70573);
         boolean filter;
         if (filterResult.isSupported) {
            filter = (Boolean)filterResult.result;
         } else {
            filter = false;
            for (MessageFilter interceptor : this.interceptors) {
               if (interceptor.shouldFilter(absTextMessage)) {
                  filter = true;
                  break;
               }
            }
         }

         // The first accepted card goes straight to insertMessage with bufferEnabled true. Later
         // ones are queued with a show flag from the fold store and a self flag, which the buffer
         // uses in ordering.
         if (!filter && !this.isBlockedMessage(absTextMessage)) {
            if (this.firstMessage) {
               this.firstMessage = false;
               this.insertMessage(absTextMessage, true);
            } else {
               this.messageBuffer.enqueue(absTextMessage, this.shouldShow(absTextMessage), this.isSelfMessage(absTextMessage));
            }

            if (!PatchProxy.proxy(new Object[]{absTextMessage}, this, changeQuickRedirect, false, 70577).isSupported && this.config.enableFloatingList) {
               this.messageQueue.enqueue(absTextMessage);
            }

            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
               BaseMessage gameStatus = dataCenter.get("data_room_game_extra_status", null);
            }

            // Each accepted card counts toward the ticker's activity measure.
            ++this.coldMessageHelper.eventCount;
            return;
         }

         // Cards rejected by an interceptor or by isBlockedMessage are reported and go no further.
         TextMessageDispatcher.INSTANCE.onMessageSent(absTextMessage);
      }

   }

   /**
    * Owner id of the service's current room, or 0 when there is none.
    */
   private long getRoomOwnerUserIdForSearch() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70536);
      if (result.isSupported) {
         return (Long)result.result;
      }

      Room currentRoom = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
      return currentRoom != null ? currentRoom.getOwnerUserId() : 0L;
   }

   /**
    * With a threshold of 20, a window of 25 turns hot on; a following window of 5 turns it off and
    * calls onHotStateChanged(false). The hook runs only on a change, and resetting the count lets
    * the next card post a new timer.
    */
   public void onFlushTimer() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70574).isSupported) {
         boolean hotMode = this.messageCount >= hotMessageSize;
         if (this.isHot != hotMode) {
            this.onHotStateChanged(hotMode);
         }

         this.isHot = hotMode;
         this.peakMessageCount = Math.max(this.peakMessageCount, this.messageCount);
         this.messageCount = 0;
         ((BaseScheduler)this.scheduler).isHot = this.isHot;
         this.messageQueue.hotMode = this.isHot;
      }

   }

   /**
    * Hook for subclasses, called only when the hot state flips.
    */
   public void onHotStateChanged(boolean isHot) {
   }

   /**
    * Hook for subclasses, given the urgent queue size and the age of the oldest buffered card
    * after each tick.
    */
   public void onStatsChanged(int queueSize, long oldestMessageAge) {
   }

   @Override
   public int getCount() {
      return this.peakMessageCount;
   }

   /**
    * Scheduler tick. Each polled card is inserted with bufferEnabled false, so it waits in the
    * decoder; flush then hands all of them to showMessage through the constructor lambda. The
    * scheduler stays active only while urgent cards remain.
    */
   public void loadHistory(UpdateInfo stats) {
      if (!PatchProxy.proxy(new Object[]{stats}, this, changeQuickRedirect, false, 70571).isSupported) {
         List messages = this.messageBuffer.pollMessages(stats);

         for (CardBase path : (List<CardBase>)messages) {
            this.insertMessage(path, false);
         }

         this.asyncDecoder.flush();
         MessageApmReporter.INSTANCE.recordEmptyRender(messages.size(), this.messageBuffer.getSize(), ((BaseScheduler)this.scheduler).isHot);
         ((BaseScheduler)this.scheduler).setActive(this.messageBuffer.hasUrgentMessages());
         this.onStatsChanged(this.messageBuffer.getUrgentSize(), this.messageBuffer.getOldestMessageAge());
      }
   }

   @Override
   public List<CardBase> getItems() {
      return this.messages;
   }

   /**
    * Places one card in the list. The fold store's shouldFilter result chooses between the
    * animated branch and the foldable branch, and alternateFlag decides whether the card replaces
    * the last item, slips in before it, or is appended.
    */
   public void showMessage(CardBase card) {
      if (!PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70578).isSupported) {
         TextMessageTracer.INSTANCE.logLazyDebug(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70538);
            if (result.isSupported) {
               return (String)result.result;
            }
            return new StringBuilder("on show message").append(card.toString()).toString();
         });
         if (card != null) {
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
               EnterRoomReporter.reportRelation(card, dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue());
            }

            MessageTracker tracker = this.messageSorter;
            if (tracker != null) {
               tracker.onMessageReceived(card.message);
            }

            // LuckyBoxMessage keeps a weak reference back to the card that shows it.
            if (card.message instanceof LuckyBoxMessage && !PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70545).isSupported) {
               LuckyBoxMessage message = (LuckyBoxMessage)card.message;
               message.contextRef = new WeakReference<>(card);
            }

            // When an opened LuckyBoxMessage2 still references an earlier card that is alive and
            // listed, that earlier card is removed; an unopened one remembers this card. The
            // current card is placed either way.
            if (card.message instanceof LuckyBoxMessage2 && !PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70584).isSupported) {
               LuckyBoxMessage2 message2 = (LuckyBoxMessage2)card.message;
               WeakReference<Object> last;
               if (message2.opened && (last = message2.listener) != null) {
                  CardBase textMessage = this.resolveMessage(last);
                  int index = this.messages.indexOf(textMessage);
                  if (index >= 0) {
                     this.messages.remove(index);
                     if (this.getView() != null && this.getView().isAvailable()) {
                        this.getView().onItemRemoved(index, false);
                     }
                  }
               } else if (!message2.opened) {
                  message2.listener = new WeakReference<>(card);
               }
            }

            if (card instanceof ReplaceableCard) {
               // only the newest card of this kind stays in the list
               PatchProxyResult indexResult = PatchProxy.proxy(new Object[]{ReplaceableCard.class}, this, changeQuickRedirect, false, 70570);
               int position;
               if (indexResult.isSupported) {
                  position = (Integer)indexResult.result;
               } else {
                  position = -1;
                  // previous() walks from the end; after it returns the element at index 2,
                  // nextIndex() is 2, so position is that element's index.
                  ListIterator<CardBase> iterator = this.messages.listIterator(this.messages.size());
                  while (iterator.hasPrevious()) {
                     if (ReplaceableCard.class.isInstance(iterator.previous())) {
                        position = iterator.nextIndex();
                        break;
                     }
                  }
               }

               if (position >= 0) {
                  this.messages.remove(position);
                  if (this.getView() != null) {
                     this.getView().onItemRemoved(position, false);
                  }
               }
            }

            // Cards marked by clearAll lose their precomputed layouts here.
            if (card.hasBadge) {
               card.textLayout = null;
               card.secondaryLayout = null;
            }

            if (this.shouldShow(card)) {
               // When the fold store does not allow animation, the card is dropped after being
               // reported and counted, and no view call is made.
               if (!this.messageFilter.shouldAnimate()) {
                  TextMessageDispatcher.INSTANCE.onMessageHighlighted(card);
                  CommentReporter reporter = this.statisticsHelper;
                  if (reporter != null && this.trackUploadEnabled && card.message != null) {
                     reporter.countMessage(card);
                  }

                  TextMessageTracer.INSTANCE.logLazyDebug(() -> describeDroppedFold(card));
                  return;
               }

               // Hook for subclasses; true stops placement silently.
               if (this.isDeferredMessage(card)) {
                  return;
               }

               // Replacing the last item: with [A,B], adding C gives [A,B,C], and removing index
               // size-2 leaves [A,C]; the view is told the last index changed.
               if (this.alternateFlag) {
                  this.messages.add(card);
                  this.messages.remove(this.messages.size() - 2);
                  TextMessageTracer.INSTANCE.logLazyDebug(() -> {
                     PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70529);
                     if (result.isSupported) {
                        return (String)result.result;
                     }
                     return "on message changed " + card;
                  });
                  if (this.getView() != null) {
                     this.getView().onItemChanged(this.messages.size() - 1, false);
                  }

                  this.messageFilter.onFoldUpdate(true, false);
               } else {
                  this.messages.add(card);
                  TextMessageTracer.INSTANCE.logLazyDebug(() -> {
                     PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70558);
                     if (result.isSupported) {
                        return (String)result.result;
                     }
                     return "on message inserted " + card;
                  });
                  if (this.getView() != null) {
                     this.getView().onItemInserted(this.messages.size() - 1, true);
                  }
               }

               // After the animated branch, the next card may take this card's place.
               this.alternateFlag = true;
               TextMessageDispatcher.INSTANCE.onMessageAdded(card);
               CommentReporter reporter = this.statisticsHelper;
               if (reporter != null) {
                  reporter.countMessage(card);
               }
            } else {
               // Hook for subclasses; true stops placement silently.
               if (this.isFoldedMessage(card)) {
                  return;
               }

               if (this.alternateFlag) {
                  // The fold store permits folding, so the card replaces the last item the same
                  // way as above and the flag is cleared.
                  if (this.messageFilter.canFold()) {
                     this.messages.add(card);
                     this.messages.remove(this.messages.size() - 2);
                     if (this.getView() != null && this.getView().isAvailable()) {
                        TextMessageTracer.INSTANCE.logLazyDebug(() -> {
                           PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70553);
                           if (result.isSupported) {
                              return (String)result.result;
                           }
                           return "on message changed " + card;
                        });
                        this.getView().onItemChanged(this.messages.size() - 1, false);
                     }

                     this.messageFilter.onFoldUpdate(this.config.foldAnimationEnabled, true);
                     this.alternateFlag = false;
                  } else {
                     // Without folding, the card goes just before the last item: [A,B] becomes
                     // [A,C,B], and the inserted index is size-2, which is 1. The flag stays true.
                     this.messages.add(this.messages.size() - 1, card);
                     if (this.getView() != null && this.getView().isAvailable()) {
                        TextMessageTracer.INSTANCE.logLazyDebug(() -> {
                           PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70563);
                           if (result.isSupported) {
                              return (String)result.result;
                           }
                           return "on message inserted " + card;
                        });
                        this.getView().onItemInserted(this.messages.size() - 2, true);
                     }

                     this.alternateFlag = true;
                  }
               } else {
                  // With no fold slot, the card is simply appended.
                  this.messages.add(card);
                  if (this.getView() != null && this.getView().isAvailable()) {
                     TextMessageTracer.INSTANCE.logLazyDebug(() -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, null, changeQuickRedirect, true, 70533);
                        if (result.isSupported) {
                           return (String)result.result;
                        }
                        return "on message inserted " + card;
                     });
                     this.getView().onItemInserted(this.messages.size() - 1, true);
                  }

                  this.alternateFlag = false;
               }

               TextMessageDispatcher.INSTANCE.onMessageExposed(card);
               CommentReporter reporter = this.statisticsHelper;
               if (reporter != null) {
                  reporter.countMessage(card);
               }
            }

            // Hook for subclasses with the list size after placement.
            this.onSizeChanged(this.messages.size());
         }
      }

   }

   /**
    * bufferEnabled false parks the card in the decoder until the next flush. true shows it now, or
    * first measures its layout off the main thread when pre-rendering is on, the card is not
    * marked, and a view is attached.
    */
   public final void insertMessage(final CardBase card, boolean bufferEnabled) {
      if (!PatchProxy.proxy(new Object[]{card, new Byte(bufferEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70530).isSupported) {
         // At 200 or more entries, the oldest 70 are dropped and the view is told the count before
         // the new card arrives; 200 entries become 130.
         if (this.messages.size() >= 200) {
            this.messages.subList(0, 70).clear();
            if (this.getView() != null && this.getView().isAvailable()) {
               this.getView().onItemsRemoved(70);
            }
         }

         if (!bufferEnabled) {
            MessageDispatcher decoder = this.asyncDecoder;
            if (!PatchProxy.proxy(new Object[]{card}, decoder, MessageDispatcher.changeQuickRedirect, false, 70285).isSupported) {
               decoder.getPendingMessages().add(card);
            }

            // The log text is built only when the tracer writes it.
            TextMessageTracer.INSTANCE.logLazyDebug(() -> describeAsyncDecode(card));
         } else if (this.config.enablePreRenderItemView && !card.hasBadge && this.getView() != null) {
            // the card is shown once its layout has been measured off the main thread
            this.pendingMessages.add(card);
            RoomProvider provider = () -> this.room;
            // Layout is measured with the view's container width and the style's layout width;
            // onLayoutChanged later receives the result.
            int type = this.getView().getContainerWidth();
            int layoutWidth = this.getDisplayConfig().layoutWidth;
            BadgeRenderer item = new BadgeRenderer(card, provider, type, layoutWidth);
            AsyncLayoutManager.INSTANCE.enqueueMessage(item);
         } else {
            this.showMessage(card);
            TextMessageTracer.INSTANCE.logLazyDebug(CommentPresenter::describeNormalShow);
         }
      }

   }

   /**
    * Returns the referent only while it is alive and is a CardBase; otherwise null.
    */
   public final CardBase resolveMessage(WeakReference<Object> reference) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reference}, this, changeQuickRedirect, false, 70542);
      if (result.isSupported) {
         return (CardBase)result.result;
      }

      if (reference != null && reference.get() != null && reference.get() instanceof CardBase) {
         return (CardBase)reference.get();
      }

      return null;
   }

   /**
    * The landscape style is used only when the DataCenter says not portrait and landscape styling
    * is enabled; a missing key counts as portrait.
    */
   public final TextMessageStyleConfig getDisplayConfig() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70560);
      if (result.isSupported) {
         return (TextMessageStyleConfig)result.result;
      }

      DataCenter dataCenter = this.dataCenter;
      if (dataCenter != null && !dataCenter.get("data_is_portrait", Boolean.TRUE).booleanValue()) {
         TextMessageConfig config = this.config;
         if (config.enableLandScapeShowStyle) {
            return config.landscapeStyle;
         }
      }

      return this.config.portraitStyle;
   }

   /**
    * true sends a card into the animated branch of showMessage and is also the show flag given to
    * the buffer.
    */
   public boolean shouldShow(CardBase card) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70541);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      return this.messageFilter.shouldFilter(card.message);
   }

   /**
    * Hook for subclasses; false lets every card be placed.
    */
   public boolean isDeferredMessage(CardBase card) {
      return false;
   }

   /**
    * Hook for subclasses; false lets every card be placed.
    */
   public boolean isFoldedMessage(CardBase card) {
      return false;
   }

   /**
    * Hook for subclasses; true drops a card after the interceptors have passed it.
    */
   public boolean isBlockedMessage(CardBase card) {
      return false;
   }

   @Override
   public boolean isShown(CardBase card) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70590);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      return this.shouldShow(card);
   }

   public void onSizeChanged(int size) {
   }

   /**
    * Compares user ids, so the current user's cards are flagged as self when queued in the buffer.
    */
   public boolean isSelfMessage(CardBase card) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70581);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      return card.getUserId() == ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
   }

   public void onPrepare() {
   }

   @Override
   public void addItem(BaseMessage message) {
      if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 70588).isSupported) {
         this.messageManager.handleMessage(message);
      }

   }

   /**
    * The ticker's low-activity flag, handed to the fold store as a method reference.
    */
   public boolean isColdLiveEnabled() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70548);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      return this.coldMessageHelper.getLowActivity();
   }

   @Override
   public int getItemType(int badgeType) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(badgeType)}, this, changeQuickRedirect, false, 70547);
      if (result.isSupported) {
         return (Integer)result.result;
      }

      for(int i = 0; i < this.messages.size(); ++i) {
         if (badgeType == this.messages.get(i).getBadgeType()) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public void onChanged(Object o) {
      KVData kvData = (KVData)o;
      if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 70555).isSupported) {
         return;
      }

      if (kvData != null) {
         if ("data_push_2_public_screen_message".equals(kvData.getKey())) {
            if (kvData.getData() instanceof BaseMessage) {
               this.dispatchMessage((BaseMessage)kvData.getData());
            }

         }
      }
   }

   @Override
   public void onIntercept(IMessage message) {
      if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 70569).isSupported) {
         if (message instanceof BaseMessage) {
            this.recordSelfMessage(MessageSpanFactory.createMessageContent((BaseMessage)message, this.getDisplayConfig().textSceneType, this.room));
         }

      }
   }

   @Override
   public void setPlayer(CarnivalMarker player) {
      this.listener = player;
   }

   @Override
   public void onLayoutChanged(TextLayoutHolder holder) {
      if (!PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 70537).isSupported) {
         if (holder instanceof BadgeRenderer) {
            BadgeRenderer item = (BadgeRenderer)holder;
            CardBase textMessage = (CardBase)item.getValue();
            textMessage.textLayout = item.getLayout();
            textMessage.secondaryLayout = item.textLayout;
            this.pendingMessages.remove(textMessage);
            this.showMessage(textMessage);
         }

      }
   }

   @Override
   public void onDetach() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70583).isSupported) {
         super.detachView();
         this.onDestroy();
      }

   }

   @Override
   public void onDestroy() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70532).isSupported) {
         if (this.messageSorter != null) {
            this.messageSorter.release();
         }

         if (this.dataCenter != null) {
            this.dataCenter.removeObserver(this);
         }

         if (super.messageManager instanceof IMessageManagerV1) {
            ((IMessageManagerV1) super.messageManager).removeOnInterceptListener(this);
         }

         if (this.statisticsHelper != null) {
            this.statisticsHelper.stopReporting();
         }

         this.messageManager.removeListener(this.messageListener);
         this.interceptors.clear();
         ((BaseScheduler)this.scheduler).stop();
         this.coldMessageHelper.stop();
         AsyncLayoutManager.INSTANCE.removeLayoutCallback(this);
      }
   }

   @Override
   public AnimatedItem currentItem() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70531);
      if (result.isSupported) {
         return (AnimatedItem)result.result;
      }

      return (AnimatedItem)this.view;
   }
}
