/*
 * Car-play tab that hosts the feed-change child fragment. onCreateView builds the shared base
 * content layout through the inflate service that matches the async-inflate setting. onViewCreated
 * then places the child into that layout's content container. Visibility hints and back-press
 * checks are passed on to the child. The carplayFeedFragment field is the only link between them,
 * so both forwarding methods do nothing until the view has been created.
 */
package app.carplay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.CarBaseFragmentInflate
import com.ss.android.ugc.aweme.legoImp.inflate.X2CBaseInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.CarBaseFragmentInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

import app.ads.flavor.PlatformFlavor
import app.carplay.feedchange.CarPlayFeedChangeFragment
import app.flavor.LegoRegistry

class CarPlayFragment : BaseCarPlayFragment() {

    var carplayFeedFragment: CarPlayFeedChangeFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val base =
            if (ViewPoolUtils.isAsyncInflate()) LegoRegistry.getService(CarBaseFragmentInflate2::class.java) as X2CBaseInflate else LegoRegistry.getService(
                CarBaseFragmentInflate::class.java
            ) as X2CBaseInflate
        // container must not be null here, because the layout is built with the container's
        // context.
        return base.getView(container!!.context, R.layout.fragment_carplay_base_content)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCarPlayDestroy()
    }

    override fun onCarPlayDestroy() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.apply {
            // Reusing a child that the manager restored under the tag keeps a single feed fragment
            // after recreation; a new one is made only when none is found.
            carplayFeedFragment =
                findFragmentByTag("carplay_feed_change") as CarPlayFeedChangeFragment?
                    ?: CarPlayFeedChangeFragment()
            carplayFeedFragment?.also {
                beginTransaction()
                    .replace(
                        R.id.fragment_content_container, it, "carplay_feed_change"
                    )
                    .commit()
            }
        }

        if (PlatformFlavor.isBuxPlatform()) onFragmentViewCreatedForBux()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Hints that arrive before the fragment is attached are dropped, not stored.
        if (!isAdded) return
        super.setUserVisibleHint(isVisibleToUser)
        carplayFeedFragment?.userVisibleHint = isVisibleToUser
    }

    override fun shouldRedirect(): Boolean {
        // With no child yet, the answer is no redirect.
        return carplayFeedFragment?.shouldRedirect() ?: false
    }

    private fun onFragmentViewCreatedForBux() {
        // adjust nothing on resize and keep the soft keyboard hidden
        activity?.window?.setSoftInputMode(48 or 2)
    }
}
