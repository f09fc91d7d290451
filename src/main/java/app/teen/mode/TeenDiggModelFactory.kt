package app.teen.mode

import com.meituan.robust.ChangeQuickRedirect

/**
 * Where the feed panels' digg model comes from: BaseListFragmentPanel asks the patch hook of this
 * object first and otherwise builds TeenItemDiggModel in teen mode, ItemDiggModel else.
 */
object TeenDiggModelFactory {
    @JvmField
    val instance: TeenDiggModelFactory = this

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
