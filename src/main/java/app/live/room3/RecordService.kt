/*
 * Abstract Binder subclass declaring service bind and unbind, create and destroy hooks, and record
 * start and stop; startRecord takes a no-argument callback.
 */
package app.live.room3

import android.app.Service
import android.os.Binder

public abstract class RecordService : Binder() {
    abstract fun bindService(service: Service)

    abstract fun onCreate()

    abstract fun onDestroy()

    abstract fun startRecord(callback: () -> Unit)

    abstract fun stopRecord()

    abstract fun unBindService(service: Service)
}
