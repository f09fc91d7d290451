package app.collection

import android.os.Bundle
import app.collect.result.CollectListModel
import app.feed.AwemeManager
import app.profile.fans.BaseAwemeListFragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The favorites tab of the own profile: the awemes the user collected, paged by
 * [CollectListModel] in a grid like the other profile tabs. A tap opens the detail page, which
 * goes on paging the same favorites list (video type 4 of the own profile).
 */
class CollectionListFragment : BaseAwemeListFragment() {

    override fun initPresenter() {
        playerView = BaseListPresenter()
        playerView.attachView(CollectListModel())
    }

    override fun getEmptyTextRes(): Int = R.string.collection_list_empty

    /** The detail page takes the favorites list over from here (AwemeManager.cachedDataSource). */
    override fun openAwemeDetail(aweme: Aweme, refer: String?) {
        AwemeManager.getInstance().cachedDataSource = presenter.view
        super.openAwemeDetail(aweme, refer)
    }

    companion object {
        /** The list type of the favorites (video_type on the detail page). */
        const val TYPE_COLLECTION = 4

        /** tabHeight: the height of the bottom tab bar, kept free under the grid. */
        @JvmStatic
        fun newInstance(tabHeight: Int, uid: String?, isMine: Boolean): CollectionListFragment {
            val fragment = CollectionListFragment()
            // The keys BaseAwemeListFragment reads its arguments under.
            fragment.arguments = Bundle().apply {
                putInt("bottom_bar_height", tabHeight)
                putInt("type", TYPE_COLLECTION)
                putString("uid", uid)
                putBoolean("is_my_profile", isMine)
            }
            return fragment
        }
    }
}
