// Stands in for the maker's ByteSync SDK observer: receives the sync payloads of the types it is registered for.
package sdk.bytesync;

public interface ByteSyncObserver {
    void onSyncData(ByteSyncType type, String jsonData);
}
