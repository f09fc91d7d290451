package app.carplay.setting.ui

import android.net.TrafficStats
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import java.util.Locale

/**
 * Settings sub page with the app's data usage since the device started: the bytes it received and
 * sent, as the system counts them for its uid.
 */
class FlowStatisticFragment : SettingsSubFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_carplay_flow_statistic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.flow_statistic_back)?.setOnClickListener { handleFragment(parentFragment) }
        showUsage(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) view?.let { showUsage(it) }
    }

    private fun showUsage(view: View) {
        val uid = Process.myUid()
        view.findViewById<TextView>(R.id.tv_flow_received)?.text = formatBytes(TrafficStats.getUidRxBytes(uid))
        view.findViewById<TextView>(R.id.tv_flow_sent)?.text = formatBytes(TrafficStats.getUidTxBytes(uid))
    }

    companion object {
        /** Bytes as megabytes with two decimals, e.g. 1572864 -> "1.50MB"; unknown counts (negative) read "0.00MB". */
        @JvmStatic
        fun formatBytes(bytes: Long): String =
            String.format(Locale.US, "%.2fMB", (if (bytes < 0) 0L else bytes) / (1024.0 * 1024.0))
    }
}
