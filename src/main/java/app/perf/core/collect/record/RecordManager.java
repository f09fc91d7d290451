package app.perf.core.collect.record;

import app.core.common.model.SampleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the usage events that the samplers record (SessionTimer.recordUsage,
 * ForegroundTimer.reportDuration), in order, until they are taken.
 */
public final class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final List<SampleEvent> events = new ArrayList<>();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void record(SampleEvent event) {
        if (event == null) {
            return;
        }
        synchronized (events) {
            events.add(event);
        }
    }
}
