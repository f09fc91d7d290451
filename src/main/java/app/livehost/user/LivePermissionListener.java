package app.livehost.user;

/**
 * What waits for the result of IHostUser.requestLivePermission; the host answers nothing on it yet.
 */
public interface LivePermissionListener {
}
