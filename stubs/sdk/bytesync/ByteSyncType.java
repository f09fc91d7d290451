// Stands in for the maker's ByteSync SDK (server-pushed sync data) type of a sync payload; only the type the app registers for.
package sdk.bytesync;

public enum ByteSyncType {
    LIVE_BANNER
}
