package app.lifecycle.state;

import app.cpu.DeviceInfoProvider;
import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.BaseState;
import app.cpu.detect.CpuExceptionChecker;
import app.cpu.detect.CpuSpeedProbe;
import app.cpu.detect.DetectState;
import app.cpu.detect.StateMachine;
import app.util.DelayedTask;
import app.util.ThreadPools;
import app.util.ThreadType;

// 待命态：应用进入后台后再测一次进程 CPU 速度，超过阈值时进入线程检测，否则进入冷却
/**
 * The standby state (PROCESS_DOUBLE_DETECT): a second after it is entered it measures the
 * process's CPU speed once more, on the light-weight pool, and moves to the thread check when the
 * speed is over the config's limit for the current scene, otherwise to the cool-down.
 */
public class CacheDataContext extends BaseState {
    public CpuExceptionConfig config;

    public final DelayedTask measureTask = new DelayedTask(1000L, 0L) {
        @Override
        public void run() {
            CpuExceptionConfig current = config;
            boolean back = stateMachine.isBackground();
            double speed = CpuSpeedProbe.sampleCpuSpeed();
            boolean exceeded = current != null && exceeds(current, speed, back);
            log("cpu speed: " + speed + ", is back?: " + back + ", exceeded?: " + exceeded);
            if (stateMachine.currentState != CacheDataContext.this) {
                return;
            }
            if (exceeded) {
                stateMachine.enterHook();
            } else {
                stateMachine.enterCoolDown();
            }
        }
    };

    public CacheDataContext(StateMachine stateMachine) {
        super(stateMachine);
    }

    private static boolean exceeds(CpuExceptionConfig config, double speed, boolean back) {
        DeviceInfoProvider.getInstance().getCurrentScene();
        if ((back ? config.backSceneMaxSpeedMap : config.foreSceneMaxSpeedMap) == null) {
            // Without per-scene limits only the process limit applies.
            return speed > (back ? config.maxProcessBackCpuSpeed : config.maxProcessForeCpuSpeed);
        }
        return CpuExceptionChecker.exceedsThreshold(config, speed, back);
    }

    @Override
    public void onEnter(CpuExceptionConfig config, boolean isBackground) {
        super.onEnter(config, isBackground);
        this.config = config;
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).schedule(measureTask);
    }

    @Override
    public void onExit() {
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).cancel(measureTask);
        super.onExit();
    }

    @Override
    public DetectState getStateType() {
        return DetectState.PROCESS_DOUBLE_DETECT;
    }
}
