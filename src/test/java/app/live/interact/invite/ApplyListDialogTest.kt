package app.live.interact.invite

import app.sytato.platform.model.LinkPlayerInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The anchor's apply list: a refresh that fails after the preview was shown keeps the listed rows. */
@RunWith(RobolectricTestRunner::class)
class ApplyListDialogTest {

    @Test
    fun failedRefreshAfterPreviewKeepsListedRows() {
        val dialog = ApplyListDialog()
        dialog.applyAdapter = u.a.a.f()
        dialog.presenter = object : InvitePresenter(dialog) {
            override fun loadInvites(isReload: Boolean, source: String, count: Long, offset: String) {
                view.showError(RuntimeException("network"))
            }
        }
        dialog.applyUserCacheList.addAll(listOf(LinkPlayerInfo(), LinkPlayerInfo(), LinkPlayerInfo()))
        dialog.showApplyList(dialog.applyUserCacheList.subList(0, dialog.previewCount))

        dialog.refreshApplyList()

        assertEquals(2, dialog.applyAdapter!!.itemCount)
    }
}
