/*
 * Starts and binds the host app's record service, and recording begins as soon as the binding
 * connects. startAndBindRecordService builds an explicit intent from the service class name that
 * the host's IHostApp reports, starts the service, then binds with one lazily created connection.
 * onServiceConnected stores the binder as an IRecordService and calls startRecord with the
 * onRecord callback, while onServiceDisconnected drops it. stopAndUnbindRecordService unbinds only
 * when the last bind succeeded, then clears the stored service and stops it. Every hooked method
 * first lets PatchProxy supply a result and skip its own body.
 */
package app.live.recordpreview

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.core.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdkapi.IRecordService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class RecordServiceBinder(
    private val context: Context,
    private val onRecord: () -> Unit
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set when the connection reports the service as connected; cleared on disconnect and by
     * stopAndUnbindRecordService.
     */
    private var recordService: IRecordService? = null

    // True between bindService and unbindService.
    private var bound = false

    // The connection is created on first use.
    private val serviceConnection by lazy(RecordServiceConnectionFactory(this))

    /**
     * Returns the same lazily built connection on every call, so the object passed to
     * unbindService is the one given to bindService; Android rejects unbinding a connection it
     * never bound.
     */
    fun getConnection(): ServiceConnection {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40368)
        if (result.isSupported) {
            return result.result as ServiceConnection
        }
        return serviceConnection
    }

    /**
     * Serves as the lazy initializer; lazy runs invoke once, so each binder gets exactly one
     * RecordServiceConnection.
     */
    private class RecordServiceConnectionFactory(
        private val owner: RecordServiceBinder
    ) : Lambda<ServiceConnection>(0), () -> ServiceConnection {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(): ServiceConnection {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40367)
            if (result.isSupported) {
                return result.result as ServiceConnection
            }
            return RecordServiceConnection(owner)
        }
    }

    private class RecordServiceConnection(private val owner: RecordServiceBinder) : ServiceConnection {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val result = PatchProxy.proxy(arrayOf(name, service), this, changeQuickRedirect, false, 40365)
            if (result.isSupported) {
                return
            }
            // Precondition: the host service's binder implements IRecordService, otherwise this
            // cast fails; the service is stored before startRecord runs.
            val recordService = (service as IRecordService).also { owner.recordService = it }
            recordService.startRecord(owner.onRecord)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            val result = PatchProxy.proxy(arrayOf(name), this, changeQuickRedirect, false, 40366)
            if (result.isSupported) {
                return
            }
            owner.recordService = null
        }
    }

    /**
     * The ComponentName pairs this context's package with the class name from the host's IHostApp,
     * so the intent targets whichever record service the host names.
     */
    fun createRecordIntent(context: Context): Intent {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 40369)
        if (result.isSupported) {
            return result.result as Intent
        }
        val intent = Intent()
        val componentName = ComponentName(
            context,
            (ServiceManager.getService(IHostApp::class.java) as IHostApp).recordServiceName
        )
        return intent.setComponent(componentName)
    }

    /**
     * Starts the host's record service and binds to it; once it connects, the service starts the
     * recording through onRecord.
     */
    fun startAndBindRecordService() {
        val intent = createRecordIntent(context)
        context.startService(intent)
        // Keeps bindService's result, so a failed bind is never unbound later.
        bound = context.bindService(intent, getConnection(), Context.BIND_AUTO_CREATE)
    }

    /** Unbinds from the record service and stops it. */
    fun stopAndUnbindRecordService() {
        // bound is cleared before unbinding, so a second stop call skips unbindService.
        if (bound) {
            bound = false
            context.unbindService(getConnection())
        }
        recordService = null
        // Runs even when no binding exists, since startService was called whatever bindService
        // returned.
        context.stopService(createRecordIntent(context))
    }
}
