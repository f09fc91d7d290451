/*
 * Shows an author's posted videos in teen mode as a BaseAwemeListFragment. initPresenter wires a
 * TeenPostAwemeListPresenter to this fragment and to an AuthorPostListModel. refresh and loadMore
 * then ask that presenter for pages keyed by secUid, which onCreate reads; if onCreate has not
 * run, secUid is still "". Tapping a video opens a detail route that carries this list's source
 * tag and context. When no more pages remain, or the list is empty, the same fixed post tip string
 * is shown.
 */
package app.teen.profile.list

import android.os.Bundle
import app.profile.fans.BaseAwemeListFragment
import app.teen.profile.list2.AuthorPostListModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.teen.profile.presenter.TeenPostAwemeListPresenter
import app.link.uri.RouteBuilder
import app.link.uri.RouterHub

class TeenPostListFragment : BaseAwemeListFragment() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created with the fragment and attached to the presenter in initPresenter, so it lives as
     * long as this fragment instance.
     */
    private val postListModel: AuthorPostListModel = AuthorPostListModel()
    /**
     * Starts as "" but becomes null after onCreate if there is no saved state value and no
     * arguments bundle.
     */
    private var secUid: String? = ""


    /**
     * Replaces playerView, so refresh and loadMore must not run before this, or they use whatever
     * presenter playerView held before.
     */
    override fun initPresenter() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140652).isSupported) {
            return
        }
        //endif
        playerView = TeenPostAwemeListPresenter()
        playerView.bindView(this)
        playerView.attachView(postListModel)
    }

    override fun getEnterFrom(): String {
        return "from_teen_author_post"
    }

    override fun getEventType(): String {
        return if(isMine) "homepage_mine_works" else "author_page_works"
    }

    /**
     * Adds nothing beyond the base class when not patched; it only forwards the page and the
     * hasMore flag.
     */
    override fun onRefreshSuccess(aweme: List<Aweme>?, hasMore: Boolean) {
        //if #patch
        if (PatchProxy.proxy(arrayOf<Any?>(aweme, if (hasMore) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 140659).isSupported) {
            return
        }
        //endif
        super.onRefreshSuccess(aweme, hasMore)
    }

    /**
     * The route uses the video id in its path, and the query carries this list's source tag,
     * secUid and the fragment's user and entry context, so the detail screen can tell where the
     * video came from.
     */
    override fun openAwemeDetail(aweme: Aweme, refer: String?) {
        //if #patch
        if (PatchProxy.proxy(arrayOf(aweme, refer), this, changeQuickRedirect, false, 140655).isSupported) {
            return
        }
        //endif
        val builder = RouteBuilder.create("aweme://aweme/detail/" + aweme.aid)
            .withParam("video_from", "from_teen_author_post")
            .withIntParam("video_type", videoType)
            .withParam("userid", userId)
            .withIntParam("profile_enterprise_type", aweme.enterpriseType)
            .withParam("enter_method", enterMethod)
            .withParam("refer", refer)
            .withParam("sec_uid", secUid)

        RouterHub.getRouter().open(activity, builder.build())
    }

    override fun onHasMoreChanged(z: Boolean) {
        //if #patch
        if (PatchProxy.proxy(arrayOf<Any>(if (z) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 140654).isSupported) {
            return
        }
        //endif
        if (!z) {
            // Unlike the like list, the end-of-list row always uses the fixed post tip with no
            // model text.
            showEndOfList(getString(com.ss.android.ugc.aweme.R.string.teen_author_post_loadmore_empty_tip))
        }
    }

    override fun showEmptyState() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140656).isSupported) {
            return
        }
        //endif
        // The empty state uses the same tip string as the end-of-list row (getEmptyTextRes).
        super.showEmptyState()
    }

    /**
     * Resource used by the base empty state, matching the tip shown by onHasMoreChanged.
     */
    override fun getEmptyTextRes(): Int {
        return com.ss.android.ugc.aweme.R.string.teen_author_post_loadmore_empty_tip
    }

    override fun onCreate(savedInstanceState: Bundle?){
        //if #patch
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState)
                , this, changeQuickRedirect, false, 140651).isSupported) {
            return
        }
        //endif
        super.onCreate(savedInstanceState)
        // A saved state value wins over the arguments. The arguments lookup falls back to "" when
        // the key is missing, but gives null when there is no arguments bundle at all.
        secUid = savedInstanceState?.getString("sec_uid") ?: arguments?.getString("sec_uid", "")
    }

    /**
     * Same call as refresh except for the first argument, 4 here versus 1 there. Both pass the
     * current secUid.
     */
    override fun loadMore() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140662).isSupported) {
            return
        }
        //endif
        playerView.fetchData(4, secUid)
    }

    override fun refresh() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140657).isSupported) {
            return
        }
        //endif
        playerView.fetchData(1, secUid)
    }

    override fun onDestroyView() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140661).isSupported) {
            return
        }
        //endif
        super.onDestroyView()
    }

}
