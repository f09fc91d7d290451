package app.theater.immersive.panel

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import app.feed.types.SceneIds
import app.common.activity.BaseFragment
import app.flavor.LegoRegistry
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.legoImp.inflate.MainTabLayoutInflate
import core.ui.component.FeedCardBinder

class TheaterFragment : BaseFragment () {
    override fun registerComponents(): SparseArray<FeedCardBinder> {
        // Keeps the base components and adds the immersive panel under SceneIds.secondId.
        val ps = super.registerComponents()
        ps.append(SceneIds.secondId, ImmersiveVideoPanel())
        return ps
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inf = (LegoRegistry.getService(MainTabLayoutInflate::class.java) as MainTabLayoutInflate)
            .getView(context, AwemeApplication.getInstance().getCustomResource("fragment_feed"))
        return inf
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every registered binder gets the created view, so ones added in registerComponents are
        // included.
        components.forEach { _, binder ->
            binder.onViewCreated(view, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Binders are destroyed with the view, not the fragment.
        components.forEach { _, binder ->
            binder.onDestroy()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Pushes visibility to the panel before the base class records the hint.
        val cd = listPanel
        cd?.setUserVisible2(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause () {
        super.onPause()
        // Panel is looked up each time and may be absent, so the null check is needed.
        val cd = listPanel
        cd?.setUserVisible2(false)
    }
    override fun onResume () {
        super.onResume()
        val cd = listPanel
        cd?.setUserVisible2(true)
    }

    /**
     * Null until the panel registered under SceneIds.secondId exists or when it is another type.
     */
    val listPanel : ImmersiveVideoPanel? get() {
        return findComponent(SceneIds.secondId) as? ImmersiveVideoPanel
    }

    override fun getPlayerName(): String {
        return "TheaterPlayer"
    }
}
