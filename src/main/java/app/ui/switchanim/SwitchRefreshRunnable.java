/*
 * Runnable that calls SwitchView.crossFadeToNext on the stored switch view, so the cross-fade can
 * be posted to run later.
 */
package app.ui.switchanim;

import com.bytedance.thanos.ui.view.SwitchView;

public class SwitchRefreshRunnable implements Runnable {

    public final SwitchView switchView;

    public SwitchRefreshRunnable(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void run() {
        SwitchView.crossFadeToNext(switchView);
    }
}
