package app.live.sdk.impl.interaction;

/** The interaction module of the live room; init() is called before an interaction fragment is made and runs once. */
public final class InteractionModule {
    private static volatile boolean initialized;

    private InteractionModule() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
