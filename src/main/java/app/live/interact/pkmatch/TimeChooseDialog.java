/*
 * Lets the user pick a PK duration, in seconds, from a wheel at the bottom of the screen and
 * reports the choice to one of two receivers. A factory method sets the receiver and the starting
 * index. onCreateView turns timeOptions into labels such as "300s" and builds the wheel, then
 * onViewCreated finds the two buttons and wires their clicks. Confirm reads the wheel position,
 * looks up the same index in timeOptions and passes both the seconds and the index on before
 * dismissing. Every annotated override first offers the call to PatchProxy and returns early when
 * the proxy reports it as supported.
 */
package app.live.interact.pkmatch;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.CommonDialogFragment;
import app.pk.base.LinkView;
import app.pk.base.UserView;
import app.live.widget.WheelPickerView;

import java.util.ArrayList;
import java.util.List;

public class TimeChooseDialog extends CommonDialogFragment {
    /**
     * Passed to each PatchProxy.proxy call; when the result is supported, the method returns that
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Durations in seconds, in the same order as the wheel labels and the index handed to the
     * receivers.
     */
    public int[] timeOptions = {
        120, 300, 600, 900
    }; // 2分钟, 5分钟, 10分钟, 15分钟
    /**
     * Wheel position shown first; onCreateView resets an out-of-range value to 1.
     */
    public int selectedIndex;
    public LinkView listener;
    public UserView callback;
    /**
     * True for newListenerInstance, false for newCallbackInstance; confirm picks listener or
     * callback from it, so the dialog must come from one of the factories for its receiver to be
     * set.
     */
    public boolean useListener;
    public WheelPickerView timePicker;
    public View cancelButton, confirmButton;

    public TimeChooseDialog() {
        // The test setting swaps in six options, so one index can mean different durations: index
        // 1 is 300 s by default but 120 s in test mode.
        if (LiveConfigSettingKeys.PK_TEST_TIME.getValue()) {
            timeOptions = new int[] {
                10, 120, 180, 300, 600, 900
            }; // 10秒，2分钟, 3分钟，5分钟, 10分钟, 15分钟
        }
    }

    /**
     * Confirm on this dialog reports to listener.onDataChanged; index is the wheel position shown
     * first.
     */
    public static TimeChooseDialog newListenerInstance(LinkView listener, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {listener, index}, null,
                changeQuickRedirect, true, 14633);
        if (result.isSupported) return (TimeChooseDialog) result.result;
        TimeChooseDialog d = new TimeChooseDialog();
        d.listener = listener;
        d.selectedIndex = index;
        d.useListener = true;
        return d;
    }

    /**
     * Same as newListenerInstance, except that confirm reports to callback.onUserChanged.
     */
    public static TimeChooseDialog newCallbackInstance(UserView callback, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {callback, index}, null,
                changeQuickRedirect, true, 14634);
        if (result.isSupported) return (TimeChooseDialog) result.result;
        TimeChooseDialog d = new TimeChooseDialog();
        d.callback = callback;
        d.selectedIndex = index;
        d.useListener = false;
        return d;
    }

    /**
     * Reached through the cancel listener set in onCreateDialog, so it runs on a back press or an
     * outside touch, not on the dismiss() calls made by the buttons.
     */
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[] {dialog}, this, changeQuickRedirect, false, 14630)
                .isSupported) return;
        hideKeyboard();
    }

    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14631).isSupported)
            return;
        // Does nothing unless the dialog, a context and a focused view all exist; the focused view
        // supplies the window token the input method needs.
        final Dialog dialog = getDialog();
        final Context ctx = getContext();
        if (dialog != null && ctx != null) {
            View view = dialog.getCurrentFocus();
            if (view != null) {
                final InputMethodManager imm =
                        (InputMethodManager) ctx.getSystemService("input_method");
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, changeQuickRedirect, false,
                            14636)
                    .isSupported) return;
        super.onActivityCreated(savedInstanceState);
        // The dialog must already exist here; this step runs after the dialog has been created.
        Window w = getDialog().getWindow();
        if (w != null) {
            WindowManager.LayoutParams attrs = w.getAttributes();
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is
            // Gravity.BOTTOM, so the window spans the full width, fits its content and sits at the
            // bottom over a transparent background.
            attrs.width = -1;
            attrs.height = -2;
            w.setAttributes(attrs);
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setGravity(80);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, changeQuickRedirect, false,
                            14632)
                    .isSupported) return;
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(1, R.style.garvinia_live_pk_time_choose_dialog);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[] {inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 14639);
        if (result.isSupported)
            return (View) result.result;
        List<String> texts = new ArrayList();
        // Each label is the raw number of seconds plus "s", so 600 becomes "600s".
        for (int option : timeOptions) texts.add(option + "s");
        // With the four default options, an index of -1 or 4 becomes 1, so the wheel opens on
        // "300s".
        if (selectedIndex < 0 || selectedIndex >= texts.size()) {
            selectedIndex = 1;
        }

        View view = inflater.inflate(R.layout.garvinia_dialog_pk_time_choose, container, false);

        timePicker = new WheelPickerView(getContext());
        timePicker.setData(texts);
        timePicker.setIndicator(true);
        timePicker.setIndicatorSize(3);
        timePicker.setItemTextSize((int) UIUtils.dip2Px(getContext(), 16.0F));
        timePicker.setSelectItemTextSize((int) UIUtils.dip2Px(getContext(), 18.0F));
        timePicker.setItemTextColor(Color.parseColor("#a0404040"));
        timePicker.setSelectedItemTextColor(Color.parseColor("#161823"));
        timePicker.setBackgroundColor(Color.parseColor("#FFFFFF"));
        timePicker.setSelectedItemPosition(selectedIndex, false);
        timePicker.setItemSpace(27);

        FrameLayout pickerContainer = view.findViewById(R.id.wheelpicker_container);
        // The wheel is built in code and added to the container inside the inflated layout.
        pickerContainer.addView(timePicker);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {view, savedInstanceState}, this, changeQuickRedirect,
                            false, 14637)
                    .isSupported) return;
        super.onViewCreated(view, savedInstanceState);
        // initViews reads getView(), which only returns the view once onCreateView has returned
        // it, so the call belongs here.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14629).isSupported)
            return;
        View root = getView();
        cancelButton = root.findViewById(R.id.time_choose_cancel);
        confirmButton = root.findViewById(R.id.time_choose_confirm);
        // The listeners use both buttons, so they are wired only after the lookups above.
        initListeners();
    }

    private void initListeners() {
        cancelButton.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 14638)
                    .isSupported) return;
            // Closes the dialog without calling either receiver.
            dismiss();
        });
        confirmButton.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[] {view}, this, changeQuickRedirect, false, 14640)
                    .isSupported) return;
            // The wheel position is used directly as an index into timeOptions; if it falls
            // outside the array, nothing is reported and the dialog stays open.
            int index = timePicker.getCurrentItemPosition();
            if (index >= 0 && index < timeOptions.length) {
                if (useListener) {
                    listener.onDataChanged(timeOptions[index], index);
                } else {
                    callback.onUserChanged(timeOptions[index], index);
                }
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[] {savedInstanceState}, this, changeQuickRedirect, false, 14635);
        if (result.isSupported)
            return (Dialog) result.result;
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sends cancellation to onCancel, so the keyboard is hidden when the user backs out or
        // taps outside the dialog.
        dialog.setOnCancelListener(this::onCancel);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
