/*
 * Contract for an ABR engine: callers pass track lists and a track map, set and read int-keyed
 * float and long options, record values and durations, report segments, and get ABRResult values
 * from decide or getResult along with an ABRStrategy; stop and release are also declared.
 */
package net.selreto;

import com.bytedance.vcloud.abrmodule.ABRResult;
import com.ss.ttm.player.ABRStrategy;

import java.util.List;
import java.util.Map;

public interface AbrEngine {
    void setTracks(List<Object> tracks, List<Object> extraTracks);

    float getFloatOption(int key, float defaultValue);

    void setOption(int key, float value);

    void setTrackMap(Map<Integer, List<Integer>> trackMap);

    void record(int key, int value);

    ABRStrategy getStrategy();

    void configure(int key, int value);

    String getVersion();

    void recordDuration(int key, long value);

    ABRResult decide(int key, int value);

    void reportSegment(int key, String value, long first, long second, long third);

    ABRResult getResult();

    void release();

    long getLongOption(int key, long defaultValue);

    void stop();
}
