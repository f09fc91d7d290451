// Replaces the network speed predictor's manager (com.bytedance.vcloud.iesnetworkpredictnative
// .NetworkSpeedManager): an engine. The app's listeners only hold a reference to it.
package com.bytedance.vcloud.iesnetworkpredictnative;

import java.util.Queue;

import net.dorvafen.SpeedRecord;

public class NetworkSpeedManager {

    // The manager's pluggable speed calculator: turns the queue of sampled records into one
    // speed (records is scratch space at least queue.size() long).
    public interface c {
        double a(Queue<SpeedRecord> queue, SpeedRecord[] records);

        double b(Queue<SpeedRecord> queue, SpeedRecord[] records);
    }
}
