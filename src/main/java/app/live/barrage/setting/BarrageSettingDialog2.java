/*
 * Dialog pinned to the bottom of the window for barrage settings: area, font size, opacity and
 * gift messages. onViewCreated binds the views, then getDefaultValues fills barrageSetting,
 * snapshots it into initialSetting and draws it before setListeners attaches the listener classes,
 * so the first drawing fires no listener. Each listener edits the shared barrageSetting, may
 * restore rollbackArea, and posts the setting on the EventBus in a ProviderWrapper. onStop
 * compares against the snapshot, logs the result and restores the saved area, while showSafely and
 * dismiss pair DialogRegistry acquire and release.
 */
package app.live.barrage.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.barrage.setting.InterceptLinearLayout;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.common.util.ScreenUtils3;
import app.accessibility.widget.CommonDialogFragment;
import app.accessibility.widget.DialogRegistry;
import app.barrage.gift.ProviderWrapper;
import app.events.EventBus;
import app.live.config2.BarrageStyleSetting;
import app.live.config2.FontSize;
import app.live.config2.PanelArea;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.prefs.LiveSettingKeys2;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.FragmentManager;

public class BarrageSettingDialog2 extends CommonDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View emptyView;
    public RadioGroup fontGroup;
    public RadioGroup areaGroup;
    public TextView defaultButton;
    public SeekBar alphaSeekBar;
    public ToggleButton giftToggle;
    public RadioButton fontBigButton;
    public RadioButton fontMidButton;
    public RadioButton fontSmallButton;
    public RadioButton closeButton;
    public RadioButton topButton;
    public RadioButton halfButton;
    public TextView alphaValueText;
    public TextView fontSizeLabel;
    public TextView alphaLabel;
    public TextView giftLabel;
    /**
     * Its intercept flag is set while the area is CLOSE and cleared otherwise, by
     * disableControlViews and enableControlViews.
     */
    public InterceptLinearLayout halfPanel;

    /**
     * Setting being edited; every listener writes into this one object, and a reset to defaults
     * replaces it with a new object.
     */
    public BarrageStyleSetting barrageSetting;
    /**
     * Field-by-field copy taken in getDefaultValues before any forced area change; onStop compares
     * against it to decide settingChanged.
     */
    public BarrageStyleSetting initialSetting;
    /**
     * Area held before it was forced to CLOSE because LANDSCAPE_BLOCK_ENABLE was on when the view
     * was set up; it stays null otherwise, which makes rollbackBarrageArea do nothing.
     */
    public PanelArea rollbackArea;

    public View rootView;
    public boolean hasStatusBar = false;
    /**
     * Computed in onStop just before logging and reported as is_change 1 or 0.
     */
    public boolean settingChanged = false;
    /**
     * Alphas used to grey out controls while the area is CLOSE; labels and the value text use the
     * lower text alpha.
     */
    public float disabledAlpha = 0.5f;
    public float disabledTextAlpha = 0.34f;
    public float enabledAlpha = 1.0f;
    /**
     * Together these map seekbar progress onto an opacity percent with a floor of 20; see
     * progressToAlpha and its inverse in showSettingView.
     */
    public int maxAlphaPercent = 100;
    public float progressRange = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 67745).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The result picks both the theme here and the window sizing in onActivityCreated.
        hasStatusBar = ScreenUtils3.isImmersive(getContext(), true, false);
        if (hasStatusBar) {
            setStyle(1, R.style.garvinia_barrage_portrait_setting_dialog_with_status_bar);
        } else {
            setStyle(1, R.style.garvinia_barrage_portrait_setting_dialog);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 67753).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // getDialog() is used as the dialog holding the window. With no window, no sizing is
        // applied.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            // Window is MATCH_PARENT wide and WRAP_CONTENT tall, but its attributes and the root
            // view are then set to screen height minus status bar height, e.g. 2400 - 80 = 2320
            // px.
            if (hasStatusBar) {
                window.setLayout(-1, -2);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ScreenUtils2.getSystemScreenWidth();
                attributes.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight();
                window.setAttributes(attributes);
                ViewGroup.MarginLayoutParams getViewLayoutParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
                getViewLayoutParams.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight();
                getView().setLayoutParams(getViewLayoutParams);
            } else {
                // Without the status-bar case the window fills both dimensions and the root view
                // takes the activity's screen height.
                window.setLayout(-1, -1);
                ViewGroup.MarginLayoutParams getViewLayoutParams = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
                getViewLayoutParams.height = ScreenUtils2.getActivityScreenHeight(getActivity());
                getView().setLayoutParams(getViewLayoutParams);
            }
        }
    }

    @Override
    public void showSafely(FragmentManager fm, String tag) {
        if (PatchProxy.proxy(new Object[]{fm, tag}, this, changeQuickRedirect, false, 67752).isSupported) {
            return;
        }
        super.showSafely(fm, tag);
        // Each show acquires once and dismiss releases once, so these two overrides must stay in
        // step.
        DialogRegistry.getInstance().acquire();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67749).isSupported) {
            return;
        }
        super.dismiss();
        DialogRegistry.getInstance().release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 67748);
        if (result.isSupported) {
            return (View) result.result;
        }
        rootView = inflater.inflate(R.layout.garvinia_layout_barrage_portrait_setting_dialog, container, false);
        return rootView;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67744).isSupported) {
            return;
        }
        // Five fields are compared one by one; alpha is a float compared exactly, so dragging away
        // and back to the same progress still counts as unchanged.
        if (barrageSetting.getBarrageArea() != initialSetting.getBarrageArea()
                || barrageSetting.getFontSize() != initialSetting.getFontSize()
                || barrageSetting.getAlpha() != initialSetting.getAlpha()
                || barrageSetting.isGiftOpen() != initialSetting.isGiftOpen()
                || barrageSetting.isNeedRollback() != initialSetting.isNeedRollback()) {
            settingChanged = true;
        } else {
            settingChanged = false;
        }
        // Logging runs before rollbackBarrageArea, so the logged position is the one on screen,
        // for example close, rather than the restored area.
        logSettingChange(barrageSetting);
        rollbackBarrageArea(barrageSetting);
        super.onStop();
    }

    /**
     * 上报弹幕设置变更事件
     */
    private void logSettingChange(BarrageStyleSetting setting) {
        if (PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 67766).isSupported) {
            return;
        }
        // Positions and sizes outside the listed enum values are logged as the literal text null.
        String barragePosition = "null";
        String barrageSize = "null";
        Map<String, String> map = new HashMap<>();
        switch (setting.getBarrageArea()) {
            case TOP:
                barragePosition = "top";
                break;
            case CLOSE:
                barragePosition = "close";
                break;
            case HALF:
                barragePosition = "half";
                break;
            case FULL:
                barragePosition = "full_screen";
                break;
            default:
                barragePosition = "null";
        }
        map.put("barrage_position", barragePosition);

        switch (setting.getFontSize()) {
            case VS_PORTRAIT_SMALL:
                barrageSize = "small";
                break;
            case VS_PORTRAIT_MID:
                barrageSize = "medium";
                break;
            case VS_PORTRAIT_BIG:
                barrageSize = "large";
                break;
            default:
                barrageSize = "null";
        }
        map.put("barrage_size", barrageSize);
        // String concatenation keeps the float's decimal, so alpha 60 is logged as 60.0.
        map.put("opacity", "" + setting.getAlpha());
        String settingChangedText = "close";
        if (setting.isGiftOpen()) {
            settingChangedText = "open";
        }
        map.put("gift_message", settingChangedText);
        String isChangeText = "0";
        if (settingChanged) {
            isChangeText = "1";
        }
        map.put("is_change", isChangeText);
        EventTracker.getInstance().sendLog("livesdk_landscape_barrage_settings_change", map, new EventParams(), Room.class);
    }

    private void logDefaultSettingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67765).isSupported) {
            return;
        }
        EventTracker.getInstance().sendLog("livesdk_landscape_barrage_settings_default_setting_click", null,
                new EventParams(), Room.class);
    }

    /**
     * Held in a field so ResetDefaultClickListener can detach and reattach exactly this listener
     * around a redraw.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{seekBar, progress, new Byte(fromUser ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 67738).isSupported) {
                return;
            }
            // Label and setting both take the converted value, but the label truncates it:
            // progress 33 stores 46.4 and shows 46%.
            alphaValueText.setText((int) progressToAlpha(BarrageSettingDialog2.this, progress) + "%");
            barrageSetting.setAlpha(progressToAlpha(BarrageSettingDialog2.this, progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 67737).isSupported) {
                return;
            }
            // Rollback and broadcast run only once the finger lifts, not on every progress step.
            applyRollbackSetting(BarrageSettingDialog2.this, barrageSetting);
            EventBus.getInstance().post(new ProviderWrapper(barrageSetting));
        }
    };

    /**
     * 将进度条进度换算为透明度百分比（最小为 20）
     */
    public static float progressToAlpha(BarrageSettingDialog2 dialog, int progress) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, progress}, null, changeQuickRedirect, true,
                67758);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Linear map with a floor of 20: with max 100 and range 100 each step is 0.8, so progress
        // 0 gives 20, 50 gives 60 and 100 gives 100.
        return (dialog.maxAlphaPercent - 20) / dialog.progressRange * progress + 20;
    }

    public final void showSettingView(BarrageStyleSetting barrageStyleSetting) {
        if (PatchProxy.proxy(new Object[]{barrageStyleSetting}, this, changeQuickRedirect, false, 67759).isSupported) {
            return;
        }
        PanelArea area = barrageStyleSetting.getBarrageArea();
        // Checking a radio button here fires its group's listener once listeners are attached, so
        // a redraw can feed back into barrageSetting.
        switch (area) {
            case CLOSE:
                closeButton.setChecked(true);
                break;
            case HALF:
                halfButton.setChecked(true);
                break;
            case TOP:
                topButton.setChecked(true);
                break;
            // FULL has no bound button field, so nothing is checked for it here.
            case FULL:
                break;
        }

        FontSize fontSize = barrageStyleSetting.getFontSize();
        switch (fontSize) {
            case VS_PORTRAIT_SMALL:
                fontSmallButton.setChecked(true);
                break;
            case VS_PORTRAIT_MID:
                fontMidButton.setChecked(true);
                break;
            case VS_PORTRAIT_BIG:
                fontBigButton.setChecked(true);
                break;
        }

        float alpha = barrageStyleSetting.getAlpha();
        // Inverse of progressToAlpha: alpha 60 gives (60 - 20) / 0.8 = 50, and the int cast
        // truncates any fraction.
        alphaSeekBar.setProgress((int) ((alpha - 20) / ((maxAlphaPercent - 20) / progressRange)));
        alphaValueText.setText((int) alpha + "%");

        boolean isGiftOpen = barrageStyleSetting.isGiftOpen();
        giftToggle.setChecked(isGiftOpen);

        // CLOSE greys out the other controls and writes CLOSE again; any other area restores full
        // alpha.
        if (area.equals(PanelArea.CLOSE)) {
            disableControlViews();
        } else {
            enableControlViews();
        }
        // Posting here means every redraw, including the first one, broadcasts the setting.
        EventBus.getInstance().post(new ProviderWrapper(barrageStyleSetting));
    }

    public final void disableControlViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67763).isSupported) {
            return;
        }
        // Writing CLOSE here keeps the setting in step with the greyed-out state when called from
        // the area listener.
        barrageSetting.setBarrageArea(PanelArea.CLOSE);
        halfPanel.setmIsIntercept(true);
        // clearCheck notifies the font listener, once attached, with id -1, which matches no size,
        // so the font size is kept while rollback and broadcast still run.
        fontGroup.clearCheck();
        fontSizeLabel.setAlpha(disabledTextAlpha);
        alphaLabel.setAlpha(disabledTextAlpha);
        giftLabel.setAlpha(disabledTextAlpha);
        alphaValueText.setAlpha(disabledTextAlpha);
        alphaSeekBar.setAlpha(disabledAlpha);
        fontGroup.setEnabled(false);
        giftToggle.setAlpha(disabledAlpha);
        // Disabling a ViewGroup does not disable its children, so each font button is disabled as
        // well.
        for (int i = 0; i < fontGroup.getChildCount(); i++) {
            fontGroup.getChildAt(i).setEnabled(false);
        }
    }

    public final void enableControlViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67767).isSupported) {
            return;
        }
        // Unlike disableControlViews this leaves the area untouched; callers set it themselves.
        halfPanel.setmIsIntercept(false);
        fontSizeLabel.setAlpha(enabledAlpha);
        alphaLabel.setAlpha(enabledAlpha);
        giftLabel.setAlpha(enabledAlpha);
        alphaValueText.setAlpha(enabledAlpha);
        alphaSeekBar.setAlpha(enabledAlpha);
        fontGroup.setEnabled(true);
        giftToggle.setAlpha(enabledAlpha);
        for (int i = 0; i < fontGroup.getChildCount(); i++) {
            fontGroup.getChildAt(i).setEnabled(true);
        }
    }

    public final BarrageStyleSetting createDefaultSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67762);
        if (result.isSupported) {
            return (BarrageStyleSetting) result.result;
        }
        return BarrageStyleSetting.getDefaultPortraitStyleSetting();
    }

    public final void rollbackBarrageArea(BarrageStyleSetting setting) {
        if (PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 67756).isSupported) {
            return;
        }
        // Restores the saved area only when the setting asks for rollback and an area was saved; a
        // hand-picked area in AreaCheckedListener2 clears the flag and ends this restore.
        if (setting.isNeedRollback() && rollbackArea != null) {
            setting.setBarrageArea(rollbackArea);
        }
    }

    /**
     * This and the static methods below are pass-throughs for the listener classes in this
     * package, each calling the matching instance method on the given dialog.
     */
    public static void enableControls(BarrageSettingDialog2 dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 67760).isSupported) {
            return;
        }
        dialog.enableControlViews();
    }

    public static void applyRollbackSetting(BarrageSettingDialog2 dialog, BarrageStyleSetting setting) {
        if (PatchProxy.proxy(new Object[]{dialog, setting}, null, changeQuickRedirect, true, 67754).isSupported) {
            return;
        }
        dialog.rollbackBarrageArea(setting);
    }

    public static BarrageStyleSetting getDefaultSetting(BarrageSettingDialog2 dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 67761);
        if (result.isSupported) {
            return (BarrageStyleSetting) result.result;
        }
        return dialog.createDefaultSetting();
    }

    public static void syncViews(BarrageSettingDialog2 dialog, BarrageStyleSetting setting) {
        if (PatchProxy.proxy(new Object[]{dialog, setting}, null, changeQuickRedirect, true, 67755).isSupported) {
            return;
        }
        dialog.showSettingView(setting);
    }

    public static void disableControls(BarrageSettingDialog2 dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 67768).isSupported) {
            return;
        }
        dialog.disableControlViews();
    }

    public static void reportDefaultSettingClick(BarrageSettingDialog2 dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 67751).isSupported) {
            return;
        }
        dialog.logDefaultSettingClick();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 67757).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        fontGroup = view.findViewById(R.id.live_font_radiobutton);
        areaGroup = view.findViewById(R.id.live_area_radiobutton);
        defaultButton = view.findViewById(R.id.live_barrage_setting_default);
        alphaSeekBar = view.findViewById(R.id.live_barrage_alpha_seekbar);
        giftToggle = view.findViewById(R.id.live_barrage_giftmessage);
        fontBigButton = view.findViewById(R.id.live_barrage_font_big);
        fontMidButton = view.findViewById(R.id.live_barrage_font_mid);
        fontSmallButton = view.findViewById(R.id.live_barrage_font_small);
        closeButton = view.findViewById(R.id.live_barrage_setting_close);
        topButton = view.findViewById(R.id.live_barrage_setting_top);
        halfButton = view.findViewById(R.id.live_barrage_setting_half);
        halfPanel = view.findViewById(R.id.garvinia_half_panel);
        alphaValueText = view.findViewById(R.id.live_barrage_alpha_seekbar_process);
        fontSizeLabel = view.findViewById(R.id.garvinia_barrage_setting_fontsize_text);
        alphaLabel = view.findViewById(R.id.garvinia_barrage_setting_alpha_text);
        giftLabel = view.findViewById(R.id.garvinia_barrage_setting_gift_text);
        getDefaultValues();
        setListeners();
    }

    private BarrageStyleSetting copySettings(BarrageStyleSetting setting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 67764);
        if (result.isSupported) {
            return (BarrageStyleSetting) result.result;
        }
        // A new object, so later edits to barrageSetting cannot reach the snapshot.
        BarrageStyleSetting copy = new BarrageStyleSetting();
        copy.setBarrageArea(setting.getBarrageArea());
        copy.setFontSize(setting.getFontSize());
        copy.setAlpha(setting.getAlpha());
        copy.setGiftOpen(setting.isGiftOpen());
        copy.setNeedRollback(setting.isNeedRollback());
        return copy;
    }

    private void getDefaultValues() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67746).isSupported) {
            return;
        }
        // barrageSetting can be assigned before the view exists; a missing object, or a null area
        // or font size, falls back to the portrait default.
        if (barrageSetting == null || barrageSetting.getBarrageArea() == null || barrageSetting.getFontSize() == null) {
            barrageSetting = createDefaultSetting();
        }
        // The snapshot is taken before the area is forced, so it holds the area the caller
        // supplied.
        initialSetting = copySettings(barrageSetting);
        // With the block flag on, the real area is saved and CLOSE is shown; with it off, a stored
        // CLOSE opens as HALF instead.
        if (LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue().booleanValue()) {
            rollbackArea = barrageSetting.getBarrageArea();
            barrageSetting.setBarrageArea(PanelArea.CLOSE);
        } else if (barrageSetting.getBarrageArea().equals(PanelArea.CLOSE)) {
            barrageSetting.setBarrageArea(PanelArea.HALF);
        }
        // Drawn before setListeners, so checking buttons here triggers no listener.
        showSettingView(barrageSetting);
    }

    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67750).isSupported) {
            return;
        }
        // A click on the empty area dismisses the dialog, and the reset button uses a throttled
        // click listener.
        emptyView.setOnClickListener(new DismissClickListener(this));
        defaultButton.setOnClickListener(new ResetDefaultClickListener(this));
        areaGroup.setOnCheckedChangeListener(new AreaCheckedListener2(this));
        fontGroup.setOnCheckedChangeListener(new FontCheckedListener2(this));
        alphaSeekBar.setOnSeekBarChangeListener(seekBarListener);
        giftToggle.setOnCheckedChangeListener(new GiftCheckedListener2(this));
    }
}
