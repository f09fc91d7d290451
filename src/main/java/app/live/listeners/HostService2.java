package app.live.listeners;

import com.bytedance.android.livehostapi.platform.IHostAction;

import app.user.model.UserService2;

/**
 * The host as the live SDK holds it (GarviNiaSDKContext.getHostService()): the signed-in user's
 * service and the host's actions.
 */
public interface HostService2 {
    /** The host's account service. */
    UserService2 user();

    /** The host's actions (open pages, schemas, ...), null when the host registered none. */
    IHostAction getHostAction();
}
