/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title that embeds a
 * shortened guest name, a cancel button, an end button wired to a listener the caller supplies,
 * and a toggle whose state is stored in a setting. The caller assigns guestName and
 * endClickListener before the view is built. onCreateView inflates the layout, and onViewCreated
 * runs initViews, which binds the views, attaches the listeners and logs a show event.
 * onActivityCreated then sizes and positions the window. Each method first asks PatchProxy, and
 * when the result is marked supported it skips its own body.
 */
package app.live.chatroom.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.live.stats.EventTracker;
import live.search.params.CrossRoomParams;
import app.prefs.LiveSettingKeys2;
import app.common.util.ScreenUtils2;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.core.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class MuteCheckDialog extends CommonDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatRadioButton radioButton;
    public View cancelView;
    public View endView;
    public View closeIcon;
    public View rbLayout;
    public TextView titleView;
    /**
     * Read only once, in initViews; assigning it after the view is built leaves the end button
     * without this listener.
     */
    public View.OnClickListener endClickListener;
    /**
     * Read only once, in initViews, to build the title; getGuestNameForDisplay replaces a null or
     * empty value with default text.
     */
    public String guestName;

    /**
     * Installed as the dialog's cancel listener in onCreateDialog, so a cancel, including a touch
     * outside the dialog, also closes the soft keyboard.
     */
    public void onCancelHideInputMethod(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 13703).isSupported) {
            return;
        }
        hideInputMethod();
    }

    /**
     * Returns quietly when any piece is missing: the dialog, the context, a focused view, or an
     * active input method manager. The keyboard is hidden through the focused view's window token.
     */
    private void hideInputMethod() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13704).isSupported) {
            return;
        }
        Dialog dialog = getDialog();
        Context context = getContext();
        if (dialog == null || context == null) {
            return;
        }
        View currentFocus = dialog.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || !inputMethodManager.isActive()) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13707).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The dialog must already exist here, since getDialog() is read without a null check.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
            // is only as tall as its content. Together with the transparent background and bottom
            // gravity, the dialog sits along the lower edge of the screen.
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13705).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.garvinia_live_interact_dialog);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{inflater, container, savedInstanceState}, this,
                        changeQuickRedirect, false, 13710);
        // Without a patch result, the layout is inflated with attachToRoot false, so the framework
        // adds the returned view itself.
        return result.isSupported
                ? (View) result.result
                : inflater
                        .inflate(R.layout.garvinia_dialog_interact_pk_mute_check, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                false, 13708).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initViews reads getView(), which holds the inflated view only after onCreateView has
        // returned, so it must run here and not in onCreate.
        initViews();
    }

    /**
     * getView() is used without a null check, so this depends on being called from onViewCreated.
     * Every findViewById result is used directly, so the layout must contain all six ids.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13702).isSupported) {
            return;
        }
        View view = getView();
        this.cancelView = view.findViewById(R.id.garvinia_cancel);
        this.endView = view.findViewById(R.id.garvinia_end);
        this.closeIcon = view.findViewById(R.id.garvinia_close_icon);
        this.rbLayout = view.findViewById(R.id.rb_layout);
        this.radioButton = view.findViewById(R.id.rb);
        this.titleView = view.findViewById(R.id.tv_title);
        // The cancel button dismisses first and then logs a click. is_mention_again is "0" while
        // the setting is true and "1" after the user has turned it off through the toggle.
        this.cancelView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13709)
                    .isSupported) {
                return;
            }
            dismiss();
            Map<String, String> params = new HashMap<>();
            params.put("action_type", "click");
            params.put("click_content", "cancel");
            params.put("connection_type",
                    ServiceLocator.getService(IInteractService.class).getLinkConnectionType());
            params.put("anchor_cnt",
                    ServiceLocator.getService(IInteractService.class).getLinkAnchorCount());
            params.put("is_mention_again",
                    LiveSettingKeys2.LINK_MUTE_CONFIRM_DIALOG_SHOULD_SHOW.getValue() ? "0"
                            : "1");
            CrossRoomParams crossRoomParams = new CrossRoomParams();
            // Cross-room info is attached to the log only when the holder's scene is 0. In other
            // scenes an empty CrossRoomParams is sent.
            if (LinkCrossRoomDataHolder.getInstance().scene == 0) {
                crossRoomParams.setCrossRoomInfo(LinkCrossRoomDataHolder.getInstance().crossRoomInfo);
            }
            EventTracker.getInstance().sendLog("livesdk_connection_mute_window", params,
                    crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
        });
        // With a null endClickListener the end button gets no click handler, and tapping it does
        // nothing.
        if (this.endClickListener != null) {
            this.endView.setOnClickListener(this.endClickListener);
        }
        this.closeIcon.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13713)
                    .isSupported) {
                return;
            }
            dismiss();
        });
        // The whole row toggles the button, and the setting stores the opposite of the new checked
        // state. For example, an unchecked button tapped becomes checked and stores false, which
        // makes the next cancel log "1".
        this.rbLayout.setOnClickListener(v -> {
            if (PatchProxy
                    .proxy(new Object[]{v}, this, changeQuickRedirect, false, 13712).isSupported) {
                return;
            }
            this.radioButton.setChecked(!this.radioButton.isChecked());
            LiveSettingKeys2.LINK_MUTE_CONFIRM_DIALOG_SHOULD_SHOW.setValue(!this.radioButton.isChecked());
        });
        // The close icon gets a dismiss listener above but is then hidden, so that listener only
        // matters if something shows the icon again.
        this.closeIcon.setVisibility(View.GONE);
        this.titleView.setText(
                ScreenUtils2.getFormattedString(R.string.garvinia_interact_link_mute_confirm_dialog_top_tip,
                        getGuestNameForDisplay(this.guestName)));
        Map<String, String> params = new HashMap<>();
        params.put("action_type", "show");
        params.put("connection_type",
                ServiceLocator.getService(IInteractService.class).getLinkConnectionType());
        params.put("anchor_cnt",
                ServiceLocator.getService(IInteractService.class).getLinkAnchorCount());
        // The show event always logs "0" here, while the cancel click reads the setting.
        params.put("is_mention_again", "0");
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        if (LinkCrossRoomDataHolder.getInstance().scene == 0) {
            crossRoomParams.setCrossRoomInfo(LinkCrossRoomDataHolder.getInstance().crossRoomInfo);
        }
        EventTracker.getInstance().sendLog("livesdk_connection_mute_window", params,
                crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 13706);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // setCanceledOnTouchOutside(true) makes a tap outside the window a cancel, which runs
        // onCancelHideInputMethod.
        dialog.setOnCancelListener(this::onCancelHideInputMethod);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Returns the name unchanged when it has 1 to 7 characters. An 8-character name "ABCDEFGH"
     * becomes "ABCDEFG...".
     */
    private String getGuestNameForDisplay(String name) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{name}, this, changeQuickRedirect, false, 13711);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (name == null || name.isEmpty()) {
            name = ScreenUtils2.getString(
                    R.string.garvinia_interact_link_mute_confirm_dialog_top_tip_default_guest);
        } else if (name.length() > 7) {
            // Long names are cut to 7 characters.
            name = name.substring(0, 7) + "...";
        }
        return name;
    }
}
