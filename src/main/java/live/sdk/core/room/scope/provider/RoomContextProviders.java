package live.sdk.core.room.scope.provider;

/** The provider of room contexts set by the app, null while none is. */
public final class RoomContextProviders {
    private static volatile RoomContextProvider provider;

    private RoomContextProviders() {
    }

    public static RoomContextProvider get() {
        return provider;
    }

    public static void set(RoomContextProvider value) {
        provider = value;
    }
}
