package live.base.holder

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the redirect hook that PatchProxy checks; while null, original method bodies run.
 */
object RedirectHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
