/*
 * Side dialog for choosing where live barrage appears, its font size, its opacity and whether gift
 * messages show. show() loads the stored BarrageStyleSetting into currentConfig and keeps a copy
 * in originalConfig. It then adjusts the area for the landscape blocking flag, draws the config
 * with showConfig and only after that attaches the listeners. The listener classes and the alpha
 * seek bar edit currentConfig in place, persist it through applyConfig and post a ProviderHolder
 * so that other code sees each change. onStop compares currentConfig with originalConfig, sends an
 * analytics event and persists once more.
 */
package app.live.barrage.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.barrage.setting.InterceptLinearLayout;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.WindowUtils;
import app.events.EventBus;
import app.prefs.LiveSettingKeys2;
import app.barrage.gift.ProviderHolder;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.config2.BarrageStyleSetting;
import app.live.config2.FontSize;
import app.live.config2.PanelArea;

import java.util.HashMap;

public class BarrageSettingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Updates the label and currentConfig on every progress tick, including ticks caused by
     * setProgress, but persists only when a drag ends.
     */
    public SeekBar.OnSeekBarChangeListener alphaChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67710).isSupported) {
                return;
            }
            // Example: progress 50 gives 0.8 * 50 + 20 = 60, which is shown as 60%.
            BarrageSettingDialog.this.alphaValueText.setText(((int) computeAlpha(BarrageSettingDialog.this, i)) + "%");
            BarrageSettingDialog.this.currentConfig.setAlpha(computeAlpha(BarrageSettingDialog.this, i));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 67709).isSupported) {
                return;
            }
            // Saving here rather than in onProgressChanged writes the preference once per drag
            // instead of once per tick.
            applyConfig(BarrageSettingDialog.this, BarrageSettingDialog.this.currentConfig);
            EventBus.getInstance().post(new ProviderHolder(BarrageSettingDialog.this.currentConfig));
        }
    };
    public RadioGroup areaGroup;
    public TextView blankArea;
    /**
     * Alpha for the seek bar and gift toggle while the area is closed; the labels use
     * dimmedTextAlpha instead.
     */
    public float disabledAlpha = 0.5f;
    public RadioButton bigFontRadio;
    public RadioButton closeRadio;
    public RadioButton fullRadio;
    public Button defaultButton;
    public float dimmedTextAlpha = 0.34f;
    public float enabledAlpha = 1.0f;
    public RadioGroup fontGroup;
    public RadioButton halfRadio;
    public SeekBar alphaSeekBar;
    /**
     * Panel width in dp; onCreate converts it to pixels for the window width.
     */
    public int panelWidth = 340;
    public TextView alphaValueText;
    public ToggleButton giftToggle;
    public RadioButton midFontRadio;
    public RadioButton smallFontRadio;
    public RadioButton topRadio;
    public TextView fontSizeText;
    public TextView alphaText;
    public TextView giftText;
    /**
     * Working config edited by all listeners; show() replaces it from the stored preference, and
     * the restore-default button replaces it with a default.
     */
    public BarrageStyleSetting currentConfig;
    /**
     * Snapshot taken before showCurrentConfig adjusts the area for blocking; onStop compares
     * against it to set changed.
     */
    public BarrageStyleSetting originalConfig;
    /**
     * Area that was stored when the dialog opened with blocking on; persistConfig writes it back
     * when the config asks for a rollback.
     */
    public PanelArea rollbackArea;
    public InterceptLinearLayout halfPanel;
    public View rootView;
    /**
     * Together with maxAlphaScale this gives the slope (100 - 20) / 100 = 0.8, used by
     * computeAlpha and inverted in showConfig.
     */
    public int maxAlpha = 100;
    public float maxAlphaScale = 100.0f;
    /**
     * Set in onStop just before trackLandscapeChange reads it for the is_change field.
     */
    public boolean changed = false;

    public BarrageSettingDialog(Context context) {
        super(context, R.style.garvinia_barrage_setting_dialog);
    }

    // Maps seek bar progress to an alpha percentage that starts at 20.
    public static float computeAlpha(BarrageSettingDialog barrageSettingDialog, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{barrageSettingDialog, new Integer(i)}, null, changeQuickRedirect, true, 67723);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // With maxAlpha 100 and maxAlphaScale 100 the slope is 0.8: progress 0 gives 20, progress
        // 50 gives 60 and progress 100 gives 100.
        return (barrageSettingDialog.maxAlpha - 20) / barrageSettingDialog.maxAlphaScale * i + 20.0f;
    }

    public static void applyConfig(BarrageSettingDialog barrageSettingDialog, BarrageStyleSetting barrageStyleSetting) {
        if (PatchProxy.proxy(new Object[]{barrageSettingDialog, barrageStyleSetting}, null, changeQuickRedirect, true, 67720).isSupported) {
            return;
        }
        // Static entry point for the listener classes; it forwards to persistConfig.
        barrageSettingDialog.persistConfig(barrageStyleSetting);
    }

    /**
     * Static entry point for the listener classes to redraw the whole panel from a config through
     * showConfig.
     */
    public static void refreshUi(BarrageSettingDialog barrageSettingDialog, BarrageStyleSetting barrageStyleSetting) {
        if (PatchProxy.proxy(new Object[]{barrageSettingDialog, barrageStyleSetting}, null, changeQuickRedirect, true, 67722).isSupported) {
            return;
        }
        barrageSettingDialog.showConfig(barrageStyleSetting);
    }

    /**
     * Pushes every field of the config into the widgets, then sets the enabled state from the area
     * and announces the config on the event bus. Once the listeners are attached, each setChecked
     * that changes a selection calls back into the matching listener.
     */
    public final void showConfig(BarrageStyleSetting barrageStyleSetting) {
        if (PatchProxy.proxy(new Object[]{barrageStyleSetting}, this, changeQuickRedirect, false, 67727).isSupported) {
            return;
        }
        PanelArea barrageArea = barrageStyleSetting.getBarrageArea();
        switch (barrageArea) {
            case CLOSE:
                this.closeRadio.setChecked(true);
                break;
            case TOP:
                this.topRadio.setChecked(true);
                break;
            case HALF:
                this.halfRadio.setChecked(true);
                break;
            case FULL:
                this.fullRadio.setChecked(true);
                break;
        }
        FontSize fontSize = barrageStyleSetting.getFontSize();
        if (fontSize == FontSize.BIG) {
            this.bigFontRadio.setChecked(true);
        } else if (fontSize == FontSize.MID) {
            this.midFontRadio.setChecked(true);
        } else if (fontSize == FontSize.SMALL) {
            this.smallFontRadio.setChecked(true);
        }
        float alpha = barrageStyleSetting.getAlpha();
        // Inverse of computeAlpha, truncated by the int cast: alpha 75 gives (75 - 20) / 0.8 =
        // 68.75, so the progress is 68, while the label below still shows 75%.
        this.alphaSeekBar.setProgress((int) ((alpha - 20.0f) / (((float) (this.maxAlpha - 20)) / this.maxAlphaScale)));
        this.alphaValueText.setText(((int) alpha) + "%");
        boolean giftOpen = barrageStyleSetting.isGiftOpen();
        this.giftToggle.setChecked(giftOpen);
        // Runs after the radios are checked, so disableControls can clear the font selection made
        // just above.
        if (barrageArea.equals(PanelArea.CLOSE)) {
            disableControls();
        } else {
            enableControls();
        }
        EventBus.getInstance().post(new ProviderHolder(barrageStyleSetting));
    }

    /**
     * Dims the font, alpha and gift controls, disables the font buttons and makes halfPanel
     * intercept touches. It also forces currentConfig's area to CLOSE. If FontCheckedListener is
     * attached, clearCheck reports id -1 to it; that id matches no font branch, so the font size
     * is kept, but the config is still persisted.
     */
    public final void disableControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67731).isSupported) {
            return;
        }
        this.currentConfig.setBarrageArea(PanelArea.CLOSE);
        this.halfPanel.setmIsIntercept(true);
        this.fontGroup.clearCheck();
        this.fontSizeText.setAlpha(this.dimmedTextAlpha);
        this.alphaText.setAlpha(this.dimmedTextAlpha);
        this.giftText.setAlpha(this.dimmedTextAlpha);
        this.alphaValueText.setAlpha(this.dimmedTextAlpha);
        this.alphaSeekBar.setAlpha(this.disabledAlpha);
        this.fontGroup.setEnabled(false);
        this.giftToggle.setAlpha(this.disabledAlpha);
        for (int i = 0; i < this.fontGroup.getChildCount(); i++) {
            this.fontGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Dialog.dismiss leads to onStop, which saves the config and sends the analytics event.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67724).isSupported) {
            return;
        }
        super.dismiss();
    }

    /**
     * Undoes the dimming and touch interception of disableControls but does not change
     * currentConfig. It also does not re-check a font radio; only showConfig does that.
     */
    public final void enableControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67736).isSupported) {
            return;
        }
        this.halfPanel.setmIsIntercept(false);
        this.fontSizeText.setAlpha(this.enabledAlpha);
        this.alphaText.setAlpha(this.enabledAlpha);
        this.giftText.setAlpha(this.enabledAlpha);
        this.alphaValueText.setAlpha(this.enabledAlpha);
        this.alphaSeekBar.setAlpha(this.enabledAlpha);
        this.fontGroup.setEnabled(true);
        this.giftToggle.setAlpha(this.enabledAlpha);
        for (int i = 0; i < this.fontGroup.getChildCount(); i++) {
            this.fontGroup.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Used when no stored config exists or its area or font is missing, and also by the
     * restore-default button: half area, medium font, 75% opacity, gift messages on.
     */
    public final BarrageStyleSetting createDefaultConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67729);
        if (result.isSupported) {
            return (BarrageStyleSetting) result.result;
        }
        BarrageStyleSetting barrageStyleSetting = new BarrageStyleSetting();
        barrageStyleSetting.setBarrageArea(PanelArea.HALF);
        barrageStyleSetting.setFontSize(FontSize.MID);
        barrageStyleSetting.setAlpha(75.0f);
        barrageStyleSetting.setGiftOpen(true);
        return barrageStyleSetting;
    }

    public final void persistConfig(BarrageStyleSetting barrageStyleSetting) {
        if (PatchProxy.proxy(new Object[]{barrageStyleSetting}, this, changeQuickRedirect, false, 67721).isSupported) {
            return;
        }
        // When the config asks for a rollback and rollbackArea is set, the saved area replaces the
        // config's area before it is stored; the passed object itself is modified.
        if (barrageStyleSetting.isNeedRollback()) {
            PanelArea barrageArea = this.rollbackArea;
            if (barrageArea != null) {
                barrageStyleSetting.setBarrageArea(barrageArea);
            }
        }
        LiveSettingKeys2.LIVE_BARRAGE_SETTING.setValue(barrageStyleSetting);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 67718).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Inflated without a parent and then set as the content view; the window is sized
        // afterwards.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_layout_barrage_setting_dialog, null);
        // API 24 and above get one background drawable, and API 23 and below get the other.
        if (Build.VERSION.SDK_INT > 23) {
            this.rootView.setBackgroundResource(R.drawable.garvinia_barrage_setting_bg);
        } else {
            this.rootView.setBackgroundResource(R.drawable.garvinia_bg_more_many_icon_dialog_gradient);
        }
        setContentView(this.rootView);
        // The width is panelWidth (340 dp) in pixels; -1 is MATCH_PARENT, so the panel spans the
        // full height.
        getWindow().setLayout((int) UIUtils.dip2Px(getContext(), (float) this.panelWidth), -1);
        // Gravity.END
        getWindow().setGravity(8388613);
        // All view lookups happen here, so showConfig, enableControls and disableControls need
        // onCreate to have run first.
        this.fontGroup = (RadioGroup) findViewById(R.id.live_font_radiobutton);
        this.areaGroup = (RadioGroup) findViewById(R.id.live_area_radiobutton);
        this.defaultButton = (Button) findViewById(R.id.live_barrage_setting_default);
        this.alphaSeekBar = (SeekBar) findViewById(R.id.live_barrage_alpha_seekbar);
        this.giftToggle = (ToggleButton) findViewById(R.id.live_barrage_giftmessage);
        this.bigFontRadio = (RadioButton) findViewById(R.id.live_barrage_font_big);
        this.midFontRadio = (RadioButton) findViewById(R.id.live_barrage_font_mid);
        this.smallFontRadio = (RadioButton) findViewById(R.id.live_barrage_font_small);
        this.closeRadio = (RadioButton) findViewById(R.id.live_barrage_setting_close);
        this.topRadio = (RadioButton) findViewById(R.id.live_barrage_setting_top);
        this.halfRadio = (RadioButton) findViewById(R.id.live_barrage_setting_half);
        this.fullRadio = (RadioButton) findViewById(R.id.live_barrage_setting_full);
        this.halfPanel = (InterceptLinearLayout) findViewById(R.id.garvinia_half_panel);
        this.blankArea = (TextView) findViewById(R.id.garvinia_barrage_setting_blank_area);
        this.alphaValueText = (TextView) findViewById(R.id.live_barrage_alpha_seekbar_process);
        this.fontSizeText = (TextView) findViewById(R.id.garvinia_barrage_setting_fontsize_text);
        this.alphaText = (TextView) findViewById(R.id.garvinia_barrage_setting_alpha_text);
        this.giftText = (TextView) findViewById(R.id.garvinia_barrage_setting_gift_text);
        // Tapping the blank area beside the panel dismisses the dialog, which leads to onStop
        // saving the settings.
        this.blankArea.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67711).isSupported) {
                    return;
                }
                BarrageSettingDialog.this.dismiss();
            }
        });
        WindowUtils.setupDialogWindow(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67716).isSupported) {
            return;
        }
        // A difference in any of the five compared fields marks the session as changed, and alpha
        // is compared with exact float equality. Because showCurrentConfig may alter the area
        // after the snapshot, opening with blocking on and a stored HALF area counts as changed
        // even with no user input.
        if (!(this.currentConfig.getBarrageArea() == this.originalConfig.getBarrageArea() && this.currentConfig.getFontSize() == this.originalConfig.getFontSize() && this.currentConfig.getAlpha() == this.originalConfig.getAlpha() && this.currentConfig.isGiftOpen() == this.originalConfig.isGiftOpen() && this.currentConfig.isNeedRollback() == this.originalConfig.isNeedRollback())) {
            this.changed = true;
        } else {
            this.changed = false;
        }
        // The order matters: changed must be set before tracking reads it, and tracking sees the
        // config before persistConfig may swap in rollbackArea.
        trackLandscapeChange(this.currentConfig);
        persistConfig(this.currentConfig);
        super.onStop();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67726).isSupported) {
            return;
        }
        // Dialog.show runs onCreate on first use, so the views exist before showCurrentConfig
        // fills them.
        super.show();
        // Filling the widgets before init means that on the first show the setChecked and
        // setProgress calls reach no listener. On later shows, the listeners from the previous
        // init are still attached.
        showCurrentConfig();
        init();
    }

    private void showCurrentConfig() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67719).isSupported) {
            // Re-read from the preference on each show, so any working copy from the last session
            // is discarded.
            this.currentConfig = LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue();
            if (this.currentConfig == null || this.currentConfig.getBarrageArea() == null || this.currentConfig.getFontSize() == null) {
                this.currentConfig = createDefaultConfig();
            }
            // Copied before the area adjustment below, so originalConfig matches what was stored.
            this.originalConfig = copyConfig(this.currentConfig);
            // While blocking is on, remember the chosen area so it can be restored later.
            if (LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue().booleanValue()) {
                this.rollbackArea = this.currentConfig.getBarrageArea();
                this.currentConfig.setBarrageArea(PanelArea.CLOSE);
            } else if (this.currentConfig.getBarrageArea().equals(PanelArea.CLOSE)) {
                this.currentConfig.setBarrageArea(PanelArea.HALF);
            }
            showConfig(this.currentConfig);
        }
    }

    /**
     * Creates new listener instances on every show; each setter replaces the previous listener, so
     * each widget keeps exactly one.
     */
    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67728).isSupported) {
            this.defaultButton.setOnClickListener(new RestoreDefaultListener(this));
            this.areaGroup.setOnCheckedChangeListener(new AreaCheckedListener(this));
            this.fontGroup.setOnCheckedChangeListener(new FontCheckedListener(this));
            this.alphaSeekBar.setOnSeekBarChangeListener(this.alphaChangeListener);
            this.giftToggle.setOnCheckedChangeListener(new GiftCheckedListener(this));
        }
    }

    /**
     * Builds the analytics map from the config. Area and font become fixed strings, opacity is the
     * float's string form (75.0f gives "75.0"), gift becomes open or close, and is_change comes
     * from changed.
     */
    private void trackLandscapeChange(final BarrageStyleSetting barrageStyleSetting) {
        if (PatchProxy.proxy(new Object[]{barrageStyleSetting}, this, changeQuickRedirect, false, 67735).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        switch (barrageStyleSetting.getBarrageArea()) {
            case CLOSE:
                hashMap.put("barrage_position", "close");
                break;
            case TOP:
                hashMap.put("barrage_position", "top");
                break;
            case HALF:
                hashMap.put("barrage_position", "half");
                break;
            case FULL:
                hashMap.put("barrage_position", "full_screen");
                break;
            default:
                hashMap.put("barrage_position", "null");
                break;
        }
        switch (barrageStyleSetting.getFontSize()) {
            case BIG:
                hashMap.put("barrage_size", "large");
                break;
            case MID:
                hashMap.put("barrage_size", "medium");
                break;
            case SMALL:
                hashMap.put("barrage_size", "small");
                break;
            default:
                hashMap.put("barrage_size", "null");
                break;
        }
        hashMap.put("opacity", barrageStyleSetting.getAlpha() + "");
        hashMap.put("gift_message", barrageStyleSetting.isGiftOpen() ? "open" : "close");
        hashMap.put("is_change", this.changed ? "1" : "0");
        EventTracker.getInstance().sendLog("livesdk_landscape_barrage_settings_change", hashMap, new EventParams(), Room.class);
    }

    /**
     * Field-by-field copy of the five values that onStop compares, so later edits to currentConfig
     * leave the snapshot untouched.
     */
    private BarrageStyleSetting copyConfig(final BarrageStyleSetting barrageStyleSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{barrageStyleSetting}, this, changeQuickRedirect, false, 67733);
        if (result.isSupported) {
            return (BarrageStyleSetting) result.result;
        }
        BarrageStyleSetting barrageStyleSetting2 = new BarrageStyleSetting();
        barrageStyleSetting2.setBarrageArea(barrageStyleSetting.getBarrageArea());
        barrageStyleSetting2.setFontSize(barrageStyleSetting.getFontSize());
        barrageStyleSetting2.setAlpha(barrageStyleSetting.getAlpha());
        barrageStyleSetting2.setGiftOpen(barrageStyleSetting.isGiftOpen());
        barrageStyleSetting2.setNeedRollback(barrageStyleSetting.isNeedRollback());
        return barrageStyleSetting2;
    }
}
