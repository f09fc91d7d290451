/*
 * Runnable that, once posted and run, starts SwitchView.crossFadeToNext on its stored switch view
 * to move it to the next state.
 */
package app.ui.switchanim;

import com.bytedance.thanos.ui.view.SwitchView;

public class SwitchSettleRunnable implements Runnable {

    public final SwitchView switchView;

    public SwitchSettleRunnable(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void run() {
        SwitchView.crossFadeToNext(switchView);
    }
}
