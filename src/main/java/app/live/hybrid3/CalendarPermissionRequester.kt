/*
 * Requests read and write calendar permission from a fragment and turns the answer into a Single.
 * fetchAlarmIds assembles a chain over the provider's PublishSubject and then asks for permissions
 * under a fixed request code. The predicate keeps only pairs carrying that code, and the extractor
 * returns each pair's array. The Single emits the first match, or an error if the subject
 * completes without one.
 */
package app.live.hybrid3

import android.Manifest
import android.util.Pair
import app.reminder.api.EventService.AlarmIdsSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class CalendarPermissionRequester(private val request: WebViewManager.CalendarPermissionProvider) : AlarmIdsSource {
    override fun fetchAlarmIds(): Single<IntArray> {
        // The chain is only built here, and it attaches to the subject when the caller subscribes.
        // A PublishSubject does not replay, so a pair pushed before that is never seen.
        val single = request.permissionResponse.filter(PermissionGrantedPredicate).map(PermissionResultExtractor).firstOrError()
        request.fragment.requestPermissions(
                arrayListOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).toTypedArray(),
                0x3E8
        )
        return single
    }

    /**
     * Passes a pair only when its first value equals the request code used in fetchAlarmIds; the
     * array contents are not inspected.
     */
    object PermissionGrantedPredicate : Predicate<Pair<Int, IntArray>> {
        override fun test(pair: Pair<Int, IntArray>): Boolean {

            return pair.first == 0x3E8
        }
    }

    object PermissionResultExtractor : Function<Pair<Int, IntArray>, IntArray> {
        override fun apply(pair: Pair<Int, IntArray>): IntArray? {
            val list = pair.second
            return list
        }
    }


}
