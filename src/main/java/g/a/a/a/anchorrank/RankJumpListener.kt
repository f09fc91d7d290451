package g.a.a.a.anchorrank

import android.app.Activity
import android.os.Bundle
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Called around a jump from the rank into another room (RankService hands one out; the jump passes
 * it on).
 */
interface RankJumpListener {

    /**
     * Fills the bundle of the jump so that the next room can lead back to the current one;
     * backSource says where the jump came from.
     */
    fun prepareBack(activity: Activity?, dataCenter: DataCenter?, bundle: Bundle, backSource: Int)

    fun isNewFeedStyle(dataCenter: DataCenter?): Boolean
}
