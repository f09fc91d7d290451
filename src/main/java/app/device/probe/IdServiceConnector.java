package app.device.probe;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class IdServiceConnector {

    public final Context context;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public IdServiceConnector(Context context) {
        this.context = context;
    }

    public void fetchId(IdFetcher.IdCallback callback) {
        try {
            context.getPackageManager()
                    .getPackageInfo(
                            (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                            0
                    );
        } catch (Exception e) {
            // binding is attempted even when the lookup fails
        }

        Intent intent = new Intent();
        intent.setAction((String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}));
        intent.setComponent(new ComponentName(
                (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
        ));

        boolean isBinded = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        if (!isBinded) {
            return;
        }
        try {
            IBinder binder = binderQueue.take();
            IdBinderClient client = new IdBinderClient(binder);
            String id = client.getId();

            if (callback != null) {
                callback.onIdFetched(id);
            }
        } catch (Exception e) {
        } finally {
            context.unbindService(connection);
        }
    }
}
