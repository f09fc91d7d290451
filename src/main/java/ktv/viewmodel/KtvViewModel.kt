/*
 * Holds shared KTV room state as observable cells and event channels for other view models and
 * controllers. This covers the live song id and name, download progress and download requests, the
 * viewer count excluding oneself, the challenge card threshold and whether the reward rank shows.
 * Each public property is a getter that returns its delegate field's value unless a patch answers
 * first. The delegates come from DataFactory, LiveAppPackage or event(). getInstance locates the
 * registered instance for code that holds no reference.
 */
package ktv.viewmodel

import app.atmosphere.consumers.KtvPreviewController
import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import app.event3.share
import app.event3.WrappedObservableState
import app.event3.event
import app.event3.findViewModel
import app.ktv.challenge.view.KtvGroupViewModel
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.tuning.model.TuningState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvViewModel : CompletableViewModel() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns null when findViewModel finds nothing or finds another type, because of the safe
         * cast.
         */
        fun getInstance(): KtvViewModel? {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73268)
            if (redirect4.isSupported) {
                return redirect4.result as KtvViewModel?
            }
            return findViewModel(KtvViewModel::class.java) as? KtvViewModel
        }
    }

    /**
     * Runs before any delegate field below is initialized, since init blocks and property
     * initializers run in declaration order.
     */
    init {
        // 共享属性
        share(KtvViewModel::class.java)
    }

    val ktvGroupViewModel : ObservableValueCell<KtvGroupViewModel>
        get() {
            // Every getter in this class follows this pattern: a supporting patch's result comes
            // first, otherwise the value is read from the delegate.
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73269)
            if (redirect4.isSupported) {
                return redirect4.result as ObservableValueCell<KtvGroupViewModel>
            } else {
                // Reads through the delegate with this property's reference, then casts the result
                // to the declared cell type.
                return this.ktvGroupViewModelDelegate.getValue(this, KtvViewModel::ktvGroupViewModel) as ObservableValueCell<KtvGroupViewModel>
            }
        }
    /**
     * LiveAppPackage.constant also backs previewViewModel, so both group and preview controllers
     * are held as constant cells.
     */
    private val ktvGroupViewModelDelegate = LiveAppPackage.constant(this)

    val relevantLiveSongId: DirectObservableState<Long>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73270)
            if (redirect4.isSupported) {
                return redirect4.result as DirectObservableState<Long>
            } else {
                return this.relevantLiveSongIdDelegate.getValue(this, KtvViewModel::relevantLiveSongId) as DirectObservableState<Long>
            }
        }
    /**
     * Starts at 0L, and as a non-null state it always holds a Long.
     */
    private val relevantLiveSongIdDelegate = DataFactory.nonNullState(this, 0L)


    val downloadProcess: EventChannel<TuningState>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73271)
            if (redirect4.isSupported) {
                return redirect4.result as EventChannel<TuningState>
            } else {
                return this.downloadProcessDelegate.getValue(this, KtvViewModel::downloadProcess) as EventChannel<TuningState>
            }
        }

    /**
     * 下载进度
     */
    private val downloadProcessDelegate = event<TuningState>()

    val displayChallengeCardThreshold: WrappedObservableState<Long>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73272)
            if (redirect4.isSupported) {
                return redirect4.result as WrappedObservableState<Long>
            } else {
                // The threshold is stored as a Long in a wrapped state rather than a direct one.
                return this.displayChallengeCardThresholdDelegate.getValue(this, KtvViewModel::displayChallengeCardThreshold) as WrappedObservableState<Long>
            }
        }
    /**
     * Created by nullableState with no initial value, unlike the nonNullState fields that start at
     * 0L and false. The field is public, so other code can reach the delegate itself.
     */
    val displayChallengeCardThresholdDelegate = DataFactory.nullableState(this)

    val previewViewModel: ObservableValueCell<KtvPreviewController>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73273)
            if (redirect4.isSupported) {
                return redirect4.result as ObservableValueCell<KtvPreviewController>
            } else {
                return this.previewViewModelDelegate.getValue(this, KtvViewModel::previewViewModel) as ObservableValueCell<KtvPreviewController>
            }
        }
    /**
     * Public like displayChallengeCardThresholdDelegate, unlike the private
     * ktvGroupViewModelDelegate of the same kind.
     */
    val previewViewModelDelegate = LiveAppPackage.constant(this)

    // 不包含自己在内有多少人在看
    val notSelfSeeingCount: WrappedObservableState<Int>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73274)
            if (redirect4.isSupported) {
                return redirect4.result as WrappedObservableState<Int>
            } else {
                return this.notSelfSeeingCountDelegate.getValue(this, KtvViewModel::notSelfSeeingCount) as WrappedObservableState<Int>
            }
        }
    /**
     * Created with no initial count, so the count may be unset until a value is written.
     */
    val notSelfSeeingCountDelegate = DataFactory.nullableState(this)

    val requestDownloadMusic: EventChannel<KtvRoomDialogViewModel.DownloadMusicRequest>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73275)
            if (redirect4.isSupported) {
                return redirect4.result as EventChannel<KtvRoomDialogViewModel.DownloadMusicRequest>
            } else {
                // Carries KtvRoomDialogViewModel.DownloadMusicRequest objects. Like
                // downloadProcess it is made by event<T>(), not by DataFactory.
                return this.requestDownloadMusicDelegate.getValue(this, KtvViewModel::requestDownloadMusic) as EventChannel<KtvRoomDialogViewModel.DownloadMusicRequest>
            }
        }
    private val requestDownloadMusicDelegate = event<KtvRoomDialogViewModel.DownloadMusicRequest>()


    val relevantLiveSongName: WrappedObservableState<String>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73276)
            if (redirect4.isSupported) {
                return redirect4.result as WrappedObservableState<String>
            } else {
                return this.relevantLiveSongNameDelegate.getValue(this, KtvViewModel::relevantLiveSongName) as WrappedObservableState<String>
            }
        }

    /**
     * Also a nullableState with no initial name, kept separate from relevantLiveSongId, which
     * defaults to 0L.
     */
    val relevantLiveSongNameDelegate = DataFactory.nullableState(this)

    /**
     * Backed by a non-null Boolean state that starts at false.
     */
    val isKtvChallengeRankShowing: DirectObservableState<Boolean>
        get() {
            val redirect4 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73277)
            if (redirect4.isSupported) {
                return redirect4.result as DirectObservableState<Boolean>
            } else {
                return this.isKtvChallengeRankShowingDelegate.getValue(this, KtvViewModel::isKtvChallengeRankShowing) as DirectObservableState<Boolean>
            }
        }
    // 打赏榜是否已经显示,true-显示,false-隐藏
    private val isKtvChallengeRankShowingDelegate = DataFactory.nonNullState(this, false)

}
