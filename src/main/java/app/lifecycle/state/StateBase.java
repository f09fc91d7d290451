package app.lifecycle.state;

import android.os.Handler;
import android.os.Looper;

import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.BaseState;
import app.cpu.detect.StateMachine;

/**
 * A detection state that moves on by the app's foreground/background changes: handleLifecycle is
 * asked on each change and, getDelay() ms after the state is entered, once more with the current
 * one. A state that is not sticky and has still not moved on by then goes back to idle.
 */
public abstract class StateBase extends BaseState {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable lifecycleCheck = new Runnable() {
        @Override
        public void run() {
            if (stateMachine.currentState != StateBase.this) {
                return;
            }
            if (!handleLifecycle(stateMachine.isBackground()) && !isSticky()) {
                log("did not move on within " + getDelay() + " ms, back to idle");
                stateMachine.enterIdle();
            }
        }
    };

    public StateBase(StateMachine stateMachine) {
        super(stateMachine);
    }

    /** Acts on a lifecycle change; true when the state has moved the machine on. */
    public abstract boolean handleLifecycle(boolean back);

    public boolean isSticky() {
        return true;
    }

    public long getDelay() {
        return 0L;
    }

    @Override
    public void onEnter(CpuExceptionConfig config, boolean isBackground) {
        super.onEnter(config, isBackground);
        handler.postDelayed(lifecycleCheck, getDelay());
    }

    @Override
    public void onLifecycleChange(boolean back) {
        super.onLifecycleChange(back);
        handleLifecycle(back);
    }

    @Override
    public void onExit() {
        handler.removeCallbacks(lifecycleCheck);
        super.onExit();
    }
}
