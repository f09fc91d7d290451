/*
 * Shows the detail page of one challenge. readArguments fills the id and other fields from the
 * fragment's Bundle, loadData asks the ImmersiveViewModel presenter to fetch the details, and the
 * fragment, acting as the presenter's BarrageLayout2 view, then receives either showOnView with
 * the response or onFetchDataFinished with an error. A MusicListFragment child, reused by tag when
 * one already exists, supplies the list content. Views are looked up through a HashMap cache that
 * onDestroyView clears. pendingReload is set when a load could not start or failed, and is cleared
 * once a result is shown.
 */
package carplay.challenge

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.fragment.BaseStatusFragment
import app.model.challenge.ChallengeResponse
import carplay.challenge.presenter.BarrageLayout2
import carplay.challenge.presenter.ImmersiveViewModel
import app.config.list.MusicListFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import app.common.util.NumberFormatter
import app.feed.types.ImageLoader
import app.network.request.util.ErrorUtils

class ChallengeDetailFragment : BaseStatusFragment<BarrageLayout2, ImmersiveViewModel>(), BarrageLayout2 {
    private var challengeId: kotlin.String = ""
    private var challengeAwemeId: kotlin.String? = null
    private var challengeFrom: kotlin.String = ""

    /**
     * Passed to fetchChallengeDetail together with the id and name; it is 0 when the argument is
     * absent.
     */
    private var clickReason = 0
    private var challengeName: kotlin.String = ""
    private val listFragmentTag = "challenge_aweme_list_fragment_tag"
    override fun createPresenter(): ImmersiveViewModel {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129487)
        if (proxy.isSupported) return proxy.result as ImmersiveViewModel
        return ImmersiveViewModel()
    }

    /**
     * When showLoading(true) returns false, the fetch is skipped and pendingReload is set instead;
     * on refresh, the child list component is refreshed as well.
     */
    override fun loadData(refresh: kotlin.Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (refresh) 1 else 0).toByte()), this, changeQuickRedirect, false, 129477).isSupported) {
            return
        }
        if (statusView.showLoading(true)) {
            presenter.fetchChallengeDetail(challengeId, clickReason, challengeName)
            if (refresh) {
                component.refresh()
            }
        } else {
            pendingReload = true
        }
    }

    /**
     * Shows the error state and sets pendingReload so that a later load can try again.
     */
    override fun onFetchDataFinished(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 129484).isSupported) {
            return
        }
        statusView.showError(true)
        ErrorUtils.handleError(activity, e as Exception)
        pendingReload = true
    }

    override fun getContentTag(): kotlin.String {
        return listFragmentTag
    }

    override fun getLayoutId(): Int {
        return R.layout.carplay_fragment_challenge_detail
    }

    override fun getPageName(): kotlin.String {
        return "challenge"
    }

    /**
     * Reuses a MusicListFragment already attached under listFragmentTag, so that a second copy is
     * not added; otherwise it builds a new one from the challenge id and origin.
     */
    override fun createComponent(): MusicListFragment {
        var fragment: MusicListFragment? = null
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129481)
        if (proxy.isSupported) return proxy.result as MusicListFragment
        val f = childFragmentManager.findFragmentByTag(listFragmentTag)
        if (f is MusicListFragment) {
            fragment = f
        }
        return fragment ?: MusicListFragment.newInstance(2, "challenge", challengeId, challengeFrom)
    }

    /**
     * A null Bundle leaves all fields at their defaults; missing string keys give empty strings,
     * except aweme_id, which stays null.
     */
    override fun readArguments(args: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 129486).isSupported) {
            return
        }
        if (args != null) {
            challengeId = args.getString("id", "")
            challengeAwemeId = args.getString("aweme_id")
            challengeFrom = args.getString("extra_challenge_from", "")
            clickReason = args.getInt("click_reason")
            challengeName = args.getString("challenge_name", "")
        }
    }

    /**
     * A null response or challenge shows the empty result and leaves pendingReload unchanged;
     * otherwise the views are filled and pendingReload is cleared.
     */
    override fun showOnView(response: ChallengeResponse?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 129483).isSupported) {
            return
        }
        val challenge = response?.challenge
        if (response == null || challenge == null) {
            statusView.showResult(false)
        } else {
            statusView.showResult(true)

            //封面
            val challengeProfileUrl = challenge.challengeProfileUrl
            // The cover loads only for a non-empty URL; otherwise whatever the view already held
            // stays.
            if (!challengeProfileUrl.isNullOrEmpty()) {
                val imageView = findViewCached(R.id.challenge_cover) as RemoteImageView?
                ImageLoader.loadUrl(imageView, challenge.challengeProfileUrl)
            }

            //标题
            val tvTitle = findViewCached(R.id.tv_challenge_name) as TextView
            tvTitle.setText(resources.getString(R.string.challenge_title, challenge.challengeName))

            //播放次数
            val tvPlayCount = findViewCached(R.id.tv_challenge_count) as TextView
            // displayCount goes through NumberFormatter before it is placed in the play count
            // string.
            tvPlayCount.setText(resources.getString(R.string.challenge_play_count, NumberFormatter.formatCount(challenge.displayCount)))
            val tvDescription = findViewCached(R.id.tv_challenge_description) as TextView
            tvDescription.setText(challenge.desc)
            //描述
            val tvDescription2 = findViewCached(R.id.tv_challenge_description) as TextView
            val desc = challenge.desc
            // tvDescription2 is the same view as tvDescription, fetched again from the cache; a
            // blank desc, such as spaces only, hides it.
            if (desc.isNotBlank()) {
                tvDescription2.visibility = View.VISIBLE
            } else {
                tvDescription2.visibility = View.GONE
            }
            pendingReload = false
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129485).isSupported) {
            return
        }
        super.onDestroyView()
        // Clearing after super drops the cached views of the destroyed hierarchy, so
        // findViewCached looks them up again in the next view.
        clearViewCache()
    }

    private var viewCache8: java.util.HashMap<Int, View?>? = null

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129478).isSupported) {
            return
        }
        viewCache8?.clear()
    }

    /**
     * Looks up the id in a cache created on first use; on a miss it finds the view in the current
     * view tree and stores the result, even when that result is null. A stored null counts as a
     * miss, so the lookup repeats until the view is found; when there is no view, it returns null
     * and caches nothing.
     */
    override fun findViewCached(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 129482)
        if (proxy.isSupported) return proxy.result as View?
        if (viewCache8 == null) {
            viewCache8 = java.util.HashMap()
        }
        var v = viewCache8!![id]
        if (v == null) {
            val view = view ?: return null
            v = view.findViewById(id)
            viewCache8!![id] = v
        }
        return v
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The page of a challenge, with the argument keys readArguments reads. */
        @JvmStatic
        fun newInstance(challengeId: String, awemeId: String?, from: String?, clickReason: Int): ChallengeDetailFragment {
            val fragment = ChallengeDetailFragment()
            // Omits challenge_name, so readArguments leaves that field empty; a null from is
            // stored as null, which getString with a default turns into an empty string.
            fragment.arguments = Bundle().apply {
                putString("id", challengeId)
                putString("aweme_id", awemeId)
                putString("extra_challenge_from", from)
                putInt("click_reason", clickReason)
            }
            return fragment
        }
    }
}
