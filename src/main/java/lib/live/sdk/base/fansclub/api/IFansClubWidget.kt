package lib.live.sdk.base.fansclub.api

import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The fans-club part of the room's follow area (OvalFollowWidget): the widget loaded into its
 * fans container once the anchor is followed, with the signals the follow area exchanges with it.
 */
interface IFansClubWidget {
    /** The widget that the follow area loads into its fans-club container. */
    val widget: Widget?

    /** Fans-club events; the follow area re-reads the follow state on each. */
    val eventSource: FansClubSignal

    /** Posted by the follow area when the anchor turns out followed, so the club view refreshes. */
    val refreshSignal: FansClubSignal

    /** 2: the club is shown in place of the follow button (after a follow). */
    fun setDisplayType(type: Int)

    /** A plain event channel between the follow area and the fans-club widget. */
    class FansClubSignal {
        private val subject = PublishSubject.create<Any>()

        fun onEvent(): Observable<Any> = subject

        fun post(event: Any) {
            subject.onNext(event)
        }
    }
}
