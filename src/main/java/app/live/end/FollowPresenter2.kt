package app.live.end

import app.follow.FollowManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import follow.state.FollowInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Follows the anchor shown on the live end page and hands the outcome to the page on the main
 * thread.
 */
class FollowPresenter2 {

    interface FollowCallback {
        fun onFollowSuccess(result: FollowInfo2)

        fun onFollowError(error: Throwable)
    }

    /**
     * Follows [userId] from [room]; the owner's sec uid is sent only when the followed user is the
     * owner.
     */
    fun follow(userId: Long, room: Room, enterFrom: String, callback: FollowCallback): Disposable {
        val owner = room.owner
        val secUid = if (owner != null && owner.id == userId) owner.secUid ?: "" else ""
        return FollowManager.getInstance().follow(userId, room.id, secUid, REQUEST_PAGE, enterFrom)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onFollowSuccess(it) }, { callback.onFollowError(it) })
    }

    companion object {
        const val REQUEST_PAGE = "live_end"
    }
}
