/*
 * Handles a tap on a managed user's button in the room admin list. A user whose enabled flag is
 * off goes straight to ManageUserViewHolder.toggleAdmin. Otherwise a BottomPickerDialog offers two
 * actions: switching the prompt permission through the holder's AdminPromptPresenter, and removing
 * the user via toggleAdmin. The items list and the onClick list are matched by position, so their
 * order must stay in step.
 */
package app.live.roommanage.admin

import android.view.View
import android.widget.PopupMenu
import app.common.util.ToastUtils
import app.live.admin.model.AdminUserInfo
import app.live.admin.prompt.AdminPromptPresenter
import app.live.stats.EventTracker
import app.ui.picker.BottomPickerDialog
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.admin.prompt.ui.PrompterDataContext

/**
 * Click handler that shows the admin management menu for [user].
 */
class AdminMenuLambda(
    val holder: ManageUserViewHolder,
    val user: AdminUserInfo
) : (View) -> Unit {
    override fun invoke(v: View) {
        // PatchProxy lets a patch set in changeQuickRedirect take over this call; when it reports
        // isSupported, the menu is never built.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                41213
            ).isSupported
        ) {
            return
        }
        if (!user.enabled) {
            // the user is not an admin yet, so make them one
            ManageUserViewHolder.toggleAdmin(holder, user)
            return
        }
        // isOpened picks both the first item's label and what its listener does: revoke text leads
        // to togglePrompt(true, ...), and permit text leads to a quota check first.
        val isOpened = user.isAdmin()
        val promptItemText = if (isOpened) {
            R.string.garvinia_live_room_manage_revoke_prompt
        } else {
            R.string.garvinia_live_room_manage_permit_prompt
        }
        // Revoking is always offered, while granting depends on canAddAdmin; with isOpened false
        // and canAddAdmin false, promptEnabled is false and the first item gets true as its second
        // argument.
        val promptEnabled = isOpened || holder.presenter.canAddAdmin()
        val items = listOf(
            BottomPickerDialog.ActionMenuItem(promptItemText, !promptEnabled),
            BottomPickerDialog.ActionMenuItem(
                R.string.garvinia_live_room_manage_admin_remove
            )
        )

        val onClick = listOf(
            PopupMenu.OnMenuItemClickListener {
                val presenter = holder.presenter
                val userInfo = user
                if (isOpened) {
                    // A patch on AdminPromptPresenter's changeQuickRedirect can claim either
                    // branch, and then the default work here is skipped.
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(userInfo),
                            presenter,
                            AdminPromptPresenter.changeQuickRedirect,
                            false,
                            41134
                        ).isSupported
                    ) {
                        presenter.togglePrompt(true, userInfo)
                    }
                } else {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(userInfo),
                            presenter,
                            AdminPromptPresenter.changeQuickRedirect,
                            false,
                            41144
                        ).isSupported
                    ) {
                        // The quota is read again at click time rather than reusing promptEnabled.
                        // With none left, a toast is shown and a livesdk_prompter_no_more_toast
                        // event is logged with event_page set to live_room.
                        if (!presenter.canAddAdmin()) {
                            ToastUtils.showResToast(R.string.garvinia_toast_enable_admin_prompt_no_quantity)
                            val tracker = EventTracker.getInstance()
                            val params = PrompterDataContext.buildPromptParams(userInfo.userInfo)
                            params["event_page"] = "live_room"
                            tracker.sendLog(
                                "livesdk_prompter_no_more_toast",
                                params,
                                Room::class.java
                            )
                        } else {
                            presenter.togglePrompt(false, userInfo)
                        }
                    }
                }
                // Returning true reports the click as consumed.
                true
            },
            PopupMenu.OnMenuItemClickListener {
                ManageUserViewHolder.toggleAdmin(holder, user)
                true
            }
        )
        BottomPickerDialog(
            v.context,
            R.string.garvinia_live_room_manage_admin,
            items,
            onClick,
            com.bytedance.android.live.ui.R.string.garvinia_cancel,
            null
        ).show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
