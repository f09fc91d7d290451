/*
 * Builds a state machine over five detection states and feeds it the app's background and
 * foreground changes reported by the foreground monitor. The constructor wires the states and
 * registers this object as a callback. Start and stop then pass straight through to the machine.
 */
package app.lifecycle.state;

import android.app.Activity;

import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.BaseState;
import app.cpu.detect.StateMachine;
import app.foreground.ForegroundCallbackAdapter;
import app.foreground.ForegroundMonitor;
import app.service.locator.ServiceManager;

public class AppStateWatcher extends ForegroundCallbackAdapter {

    /**
     * Volatile makes the reference set in the constructor visible to threads that later call
     * start, stop or the lifecycle callbacks.
     */
    public volatile StateMachine stateMachine;
    public BaseState processDetectState;
    public BaseState standbyState;
    public BaseState hookState;
    public BaseState coolDownState;
    public BaseState idleState;
    public ForegroundMonitor lifecycleService;

    public AppStateWatcher() {
        lifecycleService = ServiceManager.getService(ForegroundMonitor.class);
        stateMachine = new StateMachine(lifecycleService);
        processDetectState = new ProcessDetectState(stateMachine);
        standbyState = new CacheDataContext(stateMachine);
        hookState = new LoadFinishListener(stateMachine);
        coolDownState = new CoolDownState(stateMachine);
        idleState = new IdleState(stateMachine);
        // Each state is built with the same machine before init receives all five in this fixed
        // order.
        stateMachine.init(processDetectState, standbyState, hookState, coolDownState, idleState);
        // Registering last means no lifecycle callback reaches the machine before init has run.
        lifecycleService.addCallback(this);
    }

    @Override
    public void onBackground(Activity activity) {
        // True signals the move to background, and onFront passes false.
        stateMachine.onLifecycleChange(true);
    }

    @Override
    public void onFront(Activity activity) {
        stateMachine.onLifecycleChange(false);
    }

    public void start(CpuExceptionConfig config) {
        stateMachine.start(config);
    }

    public void stop() {
        stateMachine.stop();
    }
}
