/*
 * First detection phase. It waits for a background change, then injects data through
 * CpuDetectManager and moves the machine to standby. It is not sticky and reports a 2000 ms delay.
 */
package app.lifecycle.state;

import app.cpu.detect.CpuDetectManager;
import app.cpu.detect.DetectState;
import app.cpu.detect.StateMachine;

public class ProcessDetectState extends StateBase {

    public ProcessDetectState(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public boolean handleLifecycle(boolean back) {
        // 条件满足时切换到待命态
        if (back) {
            CpuDetectManager.getInstance().injectData();
            stateMachine.enterStandby();
        }
        // Echoes the input. A background change (true) reports handled after switching, and a
        // foreground change (false) returns false with nothing changed.
        return back;
    }

    @Override
    public DetectState getStateType() {
        return DetectState.PROCESS_DETECT;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public long getDelay() {
        return 2000L;
    }
}
