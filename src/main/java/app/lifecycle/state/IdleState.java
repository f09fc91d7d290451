/*
 * Waiting state that asks the machine to evaluate again, once on entry and on every foreground or
 * background change, so a start that was not yet due gets another chance.
 */
package app.lifecycle.state;

import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.BaseState;
import app.cpu.detect.DetectState;
import app.cpu.detect.StateMachine;

// 没有到启动时机时需要通过lifecycle回调再触发一次
public class IdleState extends BaseState {
    public IdleState(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void onEnter(CpuExceptionConfig config, boolean isBackground) {
        super.onEnter(config, isBackground);
        // Evaluating right away covers conditions that are already met on entry, before any
        // lifecycle callback arrives.
        this.stateMachine.evaluate();
    }

    @Override
    public void onLifecycleChange(boolean back) {
        super.onLifecycleChange(back);
        log("life cycle change when state is idle, lifecycle change to back?: " + back);
        stateMachine.evaluate();
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public DetectState getStateType() {
        return DetectState.IDLE;
    }
}
