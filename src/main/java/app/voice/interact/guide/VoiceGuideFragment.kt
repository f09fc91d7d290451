/*
 * Shows the voice guide settings page and switches a second page inside it on and off. Tapping the
 * "more" text makes that page visible, and the back view hides it again. Each resume reports a
 * guide view to the tracker.
 */
package app.voice.interact.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.carplay.setting.ui.SettingsSubFragment
import app.voice.guide.VoiceGuideTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView

class VoiceGuideFragment : SettingsSubFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_setting_voice_guide, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the page is reported again.
        VoiceGuideTracker.showGuideBook()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is valid here because the view already exists. If an id is missing from the
        // layout, ?. skips wiring that listener.
        val txtMore = requireView().findViewById<TextView>(R.id.txt_more)
        txtMore?.setOnClickListener {
            // The !! throws if the layout has no second_page.
            requireView().findViewById<View>(R.id.second_page)!!.visibility = View.VISIBLE
        }

        val backView = requireView().findViewById<BackView>(R.id.back)
        backView?.setOnClickListener {
            requireView().findViewById<View>(R.id.second_page)!!.visibility = View.GONE
        }
    }

    /**
     * Adds nothing beyond the default teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
