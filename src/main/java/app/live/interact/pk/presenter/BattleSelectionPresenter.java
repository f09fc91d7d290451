/*
 * Presenter whose two callbacks ignore the response they receive and only ask the settings
 * fragment view to report its checked or selection state.
 */
package app.live.interact.pk.presenter;

import app.pk.base.SettingsPresenter;
import app.pk.base.SettingsView;
import app.live.interact.pkmatch.SettingsFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.bytedance.android.live.network.response.ApiResponse;

public class BattleSelectionPresenter extends SettingsPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BattleSelectionPresenter(SettingsView pkMatchSettingsView) {
        super(pkMatchSettingsView);
    }

    /**
     * The view must be a SettingsFragment, or the cast throws ClassCastException; the response
     * argument is never read.
     */
    public void reportCheckedState(ApiResponse resp) {
        ((SettingsFragment) this.view).reportCheckedState();
    }

    /**
     * Uses the same cast and has the same requirement on the view as reportCheckedState.
     */
    public void reportSelectionState(ApiResponse resp) {
        ((SettingsFragment) this.view).reportSelectionState();
    }
}
