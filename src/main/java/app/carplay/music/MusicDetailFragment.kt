/*
 * Song detail page: it reads the song id, source and click reason from its arguments, asks
 * MusicDetailPresenter for the song's details and hosts a MusicListFragment child for the song's
 * list. loadData shows loading and starts the request, and the contract methods showMusicInfo and
 * onError take the result. showMusicInfo fills in the cover, title, author and use count.
 * pendingReload marks that data still needs loading: it is set when loading can't start or fails,
 * and cleared after success. Views are looked up through a cache that is cleared when the view is
 * destroyed.
 */
package app.carplay.music

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

import app.config.fragment.BaseStatusFragment
import app.carplay.music.detail.MusicDetailContract
import app.carplay.music.detail.MusicDetailPresenter
import app.carplay.music.data.MusicResponse
import app.nativeloader.LoaderInstaller
import app.feed.types.ImageLoader
import app.network.request.util.ErrorUtils
import app.common.util.NumberFormatter
import app.config.list.MusicListFragment

class MusicDetailFragment : BaseStatusFragment<MusicDetailContract, MusicDetailPresenter>(), MusicDetailContract {

    override fun getLayoutId() = R.layout.carplay_fragment_music_detail

    val musicListTag = "music_list_fragment_tag"

    private var musicId = ""
    private var musicFrom: String? = null
    private var clickReason = 0

    override fun getPageName(): String = "single_song"

    override fun readArguments(arguments: Bundle?) {
        arguments?.run {
            // A missing id becomes an empty string, and a missing reason becomes 0.
            musicId = getString("id") ?: ""
            musicFrom = getString("extra_music_from")
            clickReason = getInt("click_reason", 0)
        }
    }

    override fun loadData(refresh: Boolean) {
        // If the status view won't show loading, the request is skipped and pendingReload is set
        // so it can be retried.
        if (!statusView.showLoading(true)) {
            pendingReload = true
            return
        }
        (presenter as MusicDetailPresenter).getMusicDetailInfo(musicId, clickReason)
        // A refresh also reloads the child list.
        if (refresh) component.refresh()
    }

    override fun createPresenter(): MusicDetailPresenter {
        return MusicDetailPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoaderInstaller.install()
    }

    override fun createComponent(): MusicListFragment {
        // Reuses a restored list child found under musicListTag; otherwise creates one for the
        // current musicId and musicFrom.
        return (childFragmentManager.findFragmentByTag(musicListTag) as? MusicListFragment)
            ?: MusicListFragment.newInstance(0, "single_song", musicId, musicFrom)
    }

    override fun getContentTag(): String = musicListTag

    override fun showMusicInfo(component: MusicResponse?) {

        // A missing response or missing musicInfo shows the failed result and leaves pendingReload
        // as it was.
        if (component?.musicInfo == null) {
            statusView.showResult(false)
            return
        }
        statusView.showResult(true)
        val musicInfo = component.musicInfo ?: return
        ImageLoader.loadModel(findViewCached(R.id.music_cover) as RemoteImageView, musicInfo.coverThumb);
        (findViewCached(R.id.tv_music_title) as TextView).text = musicInfo.musicName;
        (findViewCached(R.id.tv_music_author) as TextView).text = musicInfo.authorName;
        (findViewCached(R.id.tv_music_used) as TextView).text =
            resources.getString(R.string.aweme_use_count, NumberFormatter.formatCount(musicInfo.userCount))
        pendingReload = false
    }

    override fun onError(throwable: Throwable) {
        statusView.showError(true)
        ErrorUtils.handleError(activity, throwable as Exception)
        pendingReload = true
    }

    var viewCache9: HashMap<Int, View>? = null

    override fun clearViewCache() {
        viewCache9?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Creates the cache on first use. On a miss it looks the id up in the current root view,
     * stores the result and returns it, and with no view it returns null. A null result is stored
     * too, but because a null entry counts as a miss, that id is looked up again on the next call.
     */
    override fun findViewCached(id: Int): View? {
        if (viewCache9 == null)
            viewCache9 = HashMap()
        val cached = viewCache9!![id]
        if (cached != null) return cached
        val root = view ?: return null
        val found = root.findViewById<View>(id)
        viewCache9!![id] = found
        return found
    }

    companion object {
        /** A detail page for the music; clickReason tells what led there. */
        @JvmStatic
        fun newInstance(musicId: String, musicFrom: String?, clickReason: Int): MusicDetailFragment {
            val fragment = MusicDetailFragment()
            fragment.arguments = Bundle().apply {
                putString("id", musicId)
                putString("extra_music_from", musicFrom)
                putInt("click_reason", clickReason)
            }
            return fragment
        }
    }
}
