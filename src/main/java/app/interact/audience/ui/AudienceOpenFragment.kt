/*
 * Shows the audience open screen by inflating its layout, keeping the open_link view and making a
 * debounced tap ask the link service to show a toast.
 */
package app.interact.audience.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.activity.BaseFragment
import app.ui.util.debounceClick
import com.bytedance.android.live.renberex.R
import g.a.a.b.a.r.callback.LinkServiceLocator

class AudienceOpenFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var openLinkView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.garvinia_fragment_interact_audience_open, container, false)
        openLinkView = root.findViewById(R.id.open_link)
        openLinkView.setOnClickListener(debounceClick {
            // When the service lookup returns null, the safe call skips the toast without error.
            LinkServiceLocator.getLinkInternalService()?.showToast("right_away")
        })
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
