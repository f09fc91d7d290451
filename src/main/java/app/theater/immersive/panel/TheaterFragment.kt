/*
 * Hosts an ImmersiveVideoPanel in a page whose view comes from the MainTabLayoutInflate service,
 * and adds that panel to the binders the superclass registers. The panel's setUserVisible2 follows
 * the page: it is set to true on resume, false on pause, and to the hint value whenever
 * setUserVisibleHint is called.
 */
package app.theater.immersive.panel

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.types.SceneIds
import app.client.core.car.main.base.fragment.BaseFragment
import app.flavor.LegoRegistry
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.legoImp.inflate.MainTabLayoutInflate
import app.client.core.car.base.component.card.FeedCardBinder

class TheaterFragment : BaseFragment () {
    /**
     * The immersive panel, registered under SceneIds.secondId; the base class hands it the page's
     * lifecycle calls (created view, resume, pause, destroy).
     */
    private val immersivePanel = ImmersiveVideoPanel()

    /**
     * Starts from the superclass's binders; if one is already stored under SceneIds.secondId,
     * append replaces it, as put would.
     */
    override fun registerComponents(): SparseArray<FeedCardBinder> {
        val ps = super.registerComponents()
        ps.append(SceneIds.secondId, immersivePanel)
        return ps
    }

    /**
     * The layout is looked up by the name fragment_feed at call time, and container and
     * savedInstanceState go unused; the cast throws if the registry returns anything that is not a
     * MainTabLayoutInflate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inf = (LegoRegistry.getService(MainTabLayoutInflate::class.java) as MainTabLayoutInflate)
            .getView(requireContext(), AwemeApplication.getInstance().getCustomResource("fragment_feed"))
        return inf
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The panel gets the new value before the base class handles it.
        val cd = listPanel
        cd?.setUserVisible2(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause () {
        super.onPause()
        // Runs after super.onPause, so the panel is told it is hidden only once the base class has
        // paused.
        val cd = listPanel
        cd?.setUserVisible2(false)
    }
    override fun onResume () {
        super.onResume()
        val cd = listPanel
        cd?.setUserVisible2(true)
    }

    /** The panel registered under SceneIds.secondId. */
    val listPanel : ImmersiveVideoPanel? get() {
        return immersivePanel
    }

    fun getPlayerName(): String {
        return "TheaterPlayer"
    }

    companion object {
        /** The page for [args]: the activity's extras (click_from, tab_name, enter_source). */
        @JvmStatic
        fun create(args: Bundle?): TheaterFragment = TheaterFragment().apply { arguments = args }
    }
}
