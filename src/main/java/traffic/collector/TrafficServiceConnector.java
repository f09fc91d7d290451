/*
 * Forwards traffic state reports and trace messages to a remote transport service over Binder,
 * once a connection has delivered it. connect must run first: it hands serviceConnection over, and
 * the callbacks set or clear remoteService, which both forwarding methods read. Until that
 * happens, or after a disconnect, reportState and recordMessage do nothing. updateConfig works
 * locally, starting the shared TrafficCollector when the config is enabled.
 */
package traffic.collector;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.service.ComponentRegistry;
import app.traffic.ITrafficTransportInterface;
import app.util.AppContext2;
import app.util.log.Logger;

import com.bytedance.apm6.traffic.TrafficTransportService;

import traffic.TrafficCollector;
import traffic.config.ConfigProvider;
import traffic.config.TrafficConfig;

public class TrafficServiceConnector implements TrafficController {
    public boolean bound = false;
    public ITrafficTransportInterface remoteService;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteService = ITrafficTransportInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteService = null;
        }
    };

    @Override
    public void reportState(String sessionId, boolean sticky) {
        // Copying the field first keeps a disconnect between the check and the call from causing a
        // null dereference.
        ITrafficTransportInterface remoteService = this.remoteService;
        if (remoteService != null){
            try {
                remoteService.reportState(sessionId, sticky);
            } catch (RemoteException ignored) {
            }
        }
    }

    @Override
    public void connect(boolean delay, boolean async) {
        // The flag is set before the hand-off, so any later call returns here even if no
        // connection ever arrives.
        if (bound) return;
        bound = true;

        // looks up the config provider service; the result is not used here
        ComponentRegistry.getService(ConfigProvider.class);

        TrafficTransportService.a(AppContext2.application, serviceConnection);
    }

    @Override
    public void updateConfig(TrafficConfig result) {
        if (AppContext2.isInitialized()) {
            Logger.debug("APM-Traffic-Detail", "SubCollector updateConfig: " + result.enabled);
        }
        // A disabled config leaves the collector untouched.
        if (result.enabled) {
            TrafficCollector.getInstance().start();
        }
    }

    @Override
    public void recordMessage(String message) {
        ITrafficTransportInterface remoteService = this.remoteService;
        if (remoteService != null) {
            try {
                remoteService.startTrace(message);
            } catch (RemoteException ignored) {
            }
        }
    }
}
