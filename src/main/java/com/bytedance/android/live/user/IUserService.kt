/*
 * Declares the contract for user-related live features: access to UserService2, vCd authorization
 * checks and guide dialogs, vCd relationship and content grant dialogs, and a Lynx profile dialog
 * that returns an l_2 (DialogFragment) or null. Activity parameters are m_2, an alias of
 * FragmentActivity. The resume call returns a nullable Single that emits a nullable result, so
 * callers must check both levels.
 */
package com.bytedance.android.live.user

import android.content.Context
import androidx.annotation.Keep
import app.auth.AuthorizeResultWithSource
import app.auth.AuthorizeSource
import app.live.Marker
import app.user.model.UserService2
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Single
import androidx.fragment.app.DialogFragment as l_2
import androidx.fragment.app.FragmentActivity as m_2

@Keep
interface IUserService : Marker  {
    /**
     * 获取用户服务
     */
    fun user(): UserService2

    /**
     * 检查用户的vCd授权状态
     */
    fun ensureVcdAuthorized(activity: m_2, source: AuthorizeSource): Single<Boolean>

    /**
     * 获取授权信息并展示授权弹框
     */
    fun showAuthorizeGuideDialogAfterSwitchToPortrait(activity: m_2, source: AuthorizeSource): Boolean

    /**
     * 用户切换portrait后，继续展示授权页面
     */
    fun resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(activity: m_2): Single<AuthorizeResultWithSource?>?

    fun showVcdRelationshipGrant(
        activity: m_2,
        enterUserSecId: String,
        anchorSecId: String,
        callback: IHostBusiness.GrantCallback,
    )

    /**
     * Like the relationship grant, this returns nothing, and the outcome reaches the caller only
     * through callback.
     */
    fun showVcdContentGrant(
        activity: m_2,
        appId: String,
        cid: String,
        callback: IHostBusiness.GrantCallback,
    )
    /**
     * [UserProfileEvent]，展示弹窗
     */
    fun showLynxProfileDialog(
        context: Context, room: Room?, currentUserId: String?,
        profileEvent: UserProfileEvent, userNum: Int, dataCenter: DataCenter?
    ): l_2?
}
