/*
 * Declares the contract for PK auto-matching: starting, cancelling and resetting a match,
 * reporting its state and results, and exposing matched items through live data. Like the
 * multi-anchor service, it is reached through a shared provider whose getInstance() resolves the
 * implementation each time it is called.
 */
package g.a.a.b.a.r.callback

import app.event3.findViewModel
import app.accessibility.widget.CommonDialogFragment
import app.interact.pk.adapter.PkUserDelegate
import app.live.message.LinkerMessage
import app.live.interact.dialog.LinkDialog
import app.live.pk.link.LinkMatchServiceHolder
import app.pk.model.dto.MatchInfo
import app.pk.model.dto.RivalExtraInfo
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.bytedance.android.livesdkapi.depend.model.live.Room as LiveRoom
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface PkAutoMatchService {

    companion object {
        val provider: PkAutoMatchServiceLocator = PkAutoMatchServiceLocator()
    }

    class PkAutoMatchServiceLocator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns null when the view model under IPKAutoMatchService is missing or is not a
         * LinkMatchServiceHolder, or when its service holds no value.
         */
        fun getInstance(): PkAutoMatchService? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19583)
            if (result.isSupported) {
                return result.result as PkAutoMatchService?
            }
            return (findViewModel("IPKAutoMatchService") as? LinkMatchServiceHolder)?.service?.value as PkAutoMatchService?
        }
    }

    fun cancelMatch()

    fun getMatchConfig(): CommonDialogFragment?

    fun getMatchLiveData(): NextLiveData<PkUserDelegate.PkUserItem>

    fun getMatchState(): LinkDialog

    fun getMatchedList(): List<Any>?

    fun isAutoMatchEnabled(): Boolean

    fun isMatching(): Boolean

    /**
     * Delivers a match result; the extra rival info may be null.
     */
    fun onMatchResult(
        room: LiveRoom,
        i: Int,
        rivalExtraInfo: RivalExtraInfo?,
        i2: Int,
        list: List<Any>
    )

    fun resetMatch()

    /**
     * Kotlin interface defaults apply to calls made through this type, and implementations cannot
     * restate them. So z is false, and the listener of setMatchListener is null, when omitted.
     */
    fun setAutoMatch(i: Int, z: Boolean = false)

    fun setMatchListener(listener: LinkerMessage? = null)

    fun startMatch(i: Long, z: Boolean, z2: Boolean, matchInfo: MatchInfo?)
}
