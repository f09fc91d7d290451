/*
 * A settings page for PK invitations. It shows the stored LINK_MIC_STATS value on its switches,
 * sends each change of the apply or followed-only switch to LinkApi.settings through the
 * BattleSelectionPresenter, and on an error reverts that switch. The fragment is built through
 * newInstance, which sets the presenter and host view before the view exists. reportSelectionState
 * and reportCheckedState write the stored value from the switches as they stand when called, while
 * onFailure and onError flip a switch back with its listener detached.
 */
package app.live.interact.pkmatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.common.util.ErrorToaster;
import app.common.util.ScreenUtils2;
import app.live.interact.pk.presenter.BattleSelectionPresenter;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.pk.base.InteractPageView;
import app.pk.base.SettingsView;
import app.prefs.LiveSettingKeys2;

/**
 * PK settings page with three switches. The stored sytaToStats value maps as 0 for off, 1 for on,
 * and 2 for on but followed only.
 */
public class SettingsFragment extends SettingsView implements CompoundButton.OnCheckedChangeListener {
    /**
     * Read by every PatchProxy.proxy call below; when a patch handles a call, its result is used
     * and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Switch applyOnlyFollowedSwitch;
    public Switch banAnimationSwitch;
    /**
     * Holds the followed-only switch row; it is shown only while the apply switch is on.
     */
    public View onlyFollowedLayout;
    public Switch applySwitch;

    /**
     * Builds the fragment with its presenter and host view set, since onCheckedChanged casts the
     * presenter and getLeftView reads hostView.
     */
    public static SettingsFragment newInstance(InteractPageView pageView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageView}, null, changeQuickRedirect, true, 14779);
        if (result.isSupported) {
            return (SettingsFragment) result.result;
        }
        SettingsFragment fragment = new SettingsFragment();
        fragment.presenter = new BattleSelectionPresenter(fragment);
        fragment.hostView = pageView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14778);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The view is inflated without attaching it, because the fragment framework adds the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.garvinia_fragment_interact_settings, container, false);
        this.applySwitch = (Switch) rootView.findViewById(R.id.switch_apply_invitations);
        this.applyOnlyFollowedSwitch = (Switch) rootView.findViewById(R.id.switch_apply_invitations_only_followed);
        this.banAnimationSwitch = (Switch) rootView.findViewById(R.id.switch_ban_animation);
        this.onlyFollowedLayout = rootView.findViewById(R.id.fl_apply_only_followed);
        // For example, a stored 2 checks both switches, 1 checks only apply, and 0 leaves apply
        // unchecked and hides the followed-only row; any other value changes no switch state.
        int sytaToStats = LiveSettingKeys2.LINK_MIC_STATS.get().intValue();
        if (sytaToStats == 0) {
            this.applySwitch.setChecked(false);
            this.onlyFollowedLayout.setVisibility(View.GONE);
        } else if (sytaToStats == 1) {
            this.applySwitch.setChecked(true);
        } else if (sytaToStats == 2) {
            this.applySwitch.setChecked(true);
            this.applyOnlyFollowedSwitch.setChecked(true);
        }
        // The listeners are attached only after the stored state is applied, so the setChecked
        // calls above send no requests.
        this.applySwitch.setOnCheckedChangeListener(this);
        this.applyOnlyFollowedSwitch.setOnCheckedChangeListener(this);
        this.banAnimationSwitch.setOnCheckedChangeListener(this::onCheckedChanged);
        return rootView;
    }

    @Override // app.pk.base.BaseView
    public float getDimAmount() {
        return 216.0f;
    }

    @Override // app.pk.base.BaseView
    public View getLeftView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14772);
        if (result.isSupported) {
            return (View) result.result;
        }
        // This reuses the host's back button; only an ImageView gets the back icon and the
        // accessibility label.
        View view = this.hostView.getBackButtonView();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.drawable.garvinia_ic_btn_back);
            AccessibilityUtils.setButtonAccessibility(view, ScreenUtils2.getString(R.string.garvinia_label_back), true);
        }
        return view;
    }

    @Override // app.pk.base.BaseView
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14776);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getString(R.string.garvinia_live_interact_pk_settings_title);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14774).isSupported) {
            return;
        }
        int viewId = button.getId();
        if (viewId == R.id.switch_apply_invitations) {
            this.onlyFollowedLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // The listener is detached while the followed-only switch is cleared, so clearing it
            // does not start a second request that sends 1.
            if (!isChecked) {
                this.applyOnlyFollowedSwitch.setOnCheckedChangeListener(null);
                this.applyOnlyFollowedSwitch.setChecked(false);
                this.applyOnlyFollowedSwitch.setOnCheckedChangeListener(this);
            }
            BattleSelectionPresenter presenter = (BattleSelectionPresenter) this.presenter;
            if (presenter == null) {
                throw null;
            }
            if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, presenter, BattleSelectionPresenter.changeQuickRedirect, false, 14930).isSupported) {
                // Sends 1 when apply is turned on and 0 when it is turned off. The subscription is
                // tied to the presenter's lifecycle, success goes to the presenter's
                // reportSelectionState, and errors go to onFailure on the presenter's view.
                NetworkManager.getInstance().getService(LinkApi.class).settings(isChecked ? 1 : 0).as(presenter.bindUntilDestroy()).subscribe(response -> presenter.reportSelectionState((ApiResponse) response), ((SettingsView) presenter.view)::onFailure);
            }
        } else if (viewId == R.id.switch_apply_invitations_only_followed) {
            BattleSelectionPresenter presenter = (BattleSelectionPresenter) this.presenter;
            if (presenter == null) {
                throw null;
            }
            if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, presenter,
                    BattleSelectionPresenter.changeQuickRedirect, false, 14931).isSupported) {
                // Sends 2 when followed-only is turned on and 1 when it is turned off; errors go
                // to onError, which reverts only this switch.
                NetworkManager.getInstance().getService(LinkApi.class).settings(!isChecked ? 1 : 2).as(presenter.bindUntilDestroy()).subscribe(response -> presenter.reportCheckedState((ApiResponse) response), ((SettingsView) presenter.view)::onError);
            }
        }
    }

    /**
     * The server took the apply switch: the stored setting follows it (1 on, 0 off).
     */
    public void reportSelectionState() {
        // This must run after the toggle stands, because it reads the switch and not the value
        // that was sent.
        LiveSettingKeys2.LINK_MIC_STATS.setValue(this.applySwitch.isChecked() ? 1 : 0);
    }

    /**
     * The server took the followed-only switch: the stored setting follows it (2 followers only,
     * 1 everyone).
     */
    public void reportCheckedState() {
        // For example, with the followed-only switch checked this stores 2, matching the value
        // that was sent.
        LiveSettingKeys2.LINK_MIC_STATS.setValue(this.applyOnlyFollowedSwitch.isChecked() ? 2 : 1);
    }

    @Override // app.pk.base.SettingsView
    public void onFailure(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14775).isSupported) {
            return;
        }
        // Once the view is gone, the switches may no longer be shown, so the error is dropped.
        if (!this.viewCreated) {
            return;
        }
        ErrorToaster.showError(getContext(), throwable);
        // The listener is detached while the switch is flipped back, so the revert does not send
        // another request.
        this.applySwitch.setOnCheckedChangeListener(null);
        // The new state is the value before the toggle.
        this.applySwitch.setChecked(!this.applySwitch.isChecked());
        // The row's visibility is worked out again from the reverted apply state, the same way the
        // listener sets it.
        this.onlyFollowedLayout.setVisibility(this.applySwitch.isChecked() ? View.VISIBLE : View.GONE);
        this.applySwitch.setOnCheckedChangeListener(this);
    }

    @Override // app.pk.base.SettingsView
    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14777).isSupported) {
            return;
        }
        if (!this.viewCreated) {
            return;
        }
        ErrorToaster.showError(getContext(), throwable);
        // The listener is detached so that flipping the followed-only switch back does not send a
        // new request.
        this.applyOnlyFollowedSwitch.setOnCheckedChangeListener(null);
        this.applyOnlyFollowedSwitch.setChecked(!this.applyOnlyFollowedSwitch.isChecked());
        this.applyOnlyFollowedSwitch.setOnCheckedChangeListener(this);
    }
}
