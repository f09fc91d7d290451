package app.cpu.detect;

import app.cpu.config.CpuExceptionConfig;
import app.logging.LogUtils;

/**
 * One state of the CPU exception detection (StateMachine): entered with the detection config and
 * whether the app is in the background, told of each later foreground/background change, and left
 * when the machine moves on.
 */
public abstract class BaseState {
    public final StateMachine stateMachine;

    public BaseState(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    public void onEnter(CpuExceptionConfig config, boolean isBackground) {
        log("enter, is back?: " + isBackground);
    }

    /** back: the app has gone to the background (false: it came to the front). */
    public void onLifecycleChange(boolean back) {
    }

    public void onExit() {
        log("exit");
    }

    public abstract DetectState getStateType();

    public void log(String message) {
        LogUtils.debug("CpuDetect", getStateType() + ": " + message);
    }
}
