/*
 * Groups the right-hand column around a view that is already built. It owns one CompositePresenter
 * that holds a ComponentBindingPresenter and a WidgetContainerPresenter for that root, and it
 * lists the child items, each constructed with an R.id value. createView and getChildren go
 * through PatchProxy. createModel does not, and it returns the same presenter object on every
 * call.
 */
package app.feed.bottom.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.car.status.ScreenUtils2
import app.collection.CollectionPermission
import app.feed.card.presenter.ComponentBindingPresenter
import app.feed.card.widget.WidgetContainerPresenter
import app.teen.mode.TeenMode
import app.ui.item.BaseBottomItem
import app.ui.presenter.CompositePresenter
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import java.util.ArrayList

class RightPanelGroup(@JvmField val root: View) : BaseBottomItem() {
    /**
     * Created once per group and filled in init in a fixed order: ComponentBindingPresenter first,
     * then WidgetContainerPresenter. createModel hands out this single instance instead of
     * building a new one.
     */
    @JvmField
    val presenters = CompositePresenter()

    init {
        presenters.addPresenter(ComponentBindingPresenter())
        presenters.addPresenter(WidgetContainerPresenter(root))
    }

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 133993)
        if (result.isSupported) {
            return result.result as View
        }
        // Nothing is inflated here. context and parent are unused, and the root given to the
        // constructor is returned on every call.
        return root
    }

    override fun createModel(): Presenter = presenters

    override fun getChildren(): List<BaseBottomItem> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            133992
        )
        if (result.isSupported) {
            // The cast to List<BaseBottomItem> is unchecked, so the proxied result must already
            // hold only BaseBottomItem elements.
            return result.result as List<BaseBottomItem>
        }
        // A fresh list is built on each call, so the screen check, the collection permission and
        // teen mode are read each time rather than fixed when the group is created.
        return ArrayList<BaseBottomItem>().apply {
            add(MusicDetailBottomItem(R.id.bottom_music_detail_layout))
            add(MixBottomItem(R.id.bottom_mix_layout))
            add(VoiceGuideBottomItem(R.id.feed_voice_guide))
            add(ReportBottomItem(R.id.bottom_report_warning_layout))
            // The music cover item is included only when check43Screen() is true or
            // CollectionPermission.isAllowed() is false. Example: with permission allowed on a
            // screen where check43Screen() is false, the item is left out of the list entirely,
            // not merely hidden.
            if (ScreenUtils2.check43Screen() || !CollectionPermission.isAllowed()) {
                add(MusicCoverRightItem(R.id.music_cover_container))
            }
            add(RightCommentBottomItem(R.id.comment_layout))
            add(DiggRightItem(R.id.digg_layout))
            add(InteractiveRightItem(R.id.interactive_layout))
            add(RightCollectBottomItem(R.id.collect_layout))
            add(CreateTimeBottomItem(R.id.create_time_container))
            // Both branches use R.id.avatar_layout, so exactly one avatar item is listed:
            // AvatarRightItem in teen mode and RightAvatarBottomItem otherwise.
            if (TeenMode.isTeenMode()) {
                add(AvatarRightItem(R.id.avatar_layout))
            } else {
                add(RightAvatarBottomItem(R.id.avatar_layout))
            }
            add(BlurCoverBottomItem(R.id.ground_blur_layout))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
