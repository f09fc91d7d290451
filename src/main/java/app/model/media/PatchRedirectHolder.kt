package app.model.media

import com.meituan.robust.ChangeQuickRedirect

/**
 * Shared mutable static slot; stays null until something assigns it.
 */
class PatchRedirectHolder { companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null } }
