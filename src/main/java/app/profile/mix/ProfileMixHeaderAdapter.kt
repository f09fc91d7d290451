/*
 * Extends the feed list adapter so that its header row hosts the mix list fragment.
 * onCreateViewHolder inflates the header layout. Each time a header holder attaches, the fragment
 * is found by tag in the child fragment manager, or created with the user id as its argument, and
 * then placed into the header's container.
 */
package app.profile.mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.challenge.AwemeActionListener
import app.text.adapter.AwemeListAdapter
import app.widget.listener.FeedAttachListener
import com.ss.android.ugc.aweme.R
import common.monitor.ErrorReporter

class ProfileMixHeaderAdapter(
    eventLabel: String,
    showStats: Boolean,
    type: Int,
    onAwemeClickListener: AwemeActionListener,
    onViewAttachedToWindowListener: FeedAttachListener<*>,
    private val childFragmentManager: FragmentManager,
    private val mUserId: String,
) : AwemeListAdapter(eventLabel, showStats, type, onAwemeClickListener, onViewAttachedToWindowListener){

    class HeaderViewHolder(view:View) :RecyclerView.ViewHolder(view) {
        val headerView: View = view.findViewById(R.id.profile_mix_header)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_profile_mix_header,parent,false)
        return HeaderViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is  HeaderViewHolder){
            // Looking the fragment up by tag reuses one instance across repeated attaches instead
            // of creating a new one on each scroll back.
            var frag = childFragmentManager.findFragmentByTag("MIX_PROFILE")
            if (frag == null){
                frag = ProfileMixFragment()
                val bundle = Bundle()
                bundle.putString("USER_ID",mUserId)
                frag.arguments = bundle
            }
            try {
                childFragmentManager.beginTransaction()
                    .o(holder.headerView.id,frag,"MIX_PROFILE")
                    .j()
            }catch (e:Exception){
                // Exceptions from the transaction are reported, not rethrown, so the super call
                // below still runs.
                ErrorReporter.report(e)
            }

        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {

    }
}
