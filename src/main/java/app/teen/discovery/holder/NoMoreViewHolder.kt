/*
 * Shows the end-of-list footer. Its button sends the user to the recommend tab by starting the
 * main car activity with a tab-switch control extra, then reports the click.
 */
package app.teen.discovery.holder

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.discovery.tab.DiscoverTabReporter
import app.event4.VoiceControlActions
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

class NoMoreViewHolder(private val parentView: View) : RecyclerView.ViewHolder(parentView) {
    private var noMoreButton: Button? = null

    init {
        noMoreButton = parentView.findViewById(R.id.no_more_button)
        noMoreButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without a context, the tap does nothing.
                parentView.context?.apply {
                    val intent = Intent(this, CarPlayMainActivity::class.java)
                    // The extra value is the voice-control tab-switch URI prefix followed by
                    // tab=recommend.
                    intent.putExtra("carplay_control", "${VoiceControlActions.switchTabUri}tab=recommend")
                    startActivity(intent)
                    DiscoverTabReporter.reportNoMoreClick()
                }

            }
        })
    }
}
