/*
 * Presenter that forwards two response callbacks to a PkMatchSettingsView. Both ignore the
 * ApiResponse and only tell the view to report its state.
 */
package app.live.interact.pk.presenter;

import app.pk.base.SettingsPresenter;
import app.pk.base.SettingsView;
import app.live.sdk.feature.interact.link.anchor.pk.pkmatch.PkMatchSettingsView;
import com.bytedance.android.live.network.response.ApiResponse;

public class BattleSelectionPresenter extends SettingsPresenter {
    public BattleSelectionPresenter(SettingsView pkMatchSettingsView) {
        super(pkMatchSettingsView);
    }

    /**
     * Casts the view, so the view given to the constructor must be a PkMatchSettingsView, or this
     * throws ClassCastException.
     */
    public void reportCheckedState(ApiResponse resp) {
        ((PkMatchSettingsView) this.view).reportCheckedState();
    }

    public void reportSelectionState(ApiResponse resp) {
        ((PkMatchSettingsView) this.view).reportSelectionState();
    }
}
