package app.lifecycle.state;

import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.BaseState;
import app.cpu.detect.DetectState;
import app.cpu.detect.StateMachine;
import app.cpu.detect.ThreadStat;
import app.cpu.detect.ThreadStatReader;
import app.logging.LogUtils;
import app.util.DelayedTask;
import app.util.ThreadPools;
import app.util.ThreadType;
import core.process.ProcessTimeUtils;

// 线程检测态：采样两次线程 CPU 时间，找出占用超过阈值的线程并上报，然后进入冷却
/**
 * The thread check (THREAD_DETECT): reads the CPU time of each of the process's threads twice, a
 * second apart, reports the threads whose share of one core over that second is above the config's
 * maxThreadCpuRate, then moves to the cool-down.
 */
public class LoadFinishListener extends BaseState {
    private static final long SAMPLE_MILLIS = 1000L;

    public CpuExceptionConfig config;

    public final DelayedTask sampleTask = new DelayedTask(0L, 0L) {
        @Override
        public void run() {
            int pid = Process.myPid();
            Map<Integer, ThreadStat> before = new HashMap<>();
            Map<Integer, ThreadStat> after = new HashMap<>();
            try {
                ThreadStatReader.readThreadStats(pid, before);
                Thread.sleep(SAMPLE_MILLIS);
                ThreadStatReader.readThreadStats(pid, after);
            } catch (Throwable t) {
                log("thread sample failed: " + t);
            }
            double ticksPerSecond = ProcessTimeUtils.getClockTicksPerSecond(100L);
            double limit = config != null ? config.maxThreadCpuRate : 0.05D;
            List<String> busy = new ArrayList<>();
            for (ThreadStat stat : after.values()) {
                ThreadStat old = before.get(stat.tid);
                long ticks = stat.cpuTime - (old != null ? old.cpuTime : 0L);
                double rate = ticks / ticksPerSecond / (SAMPLE_MILLIS / 1000D);
                if (rate > limit) {
                    busy.add(stat.name + "(" + stat.tid + "): " + rate);
                }
            }
            if (!busy.isEmpty()) {
                LogUtils.warn("CpuDetect", "threads over " + limit + " of a core: " + busy);
            }
            if (stateMachine.currentState == LoadFinishListener.this) {
                stateMachine.enterCoolDown();
            }
        }
    };

    public LoadFinishListener(StateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void onEnter(CpuExceptionConfig config, boolean isBackground) {
        super.onEnter(config, isBackground);
        this.config = config;
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).schedule(sampleTask);
    }

    @Override
    public void onExit() {
        ThreadPools.getExecutor(ThreadType.LIGHT_WEIGHT).cancel(sampleTask);
        super.onExit();
    }

    @Override
    public DetectState getStateType() {
        return DetectState.THREAD_DETECT;
    }
}
