package app.ui.util

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context

/**
 * The Bluetooth A2DP (media audio) profile: initA2dpProxy binds the profile proxy once, after
 * which isBluetoothAudioPlaying tells whether a connected A2DP device is playing audio.
 */
object BluetoothManager {

    @Volatile
    private var a2dp: BluetoothA2dp? = null

    private val listener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            if (profile == BluetoothProfile.A2DP) a2dp = proxy as? BluetoothA2dp
        }

        override fun onServiceDisconnected(profile: Int) {
            if (profile == BluetoothProfile.A2DP) a2dp = null
        }
    }

    /** Asks the adapter for the A2DP proxy; nothing happens without a context or an adapter. */
    @Suppress("DEPRECATION")
    fun initA2dpProxy(context: Context?) {
        if (context == null || a2dp != null) return
        BluetoothAdapter.getDefaultAdapter()?.getProfileProxy(context, listener, BluetoothProfile.A2DP)
    }

    /**
     * True when a device connected over A2DP is playing; false before the proxy is bound, and
     * when the app may not read the connected devices.
     */
    fun isBluetoothAudioPlaying(): Boolean {
        val proxy = a2dp ?: return false
        return try {
            proxy.connectedDevices.any { proxy.isA2dpPlaying(it) }
        } catch (e: SecurityException) {
            false
        }
    }
}
