/*
 * Cool-down phase. Entering schedules a one-shot task that stops the whole machine about 2000 ms
 * later, and leaving cancels it. Lifecycle changes in between only update the back flag that the
 * task logs.
 */
package app.lifecycle.state;

import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.BaseState;
import app.cpu.detect.DetectState;
import app.cpu.detect.StateMachine;
import app.util.DelayedTask;
import app.util.ThreadPools;
import app.util.ThreadType;

// 冷却态：进入后延迟 2s 停止状态机，期间记录应用是否在后台
public class CoolDownState extends BaseState {
    public DelayedTask coolDownTask;
    /**
     * It is volatile because run executes on the light-weight executor while onLifecycleChange
     * writes it from another thread.
     */
    public volatile boolean back = false;

    public CoolDownState(StateMachine stateMachine) {
        super(stateMachine);
        coolDownTask = new DelayedTask(2000L, 0L) {
            @Override
            public void run() {
                log("cool down task run, is back?: " + back);
                stateMachine.stop();
            }
        };
    }

    @Override
    public void onEnter(CpuExceptionConfig config, boolean isBackground) {
        super.onEnter(config, isBackground);
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).schedule(coolDownTask);
    }

    @Override
    public void onLifecycleChange(boolean back) {
        super.onLifecycleChange(back);
        this.back = back;
    }

    @Override
    public void onExit() {
        super.onExit();
        // Cancelling here stops a pending task from shutting down the machine after it has moved
        // to another state.
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).cancel(coolDownTask);
    }

    @Override
    public DetectState getStateType() {
        return DetectState.COOL_DOWN;
    }
}
