package app.teen.profile.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.link.uri.RouteBuilder
import app.link.uri.RouterHub
import app.profile.fans.BaseAwemeListFragment
import app.teen.profile.list2.FavoriteListModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.teen.profile.presenter.TeenLikeAwemeListPresenter

class TeenLikeListFragment : BaseAwemeListFragment() {
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Model shared with the presenter; onHasMoreChanged and showEmptyState read its
     * invalidItemText.
     */
    private val likeListModel =  FavoriteListModel()
    private var secUid:String? = ""
    override fun initPresenter() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140640).isSupported) {
            return
        }
        //endif
        playerView = TeenLikeAwemeListPresenter()
        // The view is bound before the model, so the presenter has its callbacks before any model
        // data arrives.
        playerView.bindView(this)
        playerView.attachView(likeListModel)

    }

    override fun getEnterFrom(): String {
        return "from_teen_self_like"
    }

    override fun getEventType(): String {
        return if(isMine) "homepage_mine_like" else "author_page_like"
    }

    /**
     * Passes secUid and the fragment's user fields so the detail page gets the same list context.
     */
    override fun openAwemeDetail(aweme: Aweme, refer: String?) {
        //if #patch
        if (PatchProxy.proxy(arrayOf(aweme, refer), this, changeQuickRedirect, false, 140643).isSupported) {
            return
        }
        //endif
        val patternBuilder = RouteBuilder.create("aweme://aweme/detail/" + aweme.aid)
            .withParam("video_from", "from_teen_self_like")
            .withIntParam("video_type", videoType)
            .withParam("userid", userId)
            .withIntParam("profile_enterprise_type", aweme.enterpriseType)
            .withParam("enter_method", enterMethod)
            .withParam("refer", refer)
            .withParam("sec_uid", secUid)
        RouterHub.getRouter().open(activity, patternBuilder.build())
    }

    override fun onHasMoreChanged(more: Boolean) {
        //if #patch
        if (PatchProxy.proxy(arrayOf<Any>(if (more) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 140642).isSupported) {
            return
        }
        //endif
        if (!more) {
            // The list is exhausted: an end-of-list message goes under the last row. A non-empty
            // invalidItemText from the model wins over the generic "no more" string.
            if (!TextUtils.isEmpty(likeListModel.invalidItemText)) {
                showEndOfList(likeListModel.invalidItemText)
            } else {
                showEndOfList(getString(R.string.cur_no_more))
            }
        }
    }

    override fun showEmptyState() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140644).isSupported) {
            return
        }
        //endif
        // Same priority as the footer: model text first (getEmptyText), then the fragment's
        // default empty text.
        super.showEmptyState()
    }

    override fun getEmptyText(): CharSequence? {
        return likeListModel.invalidItemText.takeIf { it.isNotEmpty() }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        //if #patch
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 140639).isSupported) {
            return
        }
        //endif
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments so a recreated fragment keeps its user; if both lack the
        // key, secUid becomes null.
        secUid = savedInstanceState?.getString("sec_uid") ?: arguments?.getString("sec_uid")
    }

    override fun loadMore() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140647).isSupported) {
            return
        }
        //endif
        playerView.fetchData(4, "", secUid)
    }


    override fun refresh() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140648).isSupported) {
            return
        }
        //endif
        playerView.fetchData(1, "", secUid)
    }

    override fun onDestroyView() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140645).isSupported) {
            return
        }
        //endif
        super.onDestroyView()
    }
}
