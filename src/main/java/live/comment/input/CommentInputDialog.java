/*
 * Runs a bottom-anchored live-room comment input dialog: newInstance packs the starting mode
 * flags, hint and draft, the user types or picks emoji under a character cap, and sendMessage
 * hands the text to the PanelCallback. panelState swaps the keyboard and emoji panels.
 * toggleEmojiPanel opens or closes the soft keyboard, and onStateChanged, fed by the root layout's
 * keyboard observable between onResume and onPause, shows the emoji panel, posts the occupied
 * height or dismisses. show and showNow acquire the DialogRegistry; onDismiss releases it and
 * reports the final state through onState. Guarded methods return early when PatchProxy reports a
 * patch.
 */
package live.comment.input;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.common.keyboard.MeasureLinearLayout;
import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.vs.R;
import com.bytedance.android.livesdk.chatroom.vs.input.VSKeyboardShadowView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.events.JoinResult;
import app.panel.CommentInputState;
import app.panel.MessagePanel;
import app.user.model.FeatureFlags;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.ui.util.DeviceUtils;
import app.ui.util.InputChecker;
import app.ui.util.KeyboardUtil;
import app.ui.toast.ToastHelper;
import app.accessibility.widget.AccessibilityUtils;
import app.accessibility.widget.DialogRegistry;
import app.live.stats.RoomParamsReporter;
import app.live.keyboard.InputPanelListener;
import app.live.keyboard.KeyboardLog;
import app.lifecycle.span.EmojiSpan;
import app.common.util.ScreenUtils2;
import app.common.util.ScreenUtils3;
import app.common.util.ToastUtils;
import app.live.widget.GuideView;
import app.core.ServiceLocator;
import app.live.listeners.HostService;
import app.events.EventBus;
import app.live.danmaku.report.CommentReporter;
import live.util2.LiveUtils;
import live.emoji.EmojiItem;
import emoji.span.listener.EmojiCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class CommentInputDialog extends DialogFragment implements MessagePanel, InputPanelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once per instance from live settings. When nonzero, afterTextChanged counts text
     * through InputChecker, and emoji insertion counts each emoji as one unit instead of by its
     * code length.
     */
    public boolean scrollInteractionEnabled = LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.getValue().intValue() != 0;
    public MessagePanel.PanelCallback inputListener;
    public VSKeyboardShadowView shadowView;
    public boolean isDanmuOpen;
    public boolean isBroadcaster;
    public boolean isUserBanned;
    public TextView userNameText;
    public boolean canDanmu;
    public boolean canSendEmoji;
    public String inputText;
    public ImageView sendButton;
    public TextView hintText;
    public String commentHint;
    public String offAllowGiftText;
    public View inputContainer;
    public FrameLayout emojiPanelContainer;
    public FrameLayout emojiEditContainer;
    public EditText messageEdit;
    public GuideView commentGiftGuideView;
    public View rechargeGuideContainer;
    public View goRechargeView;
    public ImageView emojiSwitchButton;
    public MeasureLinearLayout rootLayout;
    /**
     * Cap on counted characters for ordinary comments, fixed at construction; while danmu mode is
     * on, every check uses 15 instead.
     */
    public final int wordsCountLimit = LiveConfigSettingKeys.VSLIVE_COMMENT_WORDS_COUNT_LIMIT.getValue().intValue();
    /**
     * Last count produced by afterTextChanged: the trimmed length, or InputChecker's total in
     * scroll mode. sendMessage and onEmojiSelected read it, so it is only current after the
     * watcher has run for the latest edit.
     */
    public int currentTextLength = 0;
    /**
     * Non-null only while a LengthFilter installed by afterTextChanged sits on messageEdit; the
     * under-cap branch uses it to clear filters only when this class put one there.
     */
    public InputFilter lengthFilter;
    /**
     * Routes clicks by view id: send goes through sendMessage, the recharge button through
     * goToRecharge, and the emoji toggle through toggleEmojiPanel; other ids do nothing.
     * onViewCreated attaches it to the send and emoji buttons.
     */
    public final View.OnClickListener clickListener = view -> {
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 49567).isSupported) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.send_message) {
            sendMessage();
            return;
        }
        if (viewId == R.id.go_recharge) {
            new HashMap<String, Object>();
            goToRecharge();
        } else if (viewId == R.id.open_emoji_panel) {
            KeyboardLog.logInfo("on emoji click");
            toggleEmojiPanel();
        }
    };
    /**
     * Keeps inputText, hint visibility, the send icon, currentTextLength and the length cap in
     * step with each edit of messageEdit.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[] { editable }, this, changeQuickRedirect, false, 49514).isSupported) {
                return;
            }
            // isCreated is true only between onCreate and onDestroy, so edits arriving outside
            // that span change nothing.
            if (!CommentInputDialog.this.isCreated) {
                return;
            }
            Editable text = CommentInputDialog.this.messageEdit.getText();
            // A null Editable is treated as empty text, which shows the hint and the inactive send
            // icon.
            CommentInputDialog.this.inputText = text == null ? "" : text.toString();
            if (android.text.TextUtils.isEmpty(CommentInputDialog.this.inputText)) {
                CommentInputDialog.this.hintText.setVisibility(0);
                CommentInputDialog.this.sendButton.setImageResource(R.drawable.garvinia_icon_send_untouch);
            } else {
                CommentInputDialog.this.hintText.setVisibility(8);
                CommentInputDialog.this.sendButton.setImageResource(R.drawable.garvinia_icon_send_touched);
            }
            // The default count ignores leading and trailing whitespace, so "  hi " counts 2. In
            // scroll mode a non-null InputChecker result replaces it with its own total and gives
            // the index where valid text ends; a null result keeps the trimmed count and an index
            // of 0.
            int trimmedCount = android.text.TextUtils.getTrimmedLength(CommentInputDialog.this.inputText);
            int validEndIndex = 0;
            if (CommentInputDialog.this.scrollInteractionEnabled) {
                InputChecker.InputCheckResult checkResult = InputChecker.check(text, CommentInputDialog.this.wordsCountLimit);
                if (checkResult != null) {
                    validEndIndex = checkResult.validEndIndex;
                    trimmedCount = checkResult.totalCount;
                }
            }
            CommentInputDialog.this.currentTextLength = trimmedCount;
            // Danmu mode caps at 15, otherwise at wordsCountLimit. Over the cap, a LengthFilter
            // fixed at the current raw length stops the text from growing while it is cut below.
            // At or under the cap, any filter this watcher installed is removed.
            int currentMaxCharsCount = CommentInputDialog.this.isDanmuOpen ? 15 : CommentInputDialog.this.wordsCountLimit;
            if (trimmedCount > currentMaxCharsCount) {
                CommentInputDialog commentInputDialog = CommentInputDialog.this;
                EditText editText = commentInputDialog.messageEdit;
                int editTextLength = CommentInputDialog.this.inputText.length();
                // Runs only when neither patch hook intercepts. The one-element array replaces
                // every filter already on the edit text.
                if (!PatchProxy.proxy(new Object[] { commentInputDialog, editText, new Integer(editTextLength) }, null, CommentInputDialog.changeQuickRedirect, true, 49536).isSupported && !PatchProxy.proxy(new Object[] { editText, new Integer(editTextLength) }, commentInputDialog, CommentInputDialog.changeQuickRedirect, false, 49526).isSupported) {
                    commentInputDialog.lengthFilter = new InputFilter.LengthFilter(editTextLength);
                    InputFilter[] inputFilterArr = new InputFilter[1];
                    inputFilterArr[0] = commentInputDialog.lengthFilter;
                    editText.setFilters(inputFilterArr);
                }
            } else {
                CommentInputDialog commentInputDialog2 = CommentInputDialog.this;
                EditText editText2 = commentInputDialog2.messageEdit;
                if (!PatchProxy.proxy(new Object[] { commentInputDialog2, editText2 }, null, CommentInputDialog.changeQuickRedirect, true, 49569).isSupported && !PatchProxy.proxy(new Object[] { editText2 }, commentInputDialog2, CommentInputDialog.changeQuickRedirect, false, 49549).isSupported && commentInputDialog2.lengthFilter != null) {
                    editText2.setFilters(new InputFilter[0]);
                    commentInputDialog2.lengthFilter = null;
                }
            }
            // Over the cap the user gets a long toast and the text is cut. Danmu mode, scroll mode
            // off, or an InputChecker index of 0 cut through findValidEndIndex so no emoji is
            // split; otherwise the cut falls at the InputChecker index, never past the end of the
            // text.
            if (trimmedCount > (CommentInputDialog.this.isDanmuOpen ? 15 : CommentInputDialog.this.wordsCountLimit)) {
                CommentInputDialog commentInputDialog3 = CommentInputDialog.this;
                ToastUtils.showToastWithDuration(commentInputDialog3.isDanmuOpen ? commentInputDialog3.getString(R.string.garvinia_live_danmaku_too_long) : commentInputDialog3.getString(R.string.garvinia_input_max_counts, Integer.valueOf(commentInputDialog3.wordsCountLimit)), 1);
                int inputTextLength = CommentInputDialog.this.inputText.length();
                String inputText = CommentInputDialog.this.isDanmuOpen || !CommentInputDialog.this.scrollInteractionEnabled || validEndIndex == 0 ? CommentInputDialog.this.inputText.substring(0, findValidEndIndex(currentMaxCharsCount)) : CommentInputDialog.this.inputText.substring(0, Math.min(validEndIndex, inputTextLength));
                // setText re-enters this watcher, which recounts the shortened text and clears the
                // LengthFilter once it is within the cap. The caret is then moved to the end, and
                // a failure there is reported with its stack trace instead of being thrown.
                CommentInputDialog.this.messageEdit.setText(inputText);
                try {
                    CommentInputDialog.this.messageEdit.setSelection(CommentInputDialog.this.messageEdit.getText().length());
                } catch (Exception e) {
                    RoomParamsReporter.getInstance().reportStackTrace(6, e.getStackTrace());
                }
            }
            // When a gift guide view exists it gets the current draft on each edit, and its click
            // handler is installed again each time. Clicking it hides the dialog and clears the
            // draft through setTitle.
            if (CommentInputDialog.this.commentGiftGuideView != null) {
                CommentInputDialog.this.commentGiftGuideView.setGuideText(CommentInputDialog.this.inputText);
                CommentInputDialog.this.commentGiftGuideView.setOnGuideClick(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49513).isSupported) {
                        return;
                    }
                    CommentInputDialog.this.hide();
                    CommentInputDialog.this.setTitle("");
                });
            }
        }

        // Cut before an emoji that would cross the limit, otherwise at the limit itself
        private int findValidEndIndex(int limitCount) {
            // Asks the emoji service for the emoji positions in the current draft, then looks for
            // the first one that straddles the cut point.
            List<emoji.span.model.EmojiSpan> emoticonSpans = ServiceLocator.getService(IEmojiService.class).parseEmojiIndexList(CommentInputDialog.this.inputText);
            for (emoji.span.model.EmojiSpan emoticonSpan : emoticonSpans) {
                // A span straddles when it starts at or before the limit and ends after it. With
                // limit 15 and an emoji spanning 14 to 18, the cut moves back to 14 so the whole
                // emoji is dropped; a span ending exactly at 15 is kept.
                if (emoticonSpan.end > limitCount && limitCount >= emoticonSpan.start) {
                    return emoticonSpan.start;
                }
            }
            // With no straddling emoji the cut falls at the current mode's cap, which equals
            // limitCount for the call made in afterTextChanged.
            return CommentInputDialog.this.isDanmuOpen ? 15 : CommentInputDialog.this.wordsCountLimit;
        }
    };
    /**
     * Connects the emoji panel built in onStateChanged to messageEdit. Its delete button and emoji
     * picks edit the text, and the text watcher then applies the usual counting and cap.
     */
    public final EmojiCallback emojiPanelListener = new EmojiCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDeleteClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49516).isSupported) {
                return;
            }
            // An ACTION_DOWN KEYCODE_DEL event makes the edit text delete as if backspace had been
            // pressed.
            CommentInputDialog.this.messageEdit.dispatchKeyEvent(new KeyEvent(0, 67));
        }

        @Override
        public void onEmojiSelected(EmojiItem emojiItem) {
            if (PatchProxy.proxy(new Object[] { emojiItem }, this, changeQuickRedirect, false, 49515).isSupported) {
                return;
            }
            int lastInputLength = CommentInputDialog.this.messageEdit.getText().length();
            // Predicts the length after insertion. Scroll mode adds one unit to currentTextLength;
            // otherwise the raw code length is added to the raw text length. With a cap of 30, 28
            // characters plus a 4-character code gives 32, so the emoji is refused with a toast.
            int editTextNextLength = CommentInputDialog.this.scrollInteractionEnabled ? CommentInputDialog.this.currentTextLength + 1 : lastInputLength + emojiItem.emojiCode.length();
            if (editTextNextLength > (CommentInputDialog.this.isDanmuOpen ? 15 : CommentInputDialog.this.wordsCountLimit)) {
                CommentInputDialog commentInputDialog = CommentInputDialog.this;
                ToastUtils.showToastWithDuration(commentInputDialog.isDanmuOpen ? commentInputDialog.getString(R.string.garvinia_live_danmaku_too_long) : commentInputDialog.getString(R.string.garvinia_input_max_counts, Integer.valueOf(commentInputDialog.wordsCountLimit)), 1);
            } else if (!android.text.TextUtils.isEmpty(emojiItem.emojiCode)) {
                // Empty emoji codes are dropped silently. The code is parsed into a span sized to
                // editTextSize and inserted at the selection start; a selected range is not
                // replaced.
                int index = CommentInputDialog.this.messageEdit.getSelectionStart();
                CommentInputDialog.this.messageEdit.getText().insert(index, ServiceLocator.getService(IEmojiService.class).parseEmojiWithFontSize(CommentInputDialog.this.getContext(), emojiItem.emojiCode, CommentInputDialog.this.editTextSize, false));
            }
        }
    };
    public PanelListener panelConfig;
    /**
     * Set by onStateChanged when the keyboard appears, and cleared by resetKeyboardState and
     * onDismiss. A keyboard close dismisses the dialog only while it is true, and
     * restoreKeyboardWithRetry keeps trying only while it holds.
     */
    public boolean isKeyboardVisible = false;
    /**
     * Copied from isKeyboardVisible in onSaveInstanceState. It is cleared by onDestroyView, or by
     * onResume when it starts the restore retries.
     */
    public boolean shouldRestoreKeyboard = false;
    public DataCenter dataCenter;
    public boolean isCreated = false;
    /**
     * Set once the emoji panel view is added to emojiPanelContainer, so later openings in emoji
     * mode reuse that panel instead of building another.
     */
    public boolean emojiPanelInited = false;
    /**
     * Current panel mode: KeyBroad for the soft keyboard, Emoji for the emoji panel, and Close
     * once the shadow has been tapped. onStateChanged reads it to choose between showing the emoji
     * panel and dismissing.
     */
    public PanelState panelState = PanelState.KeyBroad;
    /**
     * 18dp in pixels, used both for the edit text built in createInputView and for the size of
     * inserted emoji spans.
     */
    public int editTextSize = ScreenUtils2.dpToPxInt(18.0f);

    public enum PanelState {
        KeyBroad,
        Emoji,
        Close;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Packs the input state into the arguments bundle that onCreate reads back. The listener and
     * data center go into plain fields, so they are not part of the arguments that the fragment
     * manager restores on re-creation.
     */
    public static CommentInputDialog newInstance(final CommentInputState intentModel, PanelListener listener, DataCenter dataCenter) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[] { intentModel, listener, dataCenter }, null, changeQuickRedirect, true, 49527);
        if (patch.isSupported) {
            return (CommentInputDialog) patch.result;
        }
        final CommentInputDialog emojiInputDialog = new CommentInputDialog();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("live.intent.extra.DANMU_OPEN", intentModel.danmuOpen);
        bundle.putBoolean("live.intent.extra.IS_BROADCASTER", intentModel.isBroadcaster);
        bundle.putBoolean("live.intent.extra.USER_BANNED", intentModel.userBanned);
        bundle.putString("live.intent.extra.INPUT", intentModel.input);
        bundle.putBoolean("live.inter.extra.CAN_DANMU", intentModel.canDanmu);
        bundle.putBoolean("live.inter.extra.IS_OFFICIAL", intentModel.isOfficial);
        bundle.putString("live.intent.extra.COMMENT_HINT", intentModel.commentHint);
        bundle.putString("live.intent.extra.OFF_ALLOW_GIFT", intentModel.offAllowGift);
        bundle.putBoolean("live.intent.extra.CAN_SEND_EMOJI", intentModel.canSendEmoji);
        emojiInputDialog.setArguments(bundle);
        emojiInputDialog.panelConfig = listener;
        emojiInputDialog.dataCenter = dataCenter;
        return emojiInputDialog;
    }

    /**
     * Marks and acquires the dialog registry before the fragment transaction, so the registry
     * already counts this dialog while it is being shown; onDismiss does the matching release.
     */
    @Override
    public void show(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[] { fragmentManager, str }, this, changeQuickRedirect, false, 49542).isSupported) {
            return;
        }
        DialogRegistry.getInstance().dirty = true;
        DialogRegistry.getInstance().acquire();
        super.show(fragmentManager, str);
        RoomParamsReporter.getInstance().reportInfo("garvinia_msg", "input dialog show");
    }

    /**
     * Acts only after the keyboard has been seen: it clears the flag, hides the root view during
     * the dismissal, and dismisses. dismiss can throw IllegalStateException once the host state is
     * saved, which is ignored here. A second call does nothing because the flag is already false.
     */
    public final void resetKeyboardState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49531).isSupported) {
            return;
        }
        if (this.isKeyboardVisible) {
            this.isKeyboardVisible = false;
            this.rootLayout.setVisibility(4);
            try {
                dismiss();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Needs messageEdit, which exists only after onCreateView; earlier calls just log.
     */
    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49528).isSupported) {
            return;
        }
        if (this.messageEdit == null) {
            KeyboardLog.logInfo("hide key board return, messageedit view null");
        } else {
            KeyboardUtil.hideSoftKeyboard(getContext(), this.messageEdit);
        }
    }

    /**
     * The callback receives onSubmit from sendMessage and a final onState from onDismiss, after
     * which onDismiss sets it to null.
     */
    @Override 
    public void setCallback(MessagePanel.PanelCallback callback) {
        this.inputListener = callback;
    }

    /**
     * Checks run in order, and the first failure stops the send: not logged in starts the login
     * flow (or only toasts without an activity), then an intercepted comment operation, danmu
     * while underage protection is on, no callback, null text, whitespace-only content, and danmu
     * over 15 counted characters.
     */
    public final void sendMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49547).isSupported) {
            return;
        }
        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            if (getActivity() == null) {
                ToastUtils.showResToast(R.string.garvinia_core_login_dialog_2_1_comment);
            } else {
                UserService2 userService = ((HostService) GarviNiaSDKContext.getHostService()).user();
                FragmentActivity activity = getActivity();
                GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
                builder.key = ScreenUtils2.getString(R.string.garvinia_login_dialog_2_1_live_comment);
                builder.tag = "comment_live";
                builder.level = 1000;
                LiveUtils.dispatchUserAction(userService.loadCurrentUser(activity, builder.build()));
            }
        } else if (((HostService) GarviNiaSDKContext.getHostService()).user().interceptOperation(FeatureFlags.COMMENT)) {
            KeyboardLog.logInfo("send click error, user intercepted");
        } else if (this.isDanmuOpen && ((HostService) GarviNiaSDKContext.getHostService()).getHostContext().isNeedProtectUnderage()) {
            ToastUtils.showResToast(R.string.garvinia_live_protect_underage);
        } else if (this.inputListener == null) {
            KeyboardLog.logInfo("send click error, listener null");
        } else if (this.messageEdit.getText() == null) {
            KeyboardLog.logInfo("send click error, text null");
        } else {
            String messageContent = this.messageEdit.getText().toString();
            // Content is valid when it holds at least one non-whitespace character
            boolean isValidContent = true;
            // Empty text never enters the loop, so hasVisibleChar stays false. Text of only spaces
            // and tabs fails too, while " a" passes at its second character.
            PatchProxyResult contentPatch = PatchProxy.proxy(new Object[] { messageContent }, null, changeQuickRedirect, true, 49554);
            if (!contentPatch.isSupported) {
                boolean hasVisibleChar = false;
                for (int index = 0; index < messageContent.length(); index++) {
                    hasVisibleChar = !Character.isWhitespace(messageContent.charAt(index));
                    if (hasVisibleChar) {
                        break;
                    }
                }
                if (!hasVisibleChar || messageContent.length() <= 0) {
                    isValidContent = false;
                }
            } else {
                isValidContent = (Boolean) contentPatch.result;
            }
            if (!isValidContent) {
                KeyboardLog.logInfo("send click error, invalide content ");
            } else if (this.isDanmuOpen && this.currentTextLength > 15) {
                ToastHelper.showToast(getContext(), R.string.garvinia_live_danmaku_too_long);
            } else {
                // Counts EmojiSpan objects across the whole text and passes that number as
                // emoji_count. The message goes out as typed, untrimmed, along with the danmu
                // flag, and then the dialog hides.
                EmojiSpan[] spans = this.messageEdit.getText().getSpans(0, messageContent.length(), EmojiSpan.class);
                HashMap<String, Object> extras = new HashMap<>();
                if (spans != null) {
                    extras.put("emoji_count", spans.length);
                }
                this.inputListener.onSubmit(messageContent, this.isDanmuOpen, 0, null, extras);
                hide();
            }
        }
    }

    /**
     * Rebuilds the input from state, and does nothing unless the fragment is added. A banned user
     * gets an empty, disabled field with the banned hint. Otherwise the draft comes back with the
     * caret at its end, 17dp text, and a hint chosen in this order: danmu, broadcaster, a
     * non-empty custom hint, then the default.
     */
    public final void refreshInputView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49538).isSupported || !isAdded()) {
            return;
        }
        if (this.isUserBanned) {
            this.messageEdit.setText("");
            this.hintText.setText(R.string.garvinia_live_user_text_banned);
            this.messageEdit.setEnabled(false);
            return;
        }
        // setText fires the text watcher, which refreshes hint visibility, the send icon and the
        // counts for the restored draft.
        this.messageEdit.setText(this.inputText);
        if (!android.text.TextUtils.isEmpty(this.inputText)) {
            this.messageEdit.setSelection(this.inputText.length());
        }
        this.messageEdit.setTextSize(1, 17.0f);
        if (this.isDanmuOpen) {
            this.hintText.setText(R.string.garvinia_danmu_hint);
        } else if (this.isBroadcaster) {
            this.hintText.setText(R.string.garvinia_broadcast_send_hint);
        } else if (!android.text.TextUtils.isEmpty(this.commentHint)) {
            this.hintText.setText(this.commentHint);
        } else {
            this.hintText.setText(R.string.garvinia_live_send_hint);
        }
        this.messageEdit.setEnabled(true);
    }

    /**
     * Flips between Emoji and KeyBroad; from Close it goes to Emoji, and banned users cannot
     * switch. The accessibility label names the mode the button switches to next. Keyboard changes
     * follow through showCurrentInputPanel, and the click is reported with whether the new state
     * is not the keyboard.
     */
    public final void toggleEmojiPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49535).isSupported) {
            return;
        }
        if (this.isUserBanned) {
            KeyboardLog.logInfo("swift emoji panel error user banned");
            return;
        }
        PanelState currentState;
        if (this.panelState == PanelState.Emoji) {
            currentState = PanelState.KeyBroad;
            this.panelState = currentState;
            AccessibilityUtils.setAccessibilityText(this.emojiSwitchButton, ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_emoji));
        } else {
            currentState = PanelState.Emoji;
            this.panelState = currentState;
            AccessibilityUtils.setAccessibilityText(this.emojiSwitchButton, ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_keyboard));
        }
        showCurrentInputPanel(currentState);
        boolean isEmojiPanel = this.panelState != PanelState.KeyBroad;
        if (!PatchProxy.proxy(new Object[] { new Byte(isEmojiPanel ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 49553).isSupported) {
            CommentReporter.reportCommentEmojiIconClick(this.dataCenter, isEmojiPanel);
        }
    }

    /**
     * Drives only the soft keyboard; the emoji container appears when onStateChanged sees the
     * keyboard close while panelState is Emoji. The work is posted to messageEdit's queue, and
     * opening the keyboard is skipped with a log if the fragment has no context by then.
     */
    private void showCurrentInputPanel(PanelState panelState) {
        if (PatchProxy.proxy(new Object[] { panelState }, this, changeQuickRedirect, false, 49559).isSupported) {
            return;
        }
        this.messageEdit.post(() -> {
            if (PatchProxy.proxy(new Object[] { panelState }, this, changeQuickRedirect, false, 49565).isSupported) {
                return;
            }
            if (panelState == PanelState.KeyBroad) {
                if (getContext() == null) {
                    KeyboardLog.logInfo("openKeyboard error context null");
                    return;
                }
                KeyboardUtil.showSoftKeyboard(getContext(), this.messageEdit);
                return;
            }
            hideKeyboard();
        });
    }

    /**
     * Shows the keyboard again through a chain of delayed posts. With (200, 1, 5) from onResume,
     * attempts run 200ms apart for at most five tries. The chain stops early once the fragment is
     * not resumed, isKeyboardVisible is false or the context is gone, or when messageEdit is null
     * as the next post is scheduled.
     */
    public final void restoreKeyboardWithRetry(final long delayMillis, final int retryCount, final int maxRetryCount) {
        if (PatchProxy.proxy(new Object[] { new Long(delayMillis), new Integer(retryCount), new Integer(maxRetryCount) }, this, changeQuickRedirect, false, 49530).isSupported) {
            return;
        }
        if (this.messageEdit != null && retryCount <= maxRetryCount) {
            this.messageEdit.postDelayed(() -> {
                if (PatchProxy.proxy(new Object[] { new Long(delayMillis), new Integer(retryCount), new Integer(maxRetryCount) }, this, changeQuickRedirect, false, 49529).isSupported) {
                    return;
                }
                if (!isResumed() || !this.isKeyboardVisible || getContext() == null) {
                    KeyboardLog.logInfo("itryRestoreSoftKeyboard return");
                    return;
                }
                KeyboardUtil.showSoftKeyboard(getContext(), this.messageEdit);
                restoreKeyboardWithRetry(delayMillis, retryCount + 1, maxRetryCount);
            }, delayMillis);
        }
    }

    /**
     * Callback from the root layout's keyboard observable. Keyboard shown: the mode becomes
     * KeyBroad, the emoji container hides, and the keyboard height plus any visible recharge guide
     * height is posted, for example 800 + 120 = 920. Keyboard hidden in Emoji mode: the emoji
     * panel shows and its dimension height, plus the guide, is posted. Keyboard hidden in any
     * other mode: resetKeyboardState dismisses the dialog if the keyboard had been up.
     */
    @Override
    public void onStateChanged(boolean visible, int bottomPaddingHeight) {
        ViewGroup view;
        if (PatchProxy.proxy(new Object[] { new Byte(visible ? (byte) 1 : (byte) 0), new Integer(bottomPaddingHeight) }, this, changeQuickRedirect, false, 49545).isSupported) {
            return;
        }
        if (visible) {
            if (this.panelState != PanelState.KeyBroad) {
                this.panelState = PanelState.KeyBroad;
            }
            this.isKeyboardVisible = true;
            this.emojiSwitchButton.setImageResource(R.drawable.garvinia_ic_input_emoji);
            KeyboardLog.logInfo("key board visible gone emoji container");
            this.emojiPanelContainer.setVisibility(8);
            int keyboardHeight = bottomPaddingHeight;
            if (this.rechargeGuideContainer.getVisibility() == 0) {
                keyboardHeight = bottomPaddingHeight + this.rechargeGuideContainer.getHeight();
            }
            EventBus.getInstance().post(new JoinResult(keyboardHeight, true));
        } else if (this.panelState == PanelState.Emoji) {
            KeyboardLog.logInfo("try show emoji");
            this.rootLayout.setVisibility(0);
            this.emojiSwitchButton.setImageResource(R.drawable.garvinia_ic_input_keyboard);
            if (this.emojiPanelContainer.getVisibility() == 0) {
                KeyboardLog.logInfo("emoji already visible");
            } else {
                KeyboardLog.logInfo("emoji not visible, try init");
                // The container is shown first, and the panel is built on a later post so the
                // container's width is read after a layout pass. It is built only once per dialog
                // because of emojiPanelInited. It uses the host context, passes
                // panelConfig.isActive() (true without a panelConfig), and fills the container.
                this.emojiPanelContainer.setVisibility(0);
                view = this.emojiPanelContainer;
                if (!PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 49525).isSupported) {
                    view.post(() -> {
                        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 49566).isSupported) {
                            return;
                        }
                        if (this.emojiPanelInited) {
                            KeyboardLog.logInfo("init emoji panel error already have");
                            return;
                        }
                        Context context = ((HostService) GarviNiaSDKContext.getHostService()).getHostContext().context();
                        if (context == null) {
                            KeyboardLog.logInfo("init emoji panel error context null");
                            return;
                        }
                        IEmojiService emojiService = ServiceLocator.getService(IEmojiService.class);
                        boolean active = true;
                        if (this.panelConfig != null) {
                            active = this.panelConfig.isActive();
                        }
                        View createEmojiSelectPanel = emojiService.createVSEmojiSelectPanel(context, active, view.getWidth(), false, 0, this.emojiPanelListener);
                        createEmojiSelectPanel.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        view.addView(createEmojiSelectPanel);
                        this.emojiPanelInited = true;
                    });
                }
                // The panel-show event is reported only when the container goes from hidden to
                // visible, not when it was already up.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49550).isSupported) {
                    CommentReporter.reportInputCommentEmojiPanelShow(this.dataCenter);
                }
            }
            int emojiPanelHeight = ScreenUtils2.getDimensionInt(R.dimen.garvinia_emoji_select_panel_height);
            int keyboardHeight2 = emojiPanelHeight;
            if (this.rechargeGuideContainer.getVisibility() == 0) {
                keyboardHeight2 = emojiPanelHeight + this.rechargeGuideContainer.getHeight();
            }
            EventBus.getInstance().post(new JoinResult(keyboardHeight2, true));
        } else {
            resetKeyboardState();
        }
        // Logs the root's on-screen position and height together with the new state, for keyboard
        // diagnostics.
        int[] rootViewPositions = new int[2];
        this.rootLayout.getLocationOnScreen(rootViewPositions);
        KeyboardLog.logInfo("updateSoftKeyboardState, keyBoardVisible: " + visible + "，keyBoardHeight： " + bottomPaddingHeight + ", currPanelStatus: " + this.panelState + ", rootViewHeight: " + this.rootLayout.getHeight() + ", rootViewPosition: " + rootViewPositions[0] + ", " + rootViewPositions[1]);
    }

    @Override 
    public void setDataCenter(DataCenter dataCenter) {
    }

    /** Like the danmaku send dialog's, the panel holds nothing to release beyond its dismissal. */
    @Override
    public void release() {
    }

    /**
     * A true value puts the input into the banned state and false lifts it. Calls that ask for the
     * current state, or arrive before the fragment is added, change nothing. For example, a user
     * who is not banned and gets setVisible(true) ends with a cleared, disabled field showing the
     * banned hint.
     */
    @Override 
    public void setVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[] { new Byte(visible ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 49548).isSupported) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (this.isUserBanned && visible) {
            return;
        }
        if (!this.isUserBanned && !visible) {
            return;
        }
        this.isUserBanned = visible;
        refreshInputView();
    }

    /**
     * Replaces the draft and redraws the input, unless the fragment is not added or the user is
     * banned, in which case the text is left as it is.
     */
    @Override 
    public void setTitle(String str) {
        if (PatchProxy.proxy(new Object[] { str }, this, changeQuickRedirect, false, 49534).isSupported) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (this.isUserBanned) {
            return;
        }
        this.inputText = str;
        refreshInputView();
    }

    /**
     * Shows this dialog on the activity's support fragment manager, using the string as the
     * fragment tag, then reports the panel show. The activity must be a FragmentActivity, or the
     * cast throws ClassCastException.
     */
    @Override 
    public void openLink(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[] { activity, str }, this, changeQuickRedirect, false, 49537).isSupported) {
            return;
        }
        show(((FragmentActivity) activity).getSupportFragmentManager(), str);
        CommentReporter.reportInputCommentPanelShow(this.dataCenter);
    }

    /**
     * Closes the keyboard before dismissing, so the keyboard does not stay up after the dialog
     * window goes.
     */
    @Override 
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49540).isSupported) {
            return;
        }
        hideKeyboard();
        dismiss();
    }

    /**
     * After creation, widens the dialog window to match the parent in both directions, replacing
     * the full-width, wrap-height layout set in onCreateDialog.
     */
    public void onActivityCreated(Bundle bundle) {
        Window window;
        if (PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 49543).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setLayout(-1, -1);
        }
    }

    /**
     * Bumps the root layout's layout count on configuration changes; this is skipped while the
     * view does not exist.
     */
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[] { configuration }, this, changeQuickRedirect, false, 49539).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        MeasureLinearLayout measureLinearLayout = this.rootLayout;
        if (measureLinearLayout != null) {
            measureLinearLayout.incrementLayoutCount();
        }
    }

    /**
     * setStyle must come before super.onCreate so the no-title style and theme apply to the
     * dialog. Missing arguments are read as an empty bundle, which gives the defaults: not danmu,
     * not broadcaster, not banned, empty draft and hints, danmu allowed and emoji allowed.
     */
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 49523).isSupported) {
            return;
        }
        setStyle(1, R.style.garvinia_emoji_input_dialog);
        super.onCreate(bundle);
        this.isCreated = true;
        setCancelable(true);
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        this.isDanmuOpen = arguments.getBoolean("live.intent.extra.DANMU_OPEN", false);
        this.isBroadcaster = arguments.getBoolean("live.intent.extra.IS_BROADCASTER", false);
        this.isUserBanned = arguments.getBoolean("live.intent.extra.USER_BANNED", false);
        this.inputText = arguments.getString("live.intent.extra.INPUT", "");
        this.canDanmu = arguments.getBoolean("live.inter.extra.CAN_DANMU", true);
        arguments.getBoolean("live.inter.extra.IS_OFFICIAL", false);
        this.commentHint = arguments.getString("live.intent.extra.COMMENT_HINT", "");
        this.offAllowGiftText = arguments.getString("live.intent.extra.OFF_ALLOW_GIFT", "");
        this.canSendEmoji = arguments.getBoolean("live.intent.extra.CAN_SEND_EMOJI", true);
    }

    /**
     * Inflates the layout and wires the shadow view, edit text, emoji toggle and optional gift
     * guide. Danmu mode is forced off when danmu is not allowed, before the gift guide reads it;
     * the guide is enabled only outside danmu mode.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[] { layoutInflater, viewGroup, bundle }, this, changeQuickRedirect, false, 49532);
        if (patch.isSupported) {
            return (View) patch.result;
        }
        View emojiPanelView = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_vs_fragment_live_emoji_input_dialog, viewGroup, false);
        this.rootLayout = (MeasureLinearLayout) emojiPanelView;
        this.shadowView = this.rootLayout.findViewById(R.id.view_shadow);
        this.shadowView.setIsAnchor(this.isBroadcaster);
        // Portrait is judged by the activity's requested orientation being
        // SCREEN_ORIENTATION_PORTRAIT.
        this.shadowView.setIsPortrait(getActivity().getRequestedOrientation() == 1);
        this.shadowView.setActivity(getActivity());
        this.shadowView.setShowStatusBar(getActivity() == null || !ScreenUtils3.isFullScreen(getActivity()));
        this.inputContainer = emojiPanelView.findViewById(R.id.input_container);
        this.emojiSwitchButton = emojiPanelView.findViewById(R.id.open_emoji_panel);
        this.sendButton = emojiPanelView.findViewById(R.id.send_message);
        this.hintText = emojiPanelView.findViewById(R.id.edit_text_hint);
        this.rechargeGuideContainer = emojiPanelView.findViewById(R.id.recharge_guide_container);
        this.goRechargeView = this.rechargeGuideContainer.findViewById(R.id.go_recharge);
        this.userNameText = this.rechargeGuideContainer.findViewById(R.id.user_name);
        if (!this.canDanmu) {
            this.isDanmuOpen = false;
        }
        this.messageEdit = createInputView(emojiPanelView);
        this.emojiPanelContainer = emojiPanelView.findViewById(R.id.emoji_panel_container);
        if (LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.getValue().getEnableCommentGiftGuide() && (this.commentGiftGuideView = ServiceLocator.getService(IGiftService.class).getCommentGiftGuideView(getContext())) != null) {
            FrameLayout giftGuideContainer = emojiPanelView.findViewById(R.id.gift_guide_container);
            this.commentGiftGuideView.setGuideEnable(!this.isDanmuOpen);
            giftGuideContainer.addView(this.commentGiftGuideView);
        }
        if (this.canSendEmoji) {
            this.emojiSwitchButton.setVisibility(0);
        } else {
            this.emojiSwitchButton.setVisibility(8);
        }
        // Tapping the shadow closes the panel. Close mode is set first, so the keyboard-hidden
        // callback that follows hideKeyboard does not open the emoji panel. Only with a
        // panelConfig does it report the panel hidden, reset and dismiss; exceptions from those
        // steps are logged, not thrown.
        if (getDialog() != null) {
            this.shadowView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 49517).isSupported) {
                        return;
                    }
                    CommentInputDialog.this.panelState = PanelState.Close;
                    CommentInputDialog.this.hideKeyboard();
                    if (CommentInputDialog.this.panelConfig != null) {
                        CommentInputDialog.this.panelConfig.onVisibility(false);
                        try {
                            if (!PatchProxy.proxy(new Object[] { CommentInputDialog.this }, null, CommentInputDialog.changeQuickRedirect, true, 49558).isSupported) {
                                CommentInputDialog.this.resetKeyboardState();
                            }
                            CommentInputDialog.this.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            KeyboardLog.logError("dismiss error", e);
                        }
                    }
                }
            });
        }
        AccessibilityUtils.setAccessibilityText(this.sendButton, ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_send));
        AccessibilityUtils.setAccessibilityText(this.emojiSwitchButton, ScreenUtils2.getString(R.string.garvinia_a11y_keyboard_emoji));
        return emojiPanelView;
    }

    /**
     * Clearing isCreated makes the text watcher ignore any later edits.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49541).isSupported) {
            return;
        }
        super.onDestroy();
        this.isCreated = false;
    }

    /**
     * A restore flag saved for this view does not carry over to a newly built one.
     */
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49568).isSupported) {
            return;
        }
        super.onDestroyView();
        this.shouldRestoreKeyboard = false;
    }

    /**
     * Releases the registry taken in show or showNow, and posts a zero height with false so
     * listeners drop the space kept for the panel. The callback then gets a CommentInputState
     * snapshot of the mode flags, hint and current draft, and is cleared, so it hears onState at
     * most once. The keyboard flag is reset only in that branch.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[] { dialogInterface }, this, changeQuickRedirect, false, 49544).isSupported) {
            return;
        }
        DialogRegistry.getInstance().dirty = false;
        DialogRegistry.getInstance().release();
        EventBus.getInstance().post(new JoinResult(0, false));
        super.onDismiss(dialogInterface);
        RoomParamsReporter.getInstance().reportInfo("garvinia_msg", "input dialog dismiss");
        if (this.inputListener != null) {
            CommentInputState keyBoardModel = new CommentInputState();
            keyBoardModel.isBroadcaster = this.isBroadcaster;
            keyBoardModel.userBanned = this.isUserBanned;
            keyBoardModel.danmuOpen = this.isDanmuOpen;
            keyBoardModel.input = this.inputText;
            keyBoardModel.canDanmu = this.canDanmu;
            keyBoardModel.commentHint = this.commentHint;
            this.inputListener.onState(keyBoardModel);
            this.inputListener = null;
            this.isKeyboardVisible = false;
        }
    }

    /**
     * Stops keyboard callbacks while paused; onResume registers them again.
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49564).isSupported) {
            return;
        }
        super.onPause();
        unregisterKeyboardListener();
    }

    private void unregisterKeyboardListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49546).isSupported && this.rootLayout != null) {
            this.rootLayout.getKeyBoardObservable().removeListener(this);
            KeyboardLog.logInfo("unregisterKeyboardListener with keyBoardObservable");
        }
    }

    /**
     * Registers for keyboard callbacks. In keyboard mode it then either retries restoring a
     * keyboard that was up when state was saved, or focuses the edit text. The focus listener is
     * set before the posted requestFocus runs. It fires once, removes itself, and 100ms later
     * switches the activity to SOFT_INPUT_ADJUST_NOTHING and opens the keyboard if the fragment is
     * still attached.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49560).isSupported) {
            return;
        }
        super.onResume();
        registerKeyboardListener();
        if (this.shouldRestoreKeyboard && this.panelState == PanelState.KeyBroad) {
            this.shouldRestoreKeyboard = false;
            restoreKeyboardWithRetry(200, 1, 5);
        } else if (this.panelState == PanelState.KeyBroad) {
            this.messageEdit.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49518).isSupported) {
                        return;
                    }
                    try {
                        CommentInputDialog.this.messageEdit.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs on any focus change, whether focus is gained or lost.
                public void onFocusChange(View v, boolean hasFocus) {
                    if (PatchProxy.proxy(new Object[] { v, new Byte(hasFocus ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 49520).isSupported) {
                        return;
                    }
                    v.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49519).isSupported) {
                                return;
                            }
                            if (CommentInputDialog.this.isAdded() && CommentInputDialog.this.getContext() != null) {
                                if (CommentInputDialog.this.getActivity() != null) {
                                    CommentInputDialog.this.getActivity().getWindow().setSoftInputMode(48);
                                }
                                KeyboardUtil.showSoftKeyboard(CommentInputDialog.this.getContext(), CommentInputDialog.this.messageEdit);
                            }
                        }
                    }, 100);
                    CommentInputDialog.this.messageEdit.setOnFocusChangeListener(null);
                }
            });
        }
    }

    /**
     * Remembers whether the keyboard was up, so onResume can reopen it.
     */
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 49557).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle);
        this.shouldRestoreKeyboard = this.isKeyboardVisible;
    }

    /**
     * Attaches the text watcher before refreshInputView, so the restored draft updates the hint
     * and send icon. Enter is acted on only at ACTION_UP and goes through performClick, which
     * takes the same path as tapping send; ACTION_DOWN is left to the edit text. The recharge
     * guide starts hidden.
     */
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { view, bundle }, this, changeQuickRedirect, false, 49556).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        this.messageEdit.addTextChangedListener(this.textWatcher);
        this.messageEdit.setOnKeyListener((v, keyCode, keyEvent) -> {
            PatchProxyResult patch = PatchProxy.proxy(new Object[] { v, keyCode, keyEvent }, this, changeQuickRedirect, false, 49562);
            if (patch.isSupported) {
                return ((Boolean) patch.result).booleanValue();
            }
            if (66 != keyCode || 1 != keyEvent.getAction()) {
                return false;
            }
            this.sendButton.performClick();
            return true;
        });
        this.sendButton.setOnClickListener(this.clickListener);
        this.emojiSwitchButton.setOnClickListener(this.clickListener);
        refreshInputView();
        this.rechargeGuideContainer.setVisibility(8);
    }

    /**
     * Builds a transparent, undimmed window pinned to the bottom at full width and wrap-content
     * height. Outside touches do not cancel it, and FLAG_NOT_TOUCH_MODAL lets touches outside the
     * window reach the windows behind it. A settings key chooses ADJUST_RESIZE with an
     * always-hidden initial state, or always-hidden alone. FLAG_FULLSCREEN is added when the
     * activity is fullscreen, or for a non-broadcaster when the screen is not immersive.
     */
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[] { bundle }, this, changeQuickRedirect, false, 49563);
        if (patch.isSupported) {
            return (Dialog) patch.result;
        }
        Dialog commentInputDialog = super.onCreateDialog(bundle);
        commentInputDialog.setCanceledOnTouchOutside(false);
        Window window = commentInputDialog.getWindow();
        if (window != null) {
            window.setGravity(80);
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (LiveConfigSettingKeys.LIVE_INPUT_ADJUST_RESIZE_ENABLE.getValue().booleanValue()) {
                window.setSoftInputMode(19);
            } else {
                window.setSoftInputMode(3);
            }
            window.addFlags(32);
            if (getActivity() != null && ScreenUtils3.isFullScreen(getActivity()) || !this.isBroadcaster && !ScreenUtils3.isImmersive(getActivity(), getActivity().getRequestedOrientation() == 1, this.isBroadcaster)) {
                window.addFlags(1024);
            }
            window.clearFlags(2);
        }
        return commentInputDialog;
    }

    /**
     * Creates the emoji-aware edit text from the emoji service and places it in its container,
     * vertically centred at the start. The IME options ask for a Send action without extract UI.
     * The input type is plain text, and alignment follows the view start.
     */
    private EditText createInputView(View rootContainer) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[] { rootContainer }, this, changeQuickRedirect, false, 49551);
        if (patch.isSupported) {
            return (EditText) patch.result;
        }
        EditText editText;
        this.emojiEditContainer = rootContainer.findViewById(R.id.emoji_edit_text_container);
        editText = ServiceLocator.getService(IEmojiService.class).createEmojiEditText(getContext(), this.editTextSize);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = 8388627;
        editText.setLayoutParams(params);
        editText.setImeOptions(268435460);
        editText.setInputType(1);
        editText.setLineSpacing(ScreenUtils2.dpToPxInt(5.0f), editText.getLineSpacingMultiplier());
        editText.setTextAlignment(5);
        editText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_live_input_text_color));
        editText.setTextSize(ScreenUtils2.spToPxRaw(15.0f));
        editText.setBackground(null);
        // Swap in the custom cursor drawable through the hidden TextView field
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.garvinia_edit_text_cursor_drawable);
        } catch (Exception e) {
            // If the field is missing or blocked, the default cursor stays and the failure is only
            // logged.
            KeyboardLog.logError("emoji key board mCursorDrawableRes", e);
        }
        this.emojiEditContainer.addView(editText);

        return editText;
    }

    /**
     * Listens on the root layout's keyboard observable, which drives onStateChanged; this is
     * skipped before the view exists.
     */
    private void registerKeyboardListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49552).isSupported && this.rootLayout != null) {
            this.rootLayout.getKeyBoardObservable().addListener(this);
            KeyboardLog.logInfo("registerKeyboardListener with keyBoardObservable");
        }
    }

    /**
     * Turns danmu mode on or off and redraws the input. It is ignored before the fragment is
     * added, for banned users, or when the input is already in the requested mode.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[] { new Byte(enabled ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 49561).isSupported) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (this.isUserBanned) {
            return;
        }
        if ((this.isDanmuOpen && enabled) || (!this.isDanmuOpen && !enabled)) {
            return;
        }
        this.isDanmuOpen = enabled;
        refreshInputView();
    }

    /**
     * Same registry bookkeeping as show, placed around the synchronous showNow.
     */
    @Override
    public void showNow(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[] { fragmentManager, str }, this, changeQuickRedirect, false, 49533).isSupported) {
            return;
        }
        DialogRegistry.getInstance().dirty = true;
        DialogRegistry.getInstance().acquire();
        super.showNow(fragmentManager, str);
        RoomParamsReporter.getInstance().reportInfo("garvinia_msg", "input dialog showNow");
    }

    /**
     * Logged-out users are sent to the login flow tagged for the recharge guide. Logged-in users
     * who are not blocked from commenting get the keyboard hidden and panelConfig.onDismiss
     * called. An intercepted user gets no action.
     */
    public final void goToRecharge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49555).isSupported) {
            return;
        }
        if (!((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            UserService2 userService = ((HostService) GarviNiaSDKContext.getHostService()).user();
            Context context = getContext();
            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
            builder.tag = "comment_recharge_guide";
            builder.level = 1000;
            LiveUtils.dispatchUserAction(userService.loadCurrentUser(context, builder.build()));
        } else if (!((HostService) GarviNiaSDKContext.getHostService()).user().interceptOperation(FeatureFlags.COMMENT)) {
            hideKeyboard();
            this.panelConfig.onDismiss();
        }
    }
}
