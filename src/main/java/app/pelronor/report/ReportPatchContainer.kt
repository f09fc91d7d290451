package app.pelronor.report

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only a static changeQuickRedirect field for PatchProxy dispatch.
 */
class ReportPatchContainer { companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null } }
