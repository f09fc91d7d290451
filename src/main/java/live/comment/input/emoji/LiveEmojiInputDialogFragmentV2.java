/*
 * Implements a bottom-anchored comment input dialog for a live room. It combines an emoji-capable
 * EditText and a send button with a barrage (danmu) toggle, an emoji panel, a screen-chat panel
 * and quick comments, plus a press-to-talk voice entry when enabled. onCreate reads the starting
 * state that newInstance stored in the arguments, onCreateView builds and configures the views,
 * and onViewCreated wires the listeners; onResume then focuses the text field so that its first
 * focus change opens the keyboard or the emoji panel. Two InputPanelLayouts, bottomPanel and
 * middlePanel, switch panels through panelSwitchHelper, and every bottomPanel switch runs
 * onPanelSwitched, which refreshes icons and posts the total occupied height on EventBus. Sending
 * goes through sendText's login, length and screen-chat checks before reaching sendListener, and
 * onDismiss hands the final input state back through sendListener.onState.
 */
package live.comment.input.emoji;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.common.keyboard.MeasureLinearLayout;
import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.livesdk.chatroom.vs.input.VSKeyboardShadowView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.interactivity.comment.audio.VoicePressView;
import com.bytedance.android.livesdk.interactivity.comment.input.framework.InputPanelLayout;
import com.bytedance.android.livesdk.interactivity.comment.input.panel.ScreenChatPanelProvider;
import com.bytedance.android.livesdk.interactivity.comment.view.BarrageView;
import com.bytedance.android.livesdk.interactivity.common.business.quickcomment.QuickCommentView;
import com.bytedance.android.livesdk.message.model.HotGatherMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.accessibility.widget.DialogRegistry;
import app.common.util.rx.RxUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ScreenUtils3;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.comment.audio.AudioCommentController2;
import app.live.comment.audio.AudioDialogMarker;
import app.live.events.JoinResult;
import app.live.feature.LiveFeatureFlags;
import app.live.keyboard.KeyboardLog;
import app.live.quickcomment.MessageItem;
import app.live.setting.VoiceCommentConfig;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamsReporter;
import app.live.listeners.HostService;
import app.live.text.HostServices;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import app.live.widget.GuideView;
import app.logging.LogUtils;
import app.panel.CommentInputState;
import app.panel.MessagePanel;
import app.prefs.LiveSettingKeys2;
import app.screenchat.decoder.SubscribeInfo2;
import app.ui.util.DeviceUtils;
import app.ui.util.InputChecker;
import app.ui.util.KeyboardUtil;
import app.user.model.FeatureFlags;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import emoji.panel.EmojiPanel;
import emoji.span.listener.EmojiCallback;
import emoji.span.model.EmojiSpan;
import live.comment.input.log.EmojiLimitChecker;
import live.comment.input.log.EmojiLog;
import live.emoji.EmojiItem;
import live.privilege.chat.service.DialogManager;
import live.search.params.AnalyticsExtra;
import live.search.params.EventParams;
import panel.bridge.BasePanelBridge;
import panel.bridge.PanelType;
import live.sdk.core.app.interaction.comment.input.InputPanelOwner;
import kotlin.text.StringsKt;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Also serves as the MessagePanel the caller drives. setTitle, setVisible and setEnabled push new
 * text, banned state and barrage state into an already added dialog. setCallback must be called
 * before sending, because sendText refuses to send while sendListener is null.
 */
public class LiveEmojiInputDialogFragmentV2 extends DialogFragment implements MessagePanel {
    /**
     * Static handle passed to the PatchProxy.proxy calls here and in the inner listeners. When a
     * call reports isSupported, the method returns the proxied result and its own body does not
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditText editText;
    public ImageView sendButton;
    public BarrageView barrageView;
    public FrameLayout stretchableContainer;
    public View rechargeGuideContainer;
    public TextView userNameText;
    public View goRechargeButton;
    /**
     * Custom hint from the arguments. updateInputView uses it only when barrage is off and the
     * user is not the broadcaster, and onDismiss returns it in the state.
     */
    public String commentHint;
    public ImageView emojiButton;
    public View emojiPanelDot;
    /**
     * True when the privilege barrage subscription reports a non-zero status. It gates the red dot
     * on the emoji button and the extra tip counting in toggleEmojiPanel.
     */
    public boolean isEmojiGuideEnabled;
    public ViewGroup inputContainer;

    public ImageView screenTabButton;
    public ImageView voiceSwitchButton;
    public View inputContainerBackground;

    public InputPanelLayout bottomPanel;
    public FrameLayout emojiEditContainer;

    /**
     * Decides which panel the first focus change opens (emoji instead of keyboard). It also picks
     * the source label sent with emoji panel and emoji click logs.
     */
    public boolean showEmojiPanelOnStart;
    /**
     * Arguments flag for the voice entry. Voice mode and the audio controller exist only when this
     * is set and the layout is portrait.
     */
    public boolean isVoiceEntryEnabled;

    /**
     * Mirror of the field's text, kept current by afterTextChanged. setTitle overwrites it,
     * updateInputView writes it back into the field, and onDismiss reports it to sendListener.
     */
    public String inputText;
    /**
     * Whether the message goes out as barrage. While it is true, afterTextChanged, onEmojiSelected
     * and sendText use a limit of 15 instead of wordLimit.
     */
    public boolean danmuOpen;
    public boolean canDanmu;
    public TextView hintText;
    /**
     * A non-empty tip forces danmuOpen off in onCreateView and makes onBarrageClick show it as a
     * toast instead of toggling. screenChatListener also returns it as the tab URL.
     */
    public String offAllowGiftTip;

    /**
     * While true, updateInputView clears and disables the field, and the emoji panel, screen tab
     * and barrage toggles refuse to act. setVisible changes it.
     */
    public boolean userBanned;
    public boolean isBroadcaster;
    public LinkedList<HotGatherMessage> hotMessages;

    public QuickCommentView quickCommentView;
    public GuideView commentGiftGuideView;
    public InputPanelLayout middlePanel;

    /**
     * Receiver of submitted text and of the final input state. onDismiss sets it to null after
     * onState, so the state is handed over once per callback registration.
     */
    public MessagePanel.PanelCallback sendListener;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public boolean isOfficial;
    /**
     * Chooses the portrait or landscape layout throughout. onCreateDialog assigns it, and a
     * DialogFragment creates its dialog before onCreateView, so the views see the assigned value.
     */
    public boolean isPortrait;

    /**
     * Created in onCreateView only for a portrait layout with the voice entry enabled and both
     * audio views present, otherwise null. onDestroyView releases it.
     */
    public AudioCommentController2 audioController;
    public FrameLayout audioCenterContainer;
    public VoicePressView voicePressView;

    /**
     * Read once per instance from the setting. When true, InputChecker does the counting, each
     * emoji counts as one unit in onEmojiSelected, and wordLimit comes from config.
     */
    public final boolean scrollInteractionEnabled = LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.getValue().intValue() != 0;
    /**
     * Depends on scrollInteractionEnabled being set first; Java runs field initializers in textual
     * order, so this line must stay below it. Without scroll interaction the limit is 50.
     */
    public final int wordLimit = scrollInteractionEnabled ? LiveConfigSettingKeys.LIVE_COMMENT_WORDS_COUNT_LIMIT.getValue().intValue() : 50;
    /**
     * Counted length from the last afterTextChanged, either InputChecker's total or the trimmed
     * length. sendText compares it with 15 for barrage, and onEmojiSelected adds one to it.
     */
    public int inputLength = 0;
    /**
     * Set by newInstance and not stored in the arguments, so a fragment the framework recreates
     * from its Bundle has it null. The quick comment and shadow click paths check it for null
     * before use.
     */
    public MessagePanel.PanelListener panelListener;

    /**
     * The single watcher attached to editText. It fans each callback out to textWatchers, which
     * panelSwitchHelper.addEmojiSearchWatcher fills, and then applies this dialog's own length,
     * hint and button rules.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this,
                    changeQuickRedirect, false, 68370).isSupported) {
                return;
            }
            // Callbacks arriving before onCreate or after onDestroy are dropped, because
            // isAttached is true only between the two.
            if (!isAttached) {
                return;
            }
            for (TextWatcher watcher : textWatchers) {
                watcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this,
                    changeQuickRedirect, false, 68371).isSupported) {
                return;
            }
            if (!isAttached) {
                return;
            }
            for (TextWatcher watcher : textWatchers) {
                watcher.onTextChanged(s, start, before, count);
                // This check sits inside the watcher loop. Typing therefore leaves voice mode once
                // per registered watcher, and not at all while textWatchers is empty;
                // setVoiceMode(false) returns at once when voice mode is already off.
                if (isPortrait && isVoiceEntryEnabled) {
                    // Typing while a voice message is not locked for sending returns to text mode.
                    // The emoji button icon is then set to match the bottom panel: a keyboard icon
                    // while the emoji panel is open, the emoji icon otherwise.
                    if (audioController != null && !audioController.isSendLocked()) {
                        setVoiceMode(false);
                        if (bottomPanel.getCurrentPanelType() == PanelType.EMOJI) {
                            emojiButton.setImageResource(R.drawable.garvinia_ic_input_keyboard_new);
                        } else {
                            emojiButton.setImageResource(R.drawable.garvinia_ic_input_emoji_new);
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 68372).isSupported) {
                return;
            }
            if (!isAttached) {
                return;
            }
            for (TextWatcher watcher : textWatchers) {
                watcher.afterTextChanged(s);
            }
            final Editable text = editText.getText();

            // A null Editable becomes an empty string, so the checks below never see null.
            inputText = text == null ? "" : text.toString();
            if (TextUtils.isEmpty(inputText)) {
                // isEmojiPanelShown is the flag setVoiceMode sets in voice mode. The hint and
                // voice switch therefore stay hidden while the voice control covers the field.
                if (!isEmojiPanelShown) {
                    hintText.setVisibility(View.VISIBLE);
                }
                if (sendButton != null) {
                    sendButton.setImageResource(R.drawable.garvinia_ic_new_comment_send_gray);
                }
                if (isVoiceEntryVisible() && !isEmojiPanelShown) {
                    UIUtils.setViewVisibility(voiceSwitchButton, View.VISIBLE);
                }
            } else {
                hintText.setVisibility(View.GONE);
                if (sendButton != null) {
                    sendButton.setImageResource(R.drawable.garvinia_ic_new_comment_send_selected);
                }
                if (isVoiceEntryEnabled) {
                    UIUtils.setViewVisibility(voiceSwitchButton, View.GONE);
                }
            }
            // With scroll interaction enabled InputChecker counts the message; when it returns null the trimmed length is used
            int length;
            // Stays 0 unless InputChecker returns a result. A value of 0 makes the truncation
            // below fall back to scanning emoji spans.
            int emojiEndIndex = 0;
            if (scrollInteractionEnabled) {
                InputChecker.InputCheckResult checkResult = InputChecker.check(text, wordLimit);
                if (checkResult != null) {
                    emojiEndIndex = checkResult.validEndIndex;
                    length = checkResult.totalCount;
                } else {
                    length = TextUtils.getTrimmedLength(inputText);
                }
            } else {
                length = TextUtils.getTrimmedLength(inputText);
            }
            inputLength = length;
            // Barrage caps at 15 counted units; otherwise the cap is wordLimit, for example 50
            // without scroll interaction.
            int limit = danmuOpen ? 15 : wordLimit;

            // While over the limit, a LengthFilter equal to the current raw length blocks further
            // typing. Once back under, the filter is removed so later edits are not capped.
            if (length > limit) {
                setMessageLengthFilter(editText, inputText.length());
            } else {
                clearMessageLengthFilter(editText);
            }

            // Worked case with scroll interaction off, barrage off and wordLimit 50: a 53-char
            // text gives a length of 53, which is over 50, so limit starts at 50. If an emoji span
            // runs from 48 to 52, its end 52 exceeds 50 and 50 >= 48, so limit moves to 48 and the
            // text is cut to 48 chars, keeping the emoji whole. Only the first straddling span is
            // used.
            if (length > limit) {
                ToastUtils.showToastWithDuration(danmuOpen ? getString(R.string.garvinia_interact_danmaku_too_long) : getString(R.string.garvinia_input_max_counts, wordLimit), 1);
                int length2 = inputText.length();
                // With scroll interaction, InputChecker already supplies the end of the allowed
                // content, clamped here to the raw length. Barrage mode always uses the span scan.
                if (!danmuOpen && scrollInteractionEnabled && emojiEndIndex != 0) {
                    limit = Math.min(emojiEndIndex, length2);
                } else {
                    List<EmojiSpan> parts = ServiceLocator.getService(IEmojiService.class).parseEmojiIndexList(inputText);
                    for (EmojiSpan part : parts) {
                        if (part.end > limit && limit >= part.start) {
                            limit = part.start;
                            break;
                        }
                    }
                }
                String newText = inputText.substring(0, limit);
                // setText runs this watcher again synchronously. The shorter text then counts
                // under the limit and removes the filter set above; the cap equals the old length,
                // so it does not block the shorter text.
                editText.setText(newText);
                try {
                    // Puts the cursor at the end of the cut text. A failure is reported with its
                    // stack trace rather than thrown.
                    editText.setSelection(editText.getText().length());
                } catch (Exception e) {
                    RoomParamsReporter.getInstance().reportStackTrace(6, e.getStackTrace());
                }
            }
            // The gift guide tracks the current text. Tapping the guide closes the dialog and then
            // calls setTitle with an empty string.
            if (commentGiftGuideView != null) {
                commentGiftGuideView.setGuideText(inputText);
                commentGiftGuideView.setOnGuideClick(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68369).isSupported) {
                        return;
                    }
                    LiveEmojiInputDialogFragmentV2.this.hide();
                    LiveEmojiInputDialogFragmentV2.this.setTitle("");
                });
            }
        }
    };

    /**
     * Packs the CommentInputState into the arguments under the keys onCreate reads back. Hot
     * messages are stored only when non-null. The listener goes into a field, not the Bundle.
     */
    public static LiveEmojiInputDialogFragmentV2 newInstance(CommentInputState state, MessagePanel.PanelListener listener, LinkedList<HotGatherMessage> hotMessages) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state, listener, hotMessages}, null, changeQuickRedirect, true, 68467);
        if (result.isSupported) {
            return (LiveEmojiInputDialogFragmentV2) result.result;
        }
        LiveEmojiInputDialogFragmentV2 fragment = new LiveEmojiInputDialogFragmentV2();

        Bundle bundle = new Bundle();
        bundle.putBoolean("live.intent.extra.DANMU_OPEN", state.danmuOpen);
        bundle.putBoolean("live.intent.extra.IS_BROADCASTER", state.isBroadcaster);
        bundle.putBoolean("live.intent.extra.USER_BANNED", state.userBanned);
        bundle.putString("live.intent.extra.INPUT", state.input);
        bundle.putBoolean("live.inter.extra.CAN_DANMU", state.canDanmu);
        bundle.putBoolean("live.inter.extra.IS_OFFICIAL", state.isOfficial);
        bundle.putString("live.intent.extra.COMMENT_HINT", state.commentHint);
        bundle.putString("live.intent.extra.OFF_ALLOW_GIFT", state.offAllowGift);
        bundle.putBoolean("live.intent.extra.EMOJI_EXPOSE", state.emojiExpose);
        bundle.putBoolean("live.intent.extra.EXTRA_SHOW_EMOJI_PANEL", state.showEmojiPanel);
        bundle.putBoolean("live.intent.extra.EXTRA_SHOW_VOICE_ENTRY", state.showVoiceEntry);
        bundle.putSerializable("live.intent.extra.quick_comment", state.quickComments);

        if (hotMessages != null) {
            bundle.putSerializable("live.intent.extra.hot_msg_list", hotMessages);
        }

        fragment.setArguments(bundle);
        fragment.panelListener = listener;

        return fragment;
    }

    /**
     * Restores the starting state from the arguments. A missing Bundle falls back to an empty one,
     * so every field takes its default: canDanmu defaults to true, the other flags to false and
     * the strings to empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 68403).isSupported) {
            return;
        }
        // Style 1 is DialogFragment.STYLE_NO_TITLE. setStyle only takes effect before the dialog
        // is created, so it runs first.
        setStyle(1, R.style.garvinia_emoji_input_dialog);
        super.onCreate(savedInstanceState);
        // Turns on textWatcher, which ignores callbacks while isAttached is false.
        isAttached = true;
        setCancelable(true);
        Bundle bundle = getArguments();

        if (bundle == null) {
            bundle = new Bundle();
        }

        danmuOpen = bundle.getBoolean("live.intent.extra.DANMU_OPEN", false);
        isBroadcaster = bundle.getBoolean("live.intent.extra.IS_BROADCASTER", false);
        userBanned = bundle.getBoolean("live.intent.extra.USER_BANNED", false);
        inputText = bundle.getString("live.intent.extra.INPUT", "");
        canDanmu = bundle.getBoolean("live.inter.extra.CAN_DANMU", true);
        isOfficial = bundle.getBoolean("live.inter.extra.IS_OFFICIAL", false);
        showEmojiPanelOnStart = bundle.getBoolean(EXTRA_SHOW_EMOJI_PANEL, false);
        isVoiceEntryEnabled = bundle.getBoolean(EXTRA_SHOW_VOICE_ENTRY, false);

        commentHint = bundle.getString("live.intent.extra.COMMENT_HINT", "");
        offAllowGiftTip = bundle.getString("live.intent.extra.OFF_ALLOW_GIFT", "");

        // hot msg
        if (bundle.getSerializable("live.intent.extra.hot_msg_list") instanceof LinkedList) {
            hotMessages = (LinkedList) bundle.getSerializable("live.intent.extra.hot_msg_list");
        }

        // The instanceof checks turn a missing or differently typed value into a null field rather
        // than a ClassCastException.
        if (bundle.getSerializable("live.intent.extra.quick_comment") instanceof LinkedList) {
            quickComments = (LinkedList) bundle.getSerializable("live.intent.extra.quick_comment");
        }
    }

    public ScreenChatPanelProvider screenChatProvider;
    /**
     * Non-null only while setMessageLengthFilter's cap is installed. clearMessageLengthFilter uses
     * this to skip needless setFilters calls.
     */
    public InputFilter lengthFilter;

    /**
     * Inflates the layout and looks up the views. It then creates the edit text, registers panels
     * on both InputPanelLayouts, and decides the starting visibility of the barrage button, screen
     * tab, gift guide, emoji dot and voice entry.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 68449);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_fragment_live_emoji_input_dialog_new_v2, container, false);

        // The root is a MeasureLinearLayout; onResume and onPause subscribe and unsubscribe
        // bottomPanel to its keyboard observable.
        keyboardLayout = (MeasureLinearLayout) view;
        VSKeyboardShadowView shadow = view.findViewById(R.id.view_shadow);
        // The shadow view above the input is told the role, orientation and host activity, and is
        // set to show the status bar.
        shadow.setIsAnchor(isBroadcaster);
        shadow.setIsPortrait(isPortrait);
        shadow.setActivity(getActivity());
        if (getActivity() != null) {
            int screenOri = getActivity().getRequestedOrientation();
        }
        shadow.setShowStatusBar(true);

        emojiButton = view.findViewById(R.id.open_emoji_panel);

        // The voice switch and the input background exist only in portrait. In landscape they stay
        // null, which is why later uses check them for null.
        if (isPortrait) {
            voiceSwitchButton = view.findViewById(R.id.switch_voice);
            inputContainerBackground = view.findViewById(R.id.input_container_background);
            if (voiceSwitchButton != null) {
                if (isVoiceEntryVisible()) {
                    voiceSwitchButton.setVisibility(View.VISIBLE);
                } else {
                    voiceSwitchButton.setVisibility(View.GONE);
                }
            }
        }

        emojiPanelDot = view.findViewById(R.id.open_emoji_panel_dot);
        screenTabButton = view.findViewById(R.id.open_screen_tab);
        sendButton = view.findViewById(R.id.send_message);
        barrageView = view.findViewById(R.id.barrage_view);
        inputContainer = view.findViewById(R.id.input_container);
        stretchableContainer = view.findViewById(R.id.stretchable_container);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68413).isSupported) {
            int screenOri = getActivity().getRequestedOrientation();
        }

        // handle quick comment
        quickCommentView = view.findViewById(R.id.view_quick_comment);

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68461).isSupported) {
            // Quick comments show only when the arguments carried a non-empty list. Tapping one
            // sends it through panelListener.onText after the login check and closes the dialog,
            // bypassing sendText and its length rules.
            if (quickComments != null && !quickComments.isEmpty()) {
                quickCommentView.setVisibility(View.VISIBLE);
                List<String> quickCommentTexts = new ArrayList<>();
                for (MessageItem item : quickComments) {
                    quickCommentTexts.add(item.getContent());
                }
                quickCommentView.setQuickComment(quickCommentTexts);
                quickCommentView.setListener(msg -> {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 68452).isSupported) {
                        return;
                    }
                    if (!checkCanComment()) {
                        return;
                    }

                    if (LiveEmojiInputDialogFragmentV2.this.panelListener != null) {
                        LiveEmojiInputDialogFragmentV2.this.panelListener.onText(msg);
                    }
                    hide();
                });
            } else {
                quickCommentView.setVisibility(View.GONE);
            }
        }

        hintText = view.findViewById(R.id.edit_text_hint);
        rechargeGuideContainer = view.findViewById(R.id.recharge_guide_container);
        // go_recharge and user_name are looked up inside the recharge guide container, which
        // onViewCreated hides.
        goRechargeButton = rechargeGuideContainer.findViewById(R.id.go_recharge);
        userNameText = rechargeGuideContainer.findViewById(R.id.user_name);
        voicePressView = view.findViewById(R.id.press_audio_hint);

        // The barrage button is visible exactly when the room allows barrage.
        UIUtils.setViewVisibility(barrageView, canDanmu ? View.VISIBLE : View.GONE);

        editText = createEditText(view);
        middlePanel = view.findViewById(R.id.middle_input_panel);
        bottomPanel = view.findViewById(R.id.bottom_input_panel);
        audioCenterContainer = view.findViewById(R.id.audio_center_view_container);

        screenChatProvider = new ScreenChatPanelProvider();

        // The middle panel supports screen chat and recommended emoji. In portrait the screen chat
        // provider is added here, and its current visibility is passed on at once through
        // panelSwitchHelper.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68419).isSupported) {
            Set<PanelType> supportedTypes = new HashSet<>();
            supportedTypes.add(PanelType.SCREEN_CHAT);
            supportedTypes.add(PanelType.RECOMMEND_EMOJI);
            middlePanel.setSupportPanels(supportedTypes);
            middlePanel.setIsPortrait(isPortrait);
            middlePanel.setPanelLayoutName("MiddlePanelLayout");

            if (isPortrait) {
                middlePanel.addPanel(panelSwitchHelper, screenChatProvider);
                if (screenChatProvider.getScreenChatVisible()) {
                    panelSwitchHelper.onScreenChatShow();
                } else {
                    panelSwitchHelper.onScreenChatHide();
                }
            }
        }

        // The bottom panel supports emoji, keyboard and screen chat. In landscape the screen chat
        // provider is added here instead, and every bottom switch reports to onPanelSwitched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68409).isSupported) {
            Set<PanelType> supportedTypes = new HashSet<>();
            supportedTypes.add(PanelType.EMOJI);
            supportedTypes.add(PanelType.KEYBOARD);
            supportedTypes.add(PanelType.SCREEN_CHAT);

            bottomPanel.setPanelLayoutName("BottomPanelLayout");
            bottomPanel.setSupportPanels(supportedTypes);
            bottomPanel.setIsPortrait(isPortrait);
            bottomPanel.addPanel(panelSwitchHelper, new EmojiPanel());
            if (!isPortrait) {
                bottomPanel.addPanel(panelSwitchHelper, screenChatProvider);
            }
            bottomPanel.registerPanelSwitchListener(this::onPanelSwitched);
        }

        // Barrage is forced off when the room does not allow it or a gift tip blocks it. Otherwise
        // the provider's screen chat visibility decides it through setEnabled, which opens or
        // closes the barrage only when the value changes.
        if (!canDanmu || !TextUtils.isEmpty(offAllowGiftTip)) {
            danmuOpen = false;
        } else {
            setEnabled(screenChatProvider.getScreenChatVisible());
        }

        // The screen tab button is a landscape control, shown only when barrage is allowed and
        // open.
        UIUtils.setViewVisibility(screenTabButton, (!isPortrait && canDanmu && danmuOpen) ? View.VISIBLE : View.GONE);

        // The gift guide is enabled only while barrage is off; onBarrageClick keeps the guide
        // opposite to barrage when the user toggles.
        if (LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.getValue().getEnableCommentGiftGuide()) {
            commentGiftGuideView = ServiceLocator.getService(IGiftService.class).getCommentGiftGuideView(getContext());
            if (commentGiftGuideView != null) {
                FrameLayout gift_guide_container = view.findViewById(R.id.gift_guide_container);
                commentGiftGuideView.setGuideEnable(!danmuOpen);
                gift_guide_container.addView(commentGiftGuideView);
            }
        }

        if (DialogManager.getPrivilegeBarrage() != null && DialogManager.getPrivilegeBarrage().observeSubscribeInfo().getValue() != null) {
            isEmojiGuideEnabled = ((SubscribeInfo2) DialogManager.getPrivilegeBarrage().observeSubscribeInfo().getValue()).getStatus() != 0;
        }

        // The dot shows while the stored counter is below 2 and the viewer is not the broadcaster,
        // and each showing adds one. updateSubscribeTip adds another when the emoji panel opens
        // (up to 3). For example, counter 0 shows the dot and becomes 1; opening emojis makes it
        // 2; on the next open 2 < 2 fails and the dot stays hidden.
        int time = LiveSettingKeys2.SUBSCRIBE_EMOJI_TIP_TIME.get();
        if (isEmojiGuideEnabled && (time < 2) && !isBroadcaster) {
            emojiPanelDot.setVisibility(View.VISIBLE);
            LiveSettingKeys2.SUBSCRIBE_EMOJI_TIP_TIME.set(time + 1);
        } else {
            emojiPanelDot.setVisibility(View.GONE);
        }

        // Taps on the shadow close the keyboard panel. When a panelListener exists, they also
        // report invisibility and close the dialog.
        if (getDialog() != null) {
            shadow.touchEnabled = false;
            shadow.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68406).isSupported) {
                    return;
                }
                hideKeyboard();
                if (panelListener != null) {
                    panelListener.onVisibility(false);
                    hide();
                }
            });
        }

        // Accessibility labels for the send and emoji buttons. resetEmojiIcon and setKeyboardIcon
        // swap the emoji button's label with its icon.
        AccessibilityUtils.setAccessibilityText(sendButton, ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_send));
        AccessibilityUtils.setAccessibilityText(emojiButton, ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_emoji));

        // The audio controller needs dataCenter, so setDataCenter has to be called before this
        // view is created for the controller to receive it.
        if (isPortrait && isVoiceEntryEnabled && getContext() != null && voicePressView != null && audioCenterContainer != null) {
            audioController = new AudioCommentController2(dataCenter, getContext(), voicePressView, audioCenterContainer);
            audioController.setListener(audioListener);
            voicePressView.setAudioController(audioController);
            audioController.init();
        }

        return view;
    }

    /**
     * Builds the emoji EditText, styles it for the current orientation and adds it to the emoji
     * edit container, which is stored in emojiEditContainer.
     */
    private EditText createEditText(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68465);
        if (result.isSupported) {
            return (EditText) result.result;
        }
        emojiEditContainer = view.findViewById(R.id.emoji_edit_text_container);
        // The emoji service supplies a field that renders emoji at emojiFontSize (18dp). That
        // field is initialized at construction, so it is ready here.
        EditText input = ServiceLocator.getService(IEmojiService.class).createEmojiEditText(getContext(), emojiFontSize);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height wrapping the text.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        // start | center_vertical
        params.gravity = 8388627;
        input.setLayoutParams(params);
        // no extract UI, send action
        input.setImeOptions(268435460);
        // Input type 1 is the plain text class.
        input.setInputType(1);
        input.setLineSpacing(ScreenUtils2.dpToPxInt(5.0f), input.getLineSpacingMultiplier());
        input.setTextAlignment(5);
        input.setTextColor(ScreenUtils2.getColor3(isPortrait ? R.color.garvinia_live_input_text_color
                : R.color.garvinia_live_input_text_horizontal_color));
        // This size is later replaced by updateInputView, which sets 17 or 12 dip.
        input.setTextSize(ScreenUtils2.spToPxRaw(isPortrait ? 15.0f : 12.0f));
        input.setBackground(null);
        // The cursor drawable is set by reflection on a private TextView field. Where the field is
        // missing or blocked, the exception is only logged and the default cursor stays.
        try {
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            declaredField.set(input, R.drawable.garvinia_edit_text_cursor_drawable_red);
        } catch (Exception e) {
            KeyboardLog.logError("emoji key board mCursorDrawableRes", e);
        }
        if (!isPortrait) {
            // In landscape, a raw 11-pixel horizontal padding is used, not dp.
            input.setPadding(11, 0, 11, 0);
        }
        emojiEditContainer.addView(input);
        return input;
    }

    /**
     * Width 0 collapses the field while the voice control is shown; -1 (MATCH_PARENT) restores
     * full width. The Boolean is unboxed, so callers pass true or false.
     */
    public final void setInputWidth(EditText editText, Boolean useInputWidth) {
        if (PatchProxy.proxy(new Object[]{editText, useInputWidth}, this, changeQuickRedirect, false, 68443).isSupported) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editText.getLayoutParams();
        if (useInputWidth) {
            params.width = 0;
            editText.setLayoutParams(params);
        } else {
            params.width = -1;
            editText.setLayoutParams(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 68429).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The watcher is attached before updateInputView runs below. The setText in
        // updateInputView therefore passes through it and sets the hint and send icon for the
        // restored text.
        editText.addTextChangedListener(textWatcher);
        editText.setOnKeyListener((v, keyCode, event) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this,
                    changeQuickRedirect, false, 68477);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Keycode 66 is Enter and action 1 is ACTION_UP, so each Enter release clicks send
            // once. Returning true consumes the event.
            if (66 == keyCode && 1 == event.getAction()) {
                sendButton.performClick();
                return true;
            }
            return false;
        });

        // One click handler serves every button and dispatches on view id in onViewClick.
        View.OnClickListener onClickListener = this::onViewClick;
        barrageView.setOnClickListener(onClickListener);
        sendButton.setOnClickListener(onClickListener);
        emojiButton.setOnClickListener(onClickListener);
        if (isPortrait) {
            if (voiceSwitchButton != null) {
                voiceSwitchButton.setOnClickListener(onClickListener);
            }
        }
        screenTabButton.setOnClickListener(onClickListener);

        // Official accounts never see the barrage button, even when canDanmu made it visible in
        // onCreateView.
        if (isOfficial) {
            UIUtils.setViewVisibility(barrageView, View.GONE);
        }

        updateInputView();
        if (!userBanned) {
            if (danmuOpen) {
                barrageView.setBarrageEnabled(false);
            }
        }

        // Lays out the stretchable input between the side buttons in portrait. Errors are printed
        // and ignored so a layout problem does not crash the dialog.
        Runnable updateSize = () -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68433).isSupported) {
                return;
            }
            try {
                if (isPortrait) {
                    if (stretchableContainer != null) {
                        updateStretchMargins();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // Posted on both views, so the margin update runs later on the UI thread, once for each
        // view. updateStretchMargins handles a zero barrage width by using 12dp instead of 20dp on
        // the left.
        sendButton.post(updateSize);
        barrageView.post(updateSize);

        rechargeGuideContainer.setVisibility(View.GONE);

        // The barrage button exposure is logged only when it ended up visible.
        if (barrageView.getVisibility() == View.VISIBLE) {
            Map<String, String> basicParams = screenChatProvider.getParams();
            EmojiLog.reportBtnShow(basicParams);
        }
    }

    /**
     * Adapts EmojiPanel callbacks to emojiListener: reset acts as a delete key press, and
     * sendMessage inserts the chosen emoji.
     */
    public final EmojiPanel.PanelCallback panelSwitchListener = new EmojiPanel.PanelCallback() {
        @Override
        public void reset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68382).isSupported) {
                return;
            }
            emojiListener.onDeleteClick();
        }

        @Override
        public void sendMessage(EmojiItem emoji, String pattern) {
            if (PatchProxy.proxy(new Object[]{emoji, pattern}, this, changeQuickRedirect, false, 68379).isSupported) {
                return;
            }
            emojiListener.onEmojiSelected(emoji);
        }
    };

    /**
     * Passed with panelSwitchListener into panelSwitchHelper. It answers the screen chat provider
     * from this dialog's fields and moves the screen chat panel in the middle layout (portrait) or
     * the bottom layout (landscape).
     */
    public final ScreenChatPanelProvider.ScreenChatStateCallback screenChatListener = new ScreenChatPanelProvider.ScreenChatStateCallback() {

        @Override
        public boolean shouldDismissPrivilege() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68385);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return danmuOpen;
        }

        @Override
        public void onScreenChatShow() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68388).isSupported) {
                return;
            }
            if (isPortrait) {
                middlePanel.switchPanel(PanelType.SCREEN_CHAT, editText);
            } else {
                bottomPanel.switchPanel(PanelType.SCREEN_CHAT, editText);
            }
        }

        @Override
        public void onPrivilegeChanged(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68386).isSupported) {
                return;
            }
            // Privilege changes go through setEnabled, so they are ignored while the user is
            // banned or when the value does not change.
            LiveEmojiInputDialogFragmentV2.this.setEnabled(visible);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68384).isSupported) {
                return;
            }
            barrageView.setBarrageVisible(visible);
        }

        @Override
        public void onScreenChatHide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68387).isSupported) {
                return;
            }
            // Portrait falls back to recommended emoji, or to no middle panel if that switch
            // fails. Landscape returns to the keyboard only when screen chat is the current bottom
            // panel, so an open emoji panel is left alone.
            if (isPortrait) {
                if (!middlePanel.switchPanel(PanelType.RECOMMEND_EMOJI, editText)) {
                    middlePanel.switchPanel(PanelType.NONE, editText);
                }
            } else {
                if (bottomPanel.getCurrentPanelType() == PanelType.SCREEN_CHAT) {
                    bottomPanel.switchPanel(PanelType.KEYBOARD, editText);
                }
            }
        }

        @Override
        public String getTabUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68389);
            if (result.isSupported) {
                return (String) result.result;
            }
            return offAllowGiftTip;
        }

        @Override
        public boolean isTabEnabled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68383);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return canDanmu;
        }
    };

    /**
     * Bridge given to both panel layouts. It exposes the host activity, the search watcher hook, a
     * stored keyboard height and whether the activity is not fullscreen.
     */
    public final InputPanelOwner.PanelBridgeImpl panelSwitchHelper = new InputPanelOwner.PanelBridgeImpl(panelSwitchListener, screenChatListener) {
        @Override
        public Activity getActivity() {
            return LiveEmojiInputDialogFragmentV2.this.getActivity();
        }

        @Override
        public void addEmojiSearchWatcher(TextWatcher watcher) {
            // Watchers added here receive every text change through textWatcher's fan-out.
            textWatchers.add(watcher);
        }

        @Override
        public void hideSearch() {
        }

        @Override
        public void onAdminShown() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68395).isSupported) {
                return;
            }
            // Redraws the input, restoring text, hint and enabled state.
            LiveEmojiInputDialogFragmentV2.this.updateInputView();
        }

        @Override
        public int getPanelHeight() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68394);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            // Until bottomPanel has measured a keyboard (height 0), the last height saved by
            // notifyInputHeight for the current orientation is returned.
            if (bottomPanel.getKeyboardHeight() == 0) {
                if (isPortrait) {
                    return LiveSettingKeys2.KEYBOARD_HEIGHT_PORTRAIT.get();
                } else {
                    return LiveSettingKeys2.KEYBOARD_HEIGHT_LANDSCAPE.get();
                }
            } else {
                return bottomPanel.getKeyboardHeight();
            }
        }

        @Override
        public boolean isExpanded() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68391);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Reports expanded whenever the host activity is not fullscreen.
            return LiveEmojiInputDialogFragmentV2.this.isNotFullScreen();
        }
    };

    /**
     * A sent voice comment closes the dialog, and the end of a recording shows the emoji button
     * again.
     */
    public AudioCommentListenerImpl audioListener = new AudioCommentListenerImpl() {
        @Override
        public void onCommentSent() {
            if (PatchProxy.proxy(new Object[0], this, LiveEmojiInputDialogFragmentV2.changeQuickRedirect, false, 68375).isSupported) {
                return;
            }
            LiveEmojiInputDialogFragmentV2.this.hide();
        }

        @Override
        public void onRecordEnd() {
            if (PatchProxy.proxy(new Object[0], this, LiveEmojiInputDialogFragmentV2.changeQuickRedirect, false, 68374).isSupported) {
                return;
            }
            emojiButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPermissionDenied() {
        }

        @Override
        public void onRecordStart() {
        }

        @Override
        public void onRecordTimeout() {
        }
    };

    /**
     * ensureInit runs before ScreenUtils3 queries the activity, as it also does in onCreateDialog
     * and onActivityCreated.
     */
    private boolean isNotFullScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68410);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LiveFeatureFlags.ensureInit();
        return !ScreenUtils3.isFullScreen(getActivity());
    }

    /**
     * Totals the height taken below the content and posts it as a JoinResult on EventBus, together
     * with whether any bottom panel is shown. When the keyboard is the bottom panel, its height is
     * also saved per orientation for getPanelHeight.
     */
    public final void notifyInputHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68436).isSupported) {
            return;
        }
        boolean totalPanelVisible = bottomPanel.getCurrentPanelType() != PanelType.NONE;
        View currentPanel = bottomPanel.getCurrentPanelView();

        // Starts from the keyboard height; for other panels it is replaced below.
        int bottomPanelHeight = bottomPanel.getKeyboardHeight();

        // Only a real keyboard height is saved. Note that in portrait a height of 0 is not
        // saved.
        if (bottomPanel.getCurrentPanelType() == PanelType.KEYBOARD) {
            bottomPanelHeight = bottomPanel.getKeyboardHeight();
            if (isPortrait) {
                if (bottomPanelHeight != 0) {
                    LiveSettingKeys2.KEYBOARD_HEIGHT_PORTRAIT.set(bottomPanelHeight);
                }
            } else {
                LiveSettingKeys2.KEYBOARD_HEIGHT_LANDSCAPE.set(bottomPanelHeight);
            }
        } else {
            // For other panels the laid-out height wins. Before layout gives a height, the panel
            // view's fixed LayoutParams height is used; failing that, the keyboard height stays.
            if (bottomPanel.getHeight() > 0) {
                bottomPanelHeight = bottomPanel.getHeight();
            } else {
                if (currentPanel != null && currentPanel.getLayoutParams() != null && currentPanel.getLayoutParams().height > 0) {
                    bottomPanelHeight = currentPanel.getLayoutParams().height;
                }
            }
        }

        // Visible extras stack on top. For example, a keyboard of 800 px, visible quick comments
        // of 120 px and a middle panel of 150 px post a height of 1070 px.
        if (rechargeGuideContainer.getVisibility() == View.VISIBLE) {
            bottomPanelHeight = bottomPanelHeight + rechargeGuideContainer.getHeight();
        }

        if (extraPanelContainer != null && extraPanelContainer.getVisibility() == View.VISIBLE) {
            bottomPanelHeight = bottomPanelHeight + extraPanelContainer.getHeight();
        }

        if (quickCommentView != null && quickCommentView.getVisibility() == View.VISIBLE) {
            bottomPanelHeight = bottomPanelHeight + quickCommentView.getHeight();
        }

        // The middle panel is counted whenever its current type is not NONE.
        if (middlePanel.getCurrentPanelType() != PanelType.NONE) {
            bottomPanelHeight = bottomPanelHeight + middlePanel.getHeight();
        }

        JoinResult changeEvent = new JoinResult(bottomPanelHeight, totalPanelVisible);
        EventBus.getInstance().post(changeEvent);
        KeyboardLog.logInfo("send live input event, height: " + bottomPanelHeight + ", show: " + totalPanelVisible);
    }

    /**
     * Handles every bottomPanel switch. It closes the dialog when the panel goes away, tracks the
     * keyboard, keeps the middle panel consistent, swaps icons and reports the new height.
     */
    public void onPanelSwitched(PanelType oldPanelType, PanelType newPanelType, View oldPanelView, View newPanelView) {

        if (PatchProxy.proxy(new Object[]{oldPanelType, newPanelType, oldPanelView, newPanelView}, this, changeQuickRedirect, false, 68430).isSupported) {
            return;
        }

        // 处理面板切换后的返回键消失
        if (newPanelType == PanelType.NONE && !this.confirmDialogShowing) {
            // confirmDialogShowing keeps the input dialog open while shouldShowConfirmDialog's
            // dialog is up, even if the bottom panel drops to NONE.
            hide();
        }

        // keyboardShown records whether the keyboard is the current panel, and onSaveInstanceState
        // copies it for restoring. With the keyboard up, an empty middle panel gets recommended
        // emoji.
        if (newPanelType == PanelType.KEYBOARD) {
            keyboardShown = true;
            if (middlePanel.getCurrentPanelType() == PanelType.NONE) {
                middlePanel.switchPanel(PanelType.RECOMMEND_EMOJI, editText);
            }
        } else {
            keyboardShown = false;
        }

        // The emoji panel replaces recommended emoji in the middle and turns the emoji button into
        // a keyboard icon. Any other panel restores the emoji icon.
        if (newPanelType == PanelType.EMOJI) {
            EmojiLog.reportEmojiPanel(showEmojiPanelOnStart ? "live_emoji" : "comment_keyboard_emoji");

            if (middlePanel.getCurrentPanelType() == PanelType.RECOMMEND_EMOJI) {
                middlePanel.switchPanel(PanelType.NONE, editText);
            }
            setKeyboardIcon();
        } else {
            resetEmojiIcon();
        }

        // In landscape with screen chat enabled, the screen tab button appears and is highlighted
        // only while screen chat is the bottom panel.
        if (!isPortrait && screenChatProvider.getScreenChatEnabled()) {
            UIUtils.setViewVisibility(screenTabButton, View.VISIBLE);
            if (newPanelType == PanelType.SCREEN_CHAT) {
                screenTabButton.setImageResource(R.drawable.garvinia_ic_input_subtract_light);
            } else {
                screenTabButton.setImageResource(R.drawable.garvinia_ic_input_subtract_normal);
            }
        }

        // Runs after every switch, including to NONE, so listeners learn the new height.
        notifyInputHeight();
    }

    public void onViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 68460).isSupported) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.barrage_view) {
            onBarrageClick();
        } else if (vid == R.id.send_message) {
            sendComment();
        } else if (vid == R.id.go_recharge) {
            // A recharge guide click is logged with a fixed discount type of 1 before going to
            // recharge.
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("discount_type", String.valueOf(1));
            EventTracker tracker = EventTracker.getInstance();
            EventParams eventParams = new EventParams();
            eventParams.eventPage = "live_detail";
            eventParams.eventModule = "comment";
            eventParams.eventType = "live_function";
            tracker.sendLog("discount_recharge_click", extraParams, Room.class, eventParams, new AnalyticsExtra());
            goRecharge();
        } else if (vid == R.id.open_emoji_panel) {
            KeyboardLog.logInfo("on emoji click");
            // In voice mode the emoji button is the way back to typing: it leaves voice mode,
            // focuses the field and opens the keyboard.
            if (isEmojiPanelShown) {
                setVoiceMode(false);
                emojiButton.setImageResource(R.drawable.garvinia_ic_input_emoji_new);
                editText.requestFocus();
                bottomPanel.switchPanel(PanelType.KEYBOARD, editText);
            } else {
                toggleEmojiPanel();
            }
        } else if (vid == R.id.open_screen_tab) {
            KeyboardLog.logInfo("on screentab click");
            EmojiLog.reportScreenTab(screenChatProvider.getParams());
            toggleScreenTab();
        } else if (vid == R.id.switch_voice) {
            // Voice mode needs a logged-in user who is allowed to comment, the same check as
            // sending.
            if (!checkCanComment()) {
                return;
            }
            setVoiceMode(true);
        }
    }

    public boolean keyboardShown = false;
    /**
     * Set from keyboardShown when state is saved and consumed once by onResume. onDestroyView
     * clears it.
     */
    public boolean restoreKeyboard = false;
    public MeasureLinearLayout keyboardLayout;
    private static final String EXTRA_SHOW_EMOJI_PANEL = "live.intent.extra.EXTRA_SHOW_EMOJI_PANEL";
    private static final String EXTRA_SHOW_VOICE_ENTRY = "live.intent.extra.EXTRA_SHOW_VOICE_ENTRY";

    /**
     * Subscribes bottomPanel to keyboard events. It then either restores a keyboard that was up
     * before a state save, or sets up the first focus change that opens the initial panel.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68432).isSupported) {
            return;
        }
        super.onResume();
        // bottomPanel listens to keyboard events only while resumed; onPause removes it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68466).isSupported) {
            if (this.keyboardLayout != null) {
                this.keyboardLayout.getKeyBoardObservable().addListener(this.bottomPanel);
                KeyboardLog.logInfo("registerKeyboardListener with keyBoardObservable");
            }
        }
        // After a state save with the keyboard up, the keyboard is shown again in up to five tries
        // 200 ms apart, instead of repeating the first-focus setup.
        if (restoreKeyboard && bottomPanel.getCurrentPanelType() != PanelType.KEYBOARD) {
            this.restoreKeyboard = false;
            tryRestoreKeyboard(200, 1, 5);
        } else {
            // Otherwise focus is requested on a later UI loop turn; a failure is logged, not
            // thrown.
            editText.post(() -> {

                if (PatchProxy.proxy(new Object[0], this, LiveEmojiInputDialogFragmentV2.changeQuickRedirect, false, 68445).isSupported) {
                    return;
                }

                try {
                    editText.requestFocus();
                } catch (Exception e) {
                    LogUtils.errorThrowable("LiveEmojiInputDialogFragmentV2", e);
                }

            });

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68399).isSupported) {
                        return;
                    }
                    // After 100 ms, and only while the fragment is still added, the activity
                    // window is set to adjust nothing for the keyboard and the starting panel
                    // opens.
                    v.postDelayed(() -> {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68398).isSupported) {
                            return;
                        }

                        if (isAdded() && getContext() != null) {
                            if (getActivity() != null) {
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                            }
                            if (showEmojiPanelOnStart) {
                                bottomPanel.switchPanel(PanelType.EMOJI, editText);
                            } else {
                                bottomPanel.switchPanel(PanelType.KEYBOARD, editText);
                            }
                        }
                    }, 100);

                    // The listener removes itself after the first focus change, so later focus
                    // changes do not reopen the panel.
                    editText.setOnFocusChangeListener(null);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 68470).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        this.restoreKeyboard = keyboardShown;
    }

    /**
     * Each try waits delay ms and shows the keyboard only while resumed, keyboardShown is true and
     * a context exists, then schedules the next try. With (200, 1, 5) that is at most five shows
     * over about one second, and the chain stops at the first try whose condition fails.
     */
    public final void tryRestoreKeyboard(final long delay, final int attempt, final int maxAttempts) {
        if (PatchProxy.proxy(new Object[]{new Long(delay), new Integer(attempt), new Integer(maxAttempts)}, this, changeQuickRedirect, false, 68407).isSupported) {
            return;
        }
        if (editText != null && attempt <= maxAttempts) {
            editText.postDelayed(() -> {

                if (PatchProxy.proxy(new Object[]{new Long(delay), new Integer(attempt), new Integer(maxAttempts)}, this, changeQuickRedirect, false, 68431).isSupported) {
                    return;
                }

                if (isResumed() && LiveEmojiInputDialogFragmentV2.this.keyboardShown && getContext() != null) {
                    KeyboardUtil.showSoftKeyboard(getContext(), editText);
                    tryRestoreKeyboard(delay, attempt + 1, maxAttempts);
                    return;
                }
                KeyboardLog.logInfo("tryRestoreSoftKeyboard return");
            }, delay);
        }
    }

    /**
     * Puts the tab's diamondCount as a decimal string under danmu_money, so 10 becomes "10". A
     * null tab yields an empty map.
     */
    public final HashMap<String, Object> buildDanmuParams(ScreenChatTabResponse.TabItem tabItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabItem}, this, changeQuickRedirect, false, 68444);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (tabItem != null) {
            map.put("danmu_money", new StringBuilder().append(tabItem.diamondCount).append("").toString());
        }
        return map;
    }

    /**
     * Replaces every filter on the field with a single LengthFilter and keeps it in lengthFilter.
     */
    private void setMessageLengthFilter(EditText editText, int maxLength) {
        if (PatchProxy.proxy(new Object[]{editText, new Integer(maxLength)}, this, changeQuickRedirect, false, 68448).isSupported) {
            return;
        }
        lengthFilter = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * Removes all filters, but only when a cap from setMessageLengthFilter is installed.
     */
    private void clearMessageLengthFilter(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 68426).isSupported || lengthFilter == null) {
            return;
        }

        editText.setFilters(new InputFilter[]{});
        lengthFilter = null;
    }

    /**
     * Banned users cannot toggle. Only a landscape layout toggles here; in portrait, screen chat
     * is shown in the middle panel through the provider callbacks.
     */
    public final void toggleScreenTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68420).isSupported) {
            return;
        }
        if (userBanned) {
            KeyboardLog.logInfo("swift screenTab panel error user banned");
            return;
        }

        String contentDescription = ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_screenTab);
        AccessibilityUtils.setAccessibilityText(screenTabButton, contentDescription);

        if (!isPortrait) {
            if (bottomPanel.getCurrentPanelType() == PanelType.SCREEN_CHAT) {
                // Switching back to the keyboard is posted to a later UI loop turn, while
                // switching to screen chat happens at once.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68402).isSupported) {
                    editText.post(() -> {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68472).isSupported) {
                            return;
                        }
                        KeyboardLog.logInfo("open keyboard");
                        bottomPanel.switchPanel(PanelType.KEYBOARD, editText);
                    });
                }

                EmojiLog.reportPanelSwitch("emoji_to_keyboard");
                KeyboardLog.logInfo("switch screen tab click, switch to keyboard");
            } else {
                bottomPanel.switchPanel(PanelType.SCREEN_CHAT, editText);
                EmojiLog.reportPanelSwitch("keyboard_to_emoji");
                KeyboardLog.logInfo("switch screen tab click, switch to screen chat");
            }
        }
    }

    /**
     * Banned users cannot toggle. Otherwise switches between emoji panel and keyboard, and logs
     * which way it went.
     */
    public final void toggleEmojiPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68414).isSupported) {
            return;
        }
        if (userBanned) {
            KeyboardLog.logInfo("swift emoji panel error user banned");
            return;
        }

        if (bottomPanel.getCurrentPanelType() == PanelType.EMOJI) {
            bottomPanel.switchPanel(PanelType.KEYBOARD, editText);

            EmojiLog.reportPanelSwitch("emoji_to_keyboard");
            KeyboardLog.logInfo("switch emoji panel click, switch to keyboard");
        } else {
            bottomPanel.switchPanel(PanelType.EMOJI, editText);

            // Opening the emoji panel hides the red dot and counts toward the tip limit when the
            // guide is enabled.
            if (isEmojiGuideEnabled) {
                updateSubscribeTip();
            }

            EmojiLog.reportPanelSwitch("keyboard_to_emoji");
            KeyboardLog.logInfo("switch emoji panel click, switch to emoji");
        }
    }

    /**
     * Hides the dot and adds one to the stored tip counter while it is below 3 and the viewer is
     * not the broadcaster.
     */
    private void updateSubscribeTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68473).isSupported) {
            return;
        }
        emojiPanelDot.setVisibility(View.GONE);
        int time = LiveSettingKeys2.SUBSCRIBE_EMOJI_TIP_TIME.get();
        if (time < 3 && !isBroadcaster) {
            LiveSettingKeys2.SUBSCRIBE_EMOJI_TIP_TIME.set(time + 1);
        }
    }

    /**
     * Places the stretchable input between the barrage and send buttons. The left margin is the
     * barrage width plus 20dp, or 12dp when the barrage has no width; the right margin is the send
     * width plus 12dp. For example, at 3 px per dp, a 120 px barrage and a 90 px send button give
     * 180 px and 126 px.
     */
    public final void updateStretchMargins() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68421).isSupported) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) stretchableContainer.getLayoutParams();
        int barrageWidth = barrageView.getWidth();
        int sendWidth = sendButton.getWidth();
        lp.leftMargin = (barrageWidth == 0 ? ScreenUtils2.dpToPxInt(12.0f) : ScreenUtils2.dpToPxInt(20.0f)) + barrageWidth;
        lp.rightMargin = ScreenUtils2.dpToPxInt(12.0f) + sendWidth;
        stretchableContainer.setLayoutParams(lp);
        stretchableContainer.requestLayout();
    }

    /**
     * Emoji icon and label for when the emoji panel is not open; skipped while the button does not
     * exist.
     */
    public final void resetEmojiIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68439).isSupported || emojiButton == null) {
            return;
        }

        emojiButton.setImageResource(R.drawable.garvinia_ic_input_emoji_new);
        String contentDescription = ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_emoji);
        AccessibilityUtils.setAccessibilityText(emojiButton, contentDescription);
    }

    /**
     * Keyboard icon and label for when the emoji panel is open, telling the user that a tap
     * returns to the keyboard.
     */
    public final void setKeyboardIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68455).isSupported || emojiButton == null) {
            return;
        }

        emojiButton.setImageResource(R.drawable.garvinia_ic_input_keyboard_new);
        String contentDescription = ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_keyboard);
        AccessibilityUtils.setAccessibilityText(emojiButton, contentDescription);
    }

    /**
     * Marks the shared DialogRegistry dirty and acquires it before showing. onDismiss clears the
     * mark and releases, so each show or showNow is paired with one dismiss.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 68458).isSupported) {
            return;
        }
        DialogRegistry.getInstance().dirty = true;
        DialogRegistry.getInstance().acquire();
        super.show(fragmentManager, tag);
        RoomParamsReporter.getInstance().reportInfo("garvinia_msg", "input dialog show");
    }

    public final boolean isVoiceEntryVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68441);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Voice entry appears only when the arguments enabled it and the voice config status is
        // not 2.
        return isVoiceEntryEnabled && VoiceCommentConfig.getInstance().status.intValue() != 2;
    }

    /**
     * For a logged-out user, returns false and starts the host login flow, or shows a toast when
     * there is no activity. Returns false when the host intercepts commenting, and true otherwise;
     * callers stop on false.
     */
    public final boolean checkCanComment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68415);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            if (getActivity() == null) {
                ToastUtils.showResToast(R.string.garvinia_core_login_dialog_2_1_comment);
                return false;
            }

            UserService2 user = ((HostService) GarviNiaSDKContext.getHostService()).user();
            FragmentActivity activity = getActivity();
            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
            builder.key = ScreenUtils2.getString(R.string.garvinia_login_dialog_2_1_live_comment);
            builder.label = "comment_live";
            builder.level = 1000;
            RxUtils.subscribe(user.loadCurrentUser(activity, builder.build()));
            return false;
        }
        if (((HostService) GarviNiaSDKContext.getHostService()).user().interceptOperation(FeatureFlags.COMMENT)) {
            KeyboardLog.logInfo("send click error, user intercepted");
            return false;
        }

        return true;
    }

    /**
     * Goes through the same login and intercept checks as commenting, then hides the keyboard
     * panel and asks panelListener to dismiss.
     */
    public final void goRecharge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68428).isSupported) {
            return;
        }

        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            UserService2 user = ((HostService) GarviNiaSDKContext.getHostService()).user();
            Context context = getContext();
            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
            builder.label = "comment_recharge_guide";
            builder.level = 1000;
            RxUtils.subscribe(user.loadCurrentUser(context, builder.build()));
            return;
        }
        if (((HostService) GarviNiaSDKContext.getHostService()).user().interceptOperation(FeatureFlags.COMMENT)) {
            return;
        }
        hideKeyboard();
        this.panelListener.onDismiss();
    }

    /**
     * Hides by switching bottomPanel to NONE, which runs onPanelSwitched and posts the new height.
     */
    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68405).isSupported) {
            return;
        }

        if (editText == null) {
            KeyboardLog.logInfo("hide key board return, message edit view is null");
            return;
        }

        bottomPanel.switchPanel(PanelType.NONE, editText);
    }

    /**
     * Animates between text and voice input over 300 ms: the input container fades and the
     * stretchable container's margins move. isEmojiPanelShown is the flag this method uses for
     * voice mode, and a call that would not change the mode returns before any work.
     */
    public final void setVoiceMode(final boolean voiceMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(voiceMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68411).isSupported) {
            return;
        }
        final int barrageWidth = barrageView.getWidth();

        final int sendWidth = sendButton.getWidth();
        ValueAnimator leftAnimator;
        ValueAnimator alphaAnimator;
        if (voiceMode) {
            if (isEmojiPanelShown) {
                return;
            }

            leftAnimator = ValueAnimator.ofInt(0, 1).setDuration(300);
            alphaAnimator = ObjectAnimator.ofFloat(inputContainer, "alpha", 1f, 0f).setDuration(300);

            leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68400).isSupported) {
                        return;
                    }
                    if (stretchableContainer != null) {
                        FrameLayout.LayoutParams prm = (FrameLayout.LayoutParams) stretchableContainer.getLayoutParams();
                        // Each frame moves the current margin toward 12dp by the animated fraction
                        // of the remaining gap, reading the value the previous frame wrote; at
                        // fraction 1 both margins equal 12dp. For example, 200 px with 12dp = 36
                        // px at fraction 0.5 gives 118 px.
                        prm.leftMargin = (int) (prm.leftMargin - (animation.getAnimatedFraction() * (prm.leftMargin - ScreenUtils2.dpToPxInt(12.0f))));
                        prm.rightMargin = (int) (prm.rightMargin - (animation.getAnimatedFraction() * (prm.rightMargin - ScreenUtils2.dpToPxInt(12.0f))));
                        stretchableContainer.setLayoutParams(prm);
                        stretchableContainer.requestLayout();
                    }
                }
            });
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68401).isSupported) {
                        return;
                    }
                    // The container is hidden only when the fade reaches fraction 1, so it stays
                    // laid out during the fade.
                    if (animation.getAnimatedFraction() == 1f) {
                        inputContainer.setVisibility(View.GONE);
                    }
                }
            });

            // set voice android_view visible
            UIUtils.setViewVisibility(voicePressView, View.VISIBLE);
            // hide the input hint
            hintText.setVisibility(View.GONE);
            setInputWidth(editText, true);
            UIUtils.setViewVisibility(voiceSwitchButton, View.GONE);
            emojiButton.setImageResource(R.drawable.garvinia_ic_input_keyboard_new);
            isEmojiPanelShown = true;

            // With barrage on, the middle panel is hidden and its prior visibility remembered, so
            // leaving voice mode can restore it.
            if (danmuOpen) {
                middlePanelWasVisible = middlePanel.getVisibility() == View.VISIBLE;
                middlePanel.setVisibility(View.GONE);
            }
        } else {
            if (!isEmojiPanelShown) {
                return;
            }

            final int inputHintWidth = ScreenUtils2.dpToPxInt(8.0f);
            // The targets mirror updateStretchMargins. At fraction 1 the left margin is 12dp plus
            // barrage width plus 8dp, which is 20dp plus barrage width, or 12dp when the barrage
            // has no width; the right margin is 12dp plus send width.
            final int targetLeftMargin = barrageWidth + (barrageWidth == 0 ? 0 : inputHintWidth);
            leftAnimator = ValueAnimator.ofInt(0, 1).setDuration(300);
            alphaAnimator = ObjectAnimator.ofFloat(inputContainer, "alpha", 0f, 1f).setDuration(300);

            leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68373).isSupported) {
                        return;
                    }
                    if (stretchableContainer != null) {
                        FrameLayout.LayoutParams prm = (FrameLayout.LayoutParams) stretchableContainer.getLayoutParams();
                        prm.leftMargin = (int) (ScreenUtils2.dpToPxInt(12.0f) + animation.getAnimatedFraction() * targetLeftMargin);
                        prm.rightMargin = (int) (ScreenUtils2.dpToPxInt(12.0f) + (animation.getAnimatedFraction() * sendWidth));
                        stretchableContainer.setLayoutParams(prm);
                        stretchableContainer.requestLayout();
                    }
                }
            });

            // set input android_view visible
            inputContainer.setVisibility(View.VISIBLE);
            // set voice android_view gone
            UIUtils.setViewVisibility(voicePressView, View.GONE);
            editText.setVisibility(View.VISIBLE);
            // set edit text width full
            setInputWidth(editText, false);

            // The hint and voice switch come back only when there is no text, matching
            // afterTextChanged.
            if (TextUtils.isEmpty(inputText)) {
                hintText.setVisibility(View.VISIBLE);
                UIUtils.setViewVisibility(voiceSwitchButton, View.VISIBLE);
            }

            isEmojiPanelShown = false;

            if (danmuOpen) {
                if (middlePanelWasVisible) {
                    middlePanel.setVisibility(View.VISIBLE);
                }
            }
        }

        // Focus is requested in both directions before the fade and margin animations start
        // together.
        editText.requestFocus();
        alphaAnimator.start();
        leftAnimator.start();
    }

    @Override
    public void setCallback(MessagePanel.PanelCallback sendListener) {
        // Must be set before sending; sendText logs and refuses while it is null.
        this.sendListener = sendListener;
    }

    /**
     * Updates the banned state. It ignores calls before the fragment is added or calls that do not
     * change the value, then redraws through updateInputView.
     */
    @Override
    public void setVisible(boolean userBanned) {
        if (PatchProxy.proxy(new Object[]{new Byte(userBanned ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68463).isSupported) {
            return;
        }
        KeyboardLog.logInfo("update banned " + userBanned);
        if (!isAdded()) {
            return;
        }
        if (this.userBanned && userBanned || !this.userBanned && !userBanned) {
            return;
        }
        this.userBanned = userBanned;
        updateInputView();
    }

    /**
     * Replaces the stored input text and redraws, unless the fragment is not yet added or the user
     * is banned.
     */
    @Override
    public void setTitle(String input) {
        if (PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 68451).isSupported) {
            return;
        }
        KeyboardLog.logInfo("update input");
        if (!isAdded()) {
            return;
        }
        if (userBanned) {
            return;
        }
        inputText = input;
        updateInputView();
    }

    /**
     * Shows this dialog on the activity's support fragment manager, so the activity must be a
     * FragmentActivity.
     */
    @Override
    public void openLink(Activity activity, String tag) {
        if (PatchProxy.proxy(new Object[]{activity, tag}, this, changeQuickRedirect, false, 68416).isSupported) {
            return;
        }
        show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
    }

    @Override
    public void release() {
    }

    /**
     * Ignored for banned users, and a gift tip is shown instead of toggling. Otherwise toggles
     * barrage, sets the gift guide to the opposite state and publishes the new danmuOpen to the
     * privilege barrage.
     */
    public final void onBarrageClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68447).isSupported) {
            return;
        }
        KeyboardLog.logInfo("on input danmu click");
        if (userBanned) return;
        if (!TextUtils.isEmpty(offAllowGiftTip)) {
            ToastUtils.showToast(offAllowGiftTip);
            return;
        }
        if (danmuOpen) {
            closeBarrage();
            if (commentGiftGuideView != null) {
                commentGiftGuideView.setGuideEnable(true);
            }
        } else {
            openBarrage(true);
            if (commentGiftGuideView != null) {
                commentGiftGuideView.setGuideEnable(false);
            }
        }

        if (DialogManager.getPrivilegeBarrage() != null) {
            DialogManager.getPrivilegeBarrage().observeChatEnabled().setValue(danmuOpen);
        }
    }

    /**
     * Turns barrage off, hides the barrage view, hides screen chat through the bridge and
     * provider, and redraws so the normal hint returns.
     */
    public final void closeBarrage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68462).isSupported) {
            return;
        }
        KeyboardLog.logInfo("close barrage");
        danmuOpen = false;
        barrageView.hideBarrage(true);
        panelSwitchHelper.onScreenChatHide();
        screenChatProvider.closeScreenTab();
        updateInputView();
    }

    /**
     * Turns barrage on and shows the barrage button. In landscape the screen chat panel opens only
     * for a click; an open from setEnabled leaves the panel as it is there.
     */
    public final void openBarrage(boolean fromClick) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 68469).isSupported) {
            return;
        }
        KeyboardLog.logInfo("open barrage, click: " + fromClick);
        danmuOpen = true;
        barrageView.setBarrageEnabled(true);
        barrageView.setBarrageVisible(true);
        if (isPortrait || fromClick) {
            panelSwitchHelper.onScreenChatShow();
        }
    }

    /**
     * Send button entry point: sends with no caller source.
     */
    public final boolean sendComment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68471);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return sendText(null);
    }

    /**
     * Returns true once the text passes all checks, even if it then waits on the confirm dialog or
     * finds no selected tab. False means nothing was sent.
     */
    public final boolean sendText(String callerSource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callerSource}, this, changeQuickRedirect, false, 68456);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!checkCanComment()) {
            return false;
        }

        // Barrage is blocked for hosts that require underage protection; plain comments are not.
        if (danmuOpen && HostServices.getHostContext() != null && HostServices.getHostContext().isNeedProtectUnderage()) {
            ToastUtils.showResToast(R.string.garvinia_live_protect_underage);
            return false;
        }

        if (sendListener == null) {
            KeyboardLog.logInfo("send click error, listener null");
            return false;
        } else if (editText.getText() == null) {
            KeyboardLog.logInfo("send click error, text null");
            return false;
        }

        String content = editText.getText().toString();
        if (StringsKt.isBlank(content)) {
            KeyboardLog.logInfo("send click error, invalide content ");
            return false;
        }

        // Barrage uses inputLength from afterTextChanged, so 16 counted units are refused with a
        // toast.
        if (danmuOpen && inputLength > 15) {
            app.ui.toast.ToastUtils.showToast(this.getContext(), R.string.garvinia_interact_danmaku_too_long);
            return false;
        }

        if (screenChatProvider.getScreenChatEnabled()) {

            boolean shouldConfirm = false;

            Editable text = editText.getText();
            // Too many emoji for a paid screen chat message stops the send, with the configured
            // limit in the toast.
            if (EmojiLimitChecker.exceedsEmojiLimit(text)) {
                ToastUtils.showToast(getString(R.string.garvinia_live_danmaku_block_with_emoji_limit, LiveSettingKeys.LIVE_PRIVILEGE_DANMAKU_EMOJI_LIMIT.getValue()));
                return false;
            }

            // When the confirmation dialog is shown, sending is left to its confirm button.
            shouldConfirm = shouldShowConfirmDialog(content, callerSource);

            if (!shouldConfirm && screenChatProvider.getSelectedTabItem() != null) {
                final ScreenChatTabResponse.TabItem selectedTab = screenChatProvider.getSelectedTabItem();
                sendListener.onSubmit(content, danmuOpen, selectedTab.style, callerSource, buildDanmuParams(selectedTab));
                hide();
            }
        } else {
            // Without screen chat, comments and barrage go out with style 0 and an empty parameter
            // map.
            sendListener.onSubmit(content, danmuOpen, 0, callerSource, buildDanmuParams(null));
            hide();
        }

        return true;
    }

    /**
     * Shows a paid-send confirmation when the stored preference asks for it, a context exists and
     * the selected tab costs diamonds (diamondCount above 0). Returns whether it showed one.
     */
    private boolean shouldShowConfirmDialog(String content, String callerSource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, callerSource}, this, changeQuickRedirect, false, 68446);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{content, callerSource}, this, changeQuickRedirect, false, 68424);
        if (innerResult.isSupported) {
            return (Boolean) innerResult.result;
        }

        boolean shouldShowConfirm = LiveSettingKeys2.SCREEN_TAB_SEND_CONFIRM.get();
        final ScreenChatTabResponse.TabItem selectedTab = screenChatProvider.getSelectedTabItem();
        if (shouldShowConfirm && getContext() != null && selectedTab != null && selectedTab.diamondCount > 0L) {

            // The currency mark comes from the host wallet settings and is formatted into the body
            // with the tab style name and price.
            String coinMarkText = (String) ServiceLocator.getService(IRechargeService.class).getHostWalletSetting().get("vcd_short_coin_mark");
            String confirmBody = ScreenUtils2.getFormattedString(R.string.garvinia_live_danmaku_send_content, ScreenChatTabResponse.TabItem.getTabStyleName(selectedTab.style), (int) selectedTab.diamondCount, coinMarkText);

            String contentText = ScreenUtils2.getString(R.string.garvinia_live_danmaku_send_title);
            String confirmText = ScreenUtils2.getString(R.string.garvinia_live_danmaku_send_confirm);

            final PaymentConfirmDialog dialog = new PaymentConfirmDialog(getContext());
            dialog.setText(contentText, confirmBody, confirmText);

            // left button click
            dialog.getLeftButton().setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 68404).isSupported) {
                    return;
                }
                dialog.dismiss();
            });

            // right button click sends the message
            dialog.getRightButton().setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{dialog, content, selectedTab, callerSource, v}, this, changeQuickRedirect, false, 68453).isSupported) {
                    return;
                }

                // Ticking the box stores false, so later paid sends skip the dialog. The message
                // is then submitted with the tab captured when the dialog opened.
                LiveSettingKeys2.SCREEN_TAB_SEND_CONFIRM.set(!dialog.getCheckBox().isChecked());

                sendListener.onSubmit(content, danmuOpen, selectedTab.style, callerSource, buildDanmuParams(selectedTab));

                dialog.dismiss();
                hide();
            });

            // confirmDialogShowing stays true from just before show until dismiss, which keeps
            // onPanelSwitched from closing the input dialog in the meantime.
            dialog.setOnDismissListener(dialog1 -> confirmDialogShowing = false);

            // show
            confirmDialogShowing = true;
            dialog.show();
            KeyboardLog.logInfo("show confirm dialog");
            shouldShowConfirm = true;
        } else {
            shouldShowConfirm = false;
        }

        return shouldShowConfirm;
    }

    //region Dialog fragment

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 68438);
        if (result.isSupported) {
            return (Dialog) result.result;
        }

        // Touches outside do not cancel the dialog. With FLAG_NOT_TOUCH_MODAL below, touches
        // outside the window go to the activity instead.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);

        Window win = dialog.getWindow();
        int screenOri = getActivity().getRequestedOrientation();
        isPortrait = false;

        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background so only the inflated layout is drawn.
            win.setBackgroundDrawable(new ColorDrawable(0));
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            win.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            LiveFeatureFlags.ensureInit();
            screenOri = getActivity().getRequestedOrientation();
            screenOri = getActivity().getRequestedOrientation();
            screenOri = getActivity().getRequestedOrientation();
            // FLAG_FULLSCREEN is added when the activity is fullscreen, or when a
            // non-broadcaster's activity is not immersive. The && binds tighter than the ||.
            // onActivityCreated clears the flag again unless the activity is fullscreen.
            if (getActivity() != null && ScreenUtils3.isFullScreen(getActivity()) || (!this.isBroadcaster && !ScreenUtils3.isImmersive(getActivity(), false, this.isBroadcaster))) {
                win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // Without dimming, the live content behind stays fully visible.
            win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    /**
     * Resizes the window to MATCH_PARENT in both directions, replacing the WRAP_CONTENT height set
     * in onCreateDialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 68422).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LiveFeatureFlags.ensureInit();
                if (!ScreenUtils3.isFullScreen(getActivity())) {
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * Any configuration change, such as rotation, bumps the keyboard layout's counter and closes
     * the dialog instead of re-laying out the panels.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 68418).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (keyboardLayout != null) {
            keyboardLayout.incrementLayoutCount();
        }
        hide();
    }

    /**
     * Same DialogRegistry pairing as show, for the synchronous variant.
     */
    @Override
    public void showNow(FragmentManager fragmentManager, String tag) {

        if (PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 68450).isSupported) {
            return;
        }
        DialogRegistry.getInstance().dirty = true;
        DialogRegistry.getInstance().acquire();
        super.showNow(fragmentManager, tag);
        RoomParamsReporter.getInstance().reportInfo("garvinia_msg", "input dialog showNow");
    }

    /**
     * Closes the keyboard panel, then dismisses. Exceptions from either, such as dismissing after
     * state is saved, are logged and swallowed.
     */
    @Override
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68454).isSupported) {
            return;
        }
        try {
            hideKeyboard();
            dismiss();
        } catch (Exception e) {
            KeyboardLog.logInfo(new StringBuilder("dismiss input dialog exception: ").append(e.getMessage()).toString());
        }
    }

    /**
     * True from onCreate until onDestroy; textWatcher ignores callbacks outside that window.
     */
    public boolean isAttached = false;

    /**
     * Clears isAttached so textWatcher stops, drops subscriptions and destroys the screen chat
     * provider.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68457).isSupported) {
            return;
        }
        super.onDestroy();
        isAttached = false;
        if (disposables != null) {
            disposables.clear();
        }
        if (screenChatProvider != null) {
            screenChatProvider.onDestroy();
        }
    }

    /**
     * Releases the audio controller with its views and drops any pending keyboard restore.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68442).isSupported) {
            return;
        }
        super.onDestroyView();
        if (audioController != null) {
            audioController.release();
        }
        restoreKeyboard = false;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68440).isSupported) {
            return;
        }
        super.onPause();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68459).isSupported) {
            if (this.keyboardLayout != null) {
                this.keyboardLayout.getKeyBoardObservable().removeListener(this.bottomPanel);
                KeyboardLog.logInfo("unregisterKeyboardListener with keyBoardObservable");
            }
        }
    }

    /**
     * Releases the DialogRegistry hold taken in show. It posts a zero-height, hidden JoinResult so
     * listeners collapse their space, and hands the final input state to sendListener once.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, LiveEmojiInputDialogFragmentV2.changeQuickRedirect, false, 68423).isSupported) {
            return;
        }

        DialogRegistry.getInstance().dirty = false;

        DialogRegistry.getInstance().release();
        EventBus eventBus = EventBus.getInstance();
        JoinResult joinEvent = new JoinResult(0, false);
        eventBus.post(joinEvent);
        super.onDismiss(dialog);

        RoomParamsReporter.getInstance().reportInfo("garvinia_msg", "input dialog dismiss");

        if (sendListener != null) {
            CommentInputState inputState = new CommentInputState();
            inputState.isBroadcaster = this.isBroadcaster;
            inputState.userBanned = this.userBanned;
            inputState.danmuOpen = this.danmuOpen;
            inputState.input = this.inputText;
            inputState.canDanmu = this.canDanmu;
            inputState.commentHint = this.commentHint;

            // 获取输入状态后清空
            sendListener.onState(inputState);
            sendListener = null;
            keyboardShown = false;
        }
    }

    /**
     * Sets barrage on or off from outside. Skipped before the fragment is added, for banned users,
     * or when the value is unchanged; otherwise it opens (not as a click) or closes the barrage,
     * redraws and publishes the value to the privilege barrage.
     */
    @Override
    public void setEnabled(boolean danmuOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(danmuOpen ? (byte) 1 : (byte) 0)}, this, LiveEmojiInputDialogFragmentV2.changeQuickRedirect, false, 68476).isSupported) {
            return;
        }

        KeyboardLog.logInfo("update danmu " + danmuOpen);
        if (!isAdded()) {
            return;
        }
        if (userBanned || this.danmuOpen && danmuOpen || !this.danmuOpen && !danmuOpen) {
            return;
        }
        this.danmuOpen = danmuOpen;
        if (this.danmuOpen) {
            openBarrage(false);
        } else {
            closeBarrage();
        }

        updateInputView();
        if (DialogManager.getPrivilegeBarrage() != null) {
            DialogManager.getPrivilegeBarrage().observeChatEnabled().setValue(this.danmuOpen);
        }
    }

    /**
     * Written only by setVoiceMode, true in voice mode. afterTextChanged and onViewClick read it
     * to keep the hint hidden and to make the emoji button leave voice mode.
     */
    public boolean isEmojiPanelShown;
    /**
     * Middle panel visibility saved on entering voice mode with barrage on, and restored on
     * leaving.
     */
    public boolean middlePanelWasVisible = false;

    /**
     * Handed to AudioCommentController2 in onCreateView, so it has to be set before the view is
     * created.
     */
    public DataCenter dataCenter = null;

    //endregion
    @Override
    public void setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    /**
     * Writes inputText back to the field and sets the hint and enabled state; it needs the
     * fragment added and the field created. Because setText runs textWatcher, it also refreshes
     * the send icon and the length checks.
     */
    public final void updateInputView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68417).isSupported) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (editText == null) {
            return;
        }

        // Banned users get an empty, disabled field with the banned hint, and in portrait a
        // disabled voice switch.
        if (userBanned) {
            editText.setText("");
            hintText.setText(R.string.garvinia_live_user_text_banned);
            editText.setEnabled(false);
            if (isPortrait) {
                if (voiceSwitchButton != null) {
                    voiceSwitchButton.setEnabled(false);
                }
            }
        } else {
            if (isPortrait) {
                if (voiceSwitchButton != null) {
                    voiceSwitchButton.setEnabled(true);
                }
            }

            editText.setText(inputText);
            if (!TextUtils.isEmpty(inputText)) {
                editText.setSelection(inputText.length());
            }
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isPortrait ? 17 : 12);
            // Hint precedence: barrage first, then broadcaster, then the custom commentHint, then
            // the default.
            if (danmuOpen) {
                hintText.setText(R.string.garvinia_danmu_hint);
            } else if (isBroadcaster) {
                hintText.setText(R.string.garvinia_broadcast_send_hint);
            } else if (!TextUtils.isEmpty(commentHint)) {
                hintText.setText(commentHint);
            } else {
                hintText.setText(R.string.garvinia_live_send_hint);
            }
            editText.setEnabled(true);
        }
    }


    /**
     * True only while the paid-send confirmation is showing; onPanelSwitched reads it.
     */
    public boolean confirmDialogShowing = false;
    /**
     * Emoji size in pixels, used both for creating the field and for inserting emoji spans.
     */
    public final int emojiFontSize = ScreenUtils2.dpToPxInt(18.0f);
    /**
     * Extra watchers that textWatcher forwards to, in the order they were added.
     */
    public final List<TextWatcher> textWatchers = new ArrayList<>();
    public String defaultInputText = "";
    public LinkedList<MessageItem> quickComments;
    public LinearLayout extraPanelContainer;

    /**
     * Edits the field for the emoji panel: delete presses and emoji picks, with the same length
     * limits as typing.
     */
    public final EmojiCallback emojiListener = new EmojiCallback() {
        @Override
        public void onDeleteClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68378).isSupported) {
                return;
            }
            // Sends a single delete key down to the field, like a backspace press.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.dispatchKeyEvent(event);
        }

        @Override
        public void onEmojiSelected(EmojiItem emoji) {
            if (PatchProxy.proxy(new Object[]{emoji}, this, changeQuickRedirect, false, 68377).isSupported) {
                return;
            }

            int edtLen = editText.getText().length();

            // With scroll interaction, each emoji counts as one unit on top of inputLength;
            // otherwise the raw length grows by the emoji code's length. For example, 48 chars
            // plus a 4-char code gives 52, over the limit of 50, so a toast shows and nothing is
            // inserted.
            int newLen = scrollInteractionEnabled ? inputLength + 1 : edtLen + emoji.emojiCode.length();

            if (newLen > (danmuOpen ? 15 : wordLimit)) {
                ToastUtils.showToastWithDuration(danmuOpen ? getString(R.string.garvinia_interact_danmaku_too_long) : getString(R.string.garvinia_input_max_counts, wordLimit), 1);
            } else {
                // An empty code returns before logging, while an over-limit pick still logs the
                // click below.
                if (TextUtils.isEmpty(emoji.emojiCode)) {
                    return;
                }

                // The emoji span is inserted at the selection start, so a selected range is kept.
                int curPt = editText.getSelectionStart();
                final Editable text = editText.getText();
                text.insert(curPt, ServiceLocator.getService(IEmojiService.class).parseEmojiWithFontSize(getContext(), emoji.emojiCode, emojiFontSize, false));
            }

            // The log source follows how the dialog was opened, emoji panel first or keyboard
            // first.
            final String source = showEmojiPanelOnStart ? "live_emoji" : "comment_keyboard_emoji";
            EmojiLog.reportEmojiClick(emoji, source);
        }
    };
}
