package app.carplay.music.detail

import app.carplay.music.data.MusicResponse
import app.mvp.BasePresenter
import app.net.retrofit.ApiClient
import app.net.url.UrlBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Fetches a music's detail off the main thread and hands it to the attached page (or the failure);
 * a page that is gone by then hears nothing.
 */
class MusicDetailPresenter : BasePresenter<MusicDetailContract>() {
    private var request: Disposable? = null

    fun getMusicDetailInfo(musicId: String, clickReason: Int) {
        request?.dispose()
        request = Single.fromCallable { fetchMusicDetail(musicId, clickReason) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> currentView?.showMusicInfo(response) },
                { e -> currentView?.onError(e) })
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        if (!retainInstance) {
            request?.dispose()
            request = null
        }
    }

    companion object {
        const val MUSIC_DETAIL_URL = "https://api.example/aweme/v1/music/detail/"

        /** Blocking: the detail of the music [musicId]. */
        @JvmStatic
        fun fetchMusicDetail(musicId: String, clickReason: Int): MusicResponse {
            val url = UrlBuilder(MUSIC_DETAIL_URL)
                .addString("music_id", musicId)
                .addInt("click_reason", clickReason)
                .build()
            return ApiClient.getObjectSimple(url, MusicResponse::class.java, null)
                ?: throw IllegalStateException("empty music detail response")
        }
    }
}
