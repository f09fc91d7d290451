/*
 * Freezes a set of tracing flags, a threshold and a sample count copied from Options at
 * construction. All the copied fields are primitives, so later edits to the Options leave the
 * snapshot unchanged.
 */
package app.trace.collector;

public class TraceSnapshot {
    public long thresholdMillis;
    public boolean trackTime;
    public boolean trackLock;
    public boolean trackStack;
    public boolean trackIdle;
    public int sampleCount;
    public boolean trackMemory;
    /**
     * This flag is not taken from Options. Every new snapshot starts with it false.
     */
    public boolean reported;

    public TraceSnapshot(Options options) {
        this.trackTime = options.trackTime;
        this.trackLock = options.trackLock;
        this.trackStack = options.trackStack;
        this.trackIdle = options.trackIdle;
        this.reported = false;
        this.thresholdMillis = options.thresholdMillis;
        this.sampleCount = options.sampleCount;
        this.trackMemory = options.trackMemory;
    }


    /**
     * A mutable holder filled in before a snapshot is built. Unset fields keep Java's defaults of
     * false and zero.
     */
    public static class Options {
        public long thresholdMillis;
        public boolean trackTime;
        public boolean trackLock;
        public boolean trackIdle;
        public boolean trackStack;
        public int sampleCount;
        public boolean trackMemory;
    }
}
