package app.cpu.detect;

import app.cpu.config.CpuExceptionConfig;
import app.foreground.ForegroundMonitor;

/**
 * Runs the CPU exception detection through its states: idle until it is time to detect, the process
 * check (PROCESS_DETECT) that waits for the app to go to the background, the standby check that
 * measures the process's CPU speed (PROCESS_DOUBLE_DETECT), the thread check that finds the busy
 * threads (THREAD_DETECT), and the cool-down after which the machine stops. Only one state is
 * current; moving on leaves it before the next is entered.
 */
public class StateMachine {
    public final ForegroundMonitor lifecycleService;
    public BaseState processDetectState;
    public BaseState standbyState;
    public BaseState hookState;
    public BaseState coolDownState;
    public BaseState idleState;
    public BaseState currentState;
    public CpuExceptionConfig config;
    public volatile boolean running;

    public StateMachine(ForegroundMonitor lifecycleService) {
        this.lifecycleService = lifecycleService;
    }

    public void init(BaseState processDetectState, BaseState standbyState, BaseState hookState,
                     BaseState coolDownState, BaseState idleState) {
        this.processDetectState = processDetectState;
        this.standbyState = standbyState;
        this.hookState = hookState;
        this.coolDownState = coolDownState;
        this.idleState = idleState;
    }

    /** Whether the app is in the background now. */
    public boolean isBackground() {
        return lifecycleService != null && !lifecycleService.isForeground();
    }

    /** Starts detecting with this config: the machine waits in idle until it is time to detect. */
    public synchronized void start(CpuExceptionConfig config) {
        if (running) {
            return;
        }
        this.config = config;
        running = true;
        transitionTo(idleState);
    }

    /** Stops detecting: the current state is left and lifecycle changes are ignored until started again. */
    public synchronized void stop() {
        running = false;
        BaseState state = currentState;
        currentState = null;
        if (state != null) {
            state.onExit();
        }
    }

    /**
     * Moves from idle to the process check when it is time to detect: detection is switched on in
     * the config and the app's scene has changed since the last look.
     */
    public synchronized void evaluate() {
        if (!running || currentState != idleState || config == null || !config.isOpen) {
            return;
        }
        if (CpuExceptionChecker.hasSceneChanged()) {
            transitionTo(processDetectState);
        }
    }

    public synchronized void onLifecycleChange(boolean back) {
        if (running && currentState != null) {
            currentState.onLifecycleChange(back);
        }
    }

    public void enterStandby() {
        transitionTo(standbyState);
    }

    public void enterHook() {
        transitionTo(hookState);
    }

    public void enterCoolDown() {
        transitionTo(coolDownState);
    }

    public void enterIdle() {
        transitionTo(idleState);
    }

    private synchronized void transitionTo(BaseState next) {
        if (!running || next == null || next == currentState) {
            return;
        }
        BaseState previous = currentState;
        currentState = next;
        if (previous != null) {
            previous.onExit();
        }
        next.onEnter(config, isBackground());
    }
}
