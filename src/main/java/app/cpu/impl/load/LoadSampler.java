package app.cpu.impl.load;

import android.content.Context;

import app.cpu.api.CpuMonitor;
import app.cpu.impl.BaseCpuComponent;
import app.cpu.util.CpuInfoReader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Samples how the cores spent their time across their frequencies (the kernel's time_in_state of
 * each core). start() takes the baseline; getCpuTimeDetail() gives the shares since then (since boot
 * while not started), by core cluster and frequency band.
 */
public class LoadSampler extends BaseCpuComponent {

    /** Each core's {frequency, time} pairs at start(); null while not started. */
    private List<List<long[]>> baseline;

    public LoadSampler(Context context, CpuMonitor monitor) {
        super(context, monitor);
    }

    public synchronized void start() {
        baseline = readAll();
    }

    public synchronized void stop() {
        baseline = null;
    }

    /** Each core's time (10 ms units) at each of its frequencies, in the kernel's order. */
    public List<List<Integer>> getCpuTimeSamples() {
        List<List<Integer>> samples = new ArrayList<>();
        for (List<long[]> core : readAll()) {
            List<Integer> times = new ArrayList<>();
            for (long[] state : core) {
                times.add((int) Math.min(Integer.MAX_VALUE, state[1]));
            }
            samples.add(times);
        }
        return samples;
    }

    /**
     * The share (percent of all the cores' time since the baseline) that each cluster spent in each
     * quarter of its frequency range. Cores are grouped by their top frequency: the lowest top
     * frequency is the small cluster, the highest the big one, any other the middle one.
     */
    public synchronized CpuMonitor.CpuTimePercent getCpuTimeDetail() {
        List<List<long[]>> now = readAll();
        List<List<long[]>> base = baseline;
        TreeSet<Long> topFrequencies = new TreeSet<>();
        for (List<long[]> core : now) {
            topFrequencies.add(topFrequency(core));
        }
        float[][] bands = new float[3][4];
        float total = 0f;
        for (int i = 0; i < now.size(); i++) {
            List<long[]> core = now.get(i);
            long top = topFrequency(core);
            if (top <= 0) {
                continue;
            }
            int cluster = top == topFrequencies.first() ? 0 : top == topFrequencies.last() ? 2 : 1;
            List<long[]> coreBase = base != null && i < base.size() ? base.get(i) : null;
            for (int s = 0; s < core.size(); s++) {
                long[] state = core.get(s);
                long time = state[1];
                if (coreBase != null && s < coreBase.size() && coreBase.get(s)[0] == state[0]) {
                    time -= coreBase.get(s)[1];
                }
                if (time <= 0) {
                    continue;
                }
                float ratio = (float) state[0] / top;
                int band = ratio <= 0.25f ? 0 : ratio <= 0.5f ? 1 : ratio <= 0.75f ? 2 : 3;
                bands[cluster][band] += time;
                total += time;
            }
        }
        CpuMonitor.CpuTimePercent percent = new CpuMonitor.CpuTimePercent();
        if (total <= 0f) {
            return percent;
        }
        for (float[] cluster : bands) {
            for (int b = 0; b < 4; b++) {
                cluster[b] = cluster[b] * 100f / total;
            }
        }
        percent.smallCoreLow = bands[0][0];
        percent.smallCoreMidLow = bands[0][1];
        percent.smallCoreMidHigh = bands[0][2];
        percent.smallCoreHigh = bands[0][3];
        percent.smallCoreSum = bands[0][0] + bands[0][1] + bands[0][2] + bands[0][3];
        percent.middleCoreLow = bands[1][0];
        percent.middleCoreMidLow = bands[1][1];
        percent.middleCoreMidHigh = bands[1][2];
        percent.middleCoreHigh = bands[1][3];
        percent.middleCoreSum = bands[1][0] + bands[1][1] + bands[1][2] + bands[1][3];
        percent.bigCoreLow = bands[2][0];
        percent.bigCoreMidLow = bands[2][1];
        percent.bigCoreMidHigh = bands[2][2];
        percent.bigCoreHigh = bands[2][3];
        percent.bigCoreSum = bands[2][0] + bands[2][1] + bands[2][2] + bands[2][3];
        return percent;
    }

    private static long topFrequency(List<long[]> core) {
        long top = 0;
        for (long[] state : core) {
            top = Math.max(top, state[0]);
        }
        return top;
    }

    private static List<List<long[]>> readAll() {
        List<List<long[]>> all = new ArrayList<>();
        int count = CpuInfoReader.getCoreCount();
        for (int core = 0; core < count; core++) {
            all.add(CpuInfoReader.readTimeInState(core));
        }
        return all;
    }
}
