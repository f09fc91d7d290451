/*
 * Defines the admin permissions a live room host can grant, as fixed instances with a numeric
 * code, display texts and a category (0 or 1). ALL_PERMISSIONS fixes their order.
 * VISIBLE_PERMISSIONS is a filtered copy, built once when the companion first loads, from a
 * setting and the current room. The companion's lookups, filtering and moderator check all return
 * these shared instances. Each companion member first calls PatchProxy.proxy and runs its own body
 * only when the returned result is not marked supported.
 */
package app.live.room

import com.bytedance.android.live.room.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.event3.getViewModel

/**
 * equals is not overridden, so list contains and remove match only these exact instances, never a
 * new object with the same code.
 */
class AdminPermission(
    @JvmField val code: Int,          // 权限代码
    @JvmField val title: String,      // 权限标题
    @JvmField val description: String = "",   // 权限描述
    @JvmField val subtitle: String? = title,  // 副标题，默认与标题相同
    @JvmField val category: Int = 0   // 权限分类
) {
    /**
     * Builds the "admin count reached its limit" message from subtitle, or from title if subtitle
     * was passed as null; WISH_LIST uses its shorter subtitle, MUTE its title.
     */
    fun permissionFullTips(): String = "${subtitle ?: title}权限的管理员人数已达上限"

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in the companion; it decides whether a member's
         * normal body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val MUTE = AdminPermission(5, "禁言")
        @JvmField
        val BLACKLIST = AdminPermission(6, "拉黑")
        @JvmField
        val SHIELD_WORDS = AdminPermission(4, "设置屏蔽词")
        @JvmField
        val CONNECT_MIC = AdminPermission(7, "操作连线嘉宾")

        /**
         * Category 1 holds PROMPT_WORD, PIN_COMMENT, WISH_LIST, GIFT_VOTE, MINI_PLUGIN and
         * ADMIN_DANMU; the others keep the default 0, and filterPermissions can select by this
         * value.
         */
        @JvmField
        val PROMPT_WORD = AdminPermission(
            code = 2, title = "提词",
            description = "直播中能向你发送消息，仅你可见",
            category = 1
        )
        /**
         * Title and description come from string resources when the companion initialises, so
         * resources must be available by then.
         */
        @JvmField
        val PIN_COMMENT = AdminPermission(
            code = 12, title = ResUtil.getString(R.string.garvinia_admin_pin_comment),
            description = ResUtil.getString(R.string.garvinia_admin_pin_comment_desc),
            category = 1
        )
        @JvmField
        val WISH_LIST = AdminPermission(
            code = 9, title = "心愿单控制",
            description = "直播中能帮你创建、修改心愿单内容",
            category = 1, subtitle = "心愿单"
        )
        @JvmField
        val GIFT_VOTE = AdminPermission(
            code = 8, title = "礼物投票控制",
            description = "直播中能帮你创建、结束礼物投票",
            category = 1, subtitle = "礼物投票"
        )
        @JvmField
        val MINI_PLUGIN = AdminPermission(
            code = 10, title = "小插件控制",
            description = "直播中能帮你开启、关闭小插件",
            category = 1, subtitle = "小插件"
        )
        @JvmField
        val ADMIN_DANMU = AdminPermission(
            code = 13, title = "发弹幕",
            description = "可通过管理员弹幕进行直播控场",
            category = 1, subtitle = "发弹幕"
        )
        /**
         * Shares its title with ADMIN_DANMU but has code 11 and category 0; VISIBLE_PERMISSIONS
         * keeps exactly one of the two.
         */
        @JvmField
        val DANMU = AdminPermission(code = 11, title = "发弹幕")

        /**
         * This order is also the output order of filterPermissions, whatever order the input codes
         * come in.
         */
        @JvmField
        val ALL_PERMISSIONS = listOf(
            MUTE, BLACKLIST, DANMU, SHIELD_WORDS, CONNECT_MIC, ADMIN_DANMU,
            PROMPT_WORD, WISH_LIST, GIFT_VOTE, PIN_COMMENT, MINI_PLUGIN
        )

        /**
         * Evaluated once, at companion initialisation, so later changes to the room or to the
         * setting are not reflected in it.
         */
        @JvmField
        val VISIBLE_PERMISSIONS: List<AdminPermission> = ALL_PERMISSIONS.toMutableList().run {
            if (isPinCommentDisabled) remove(PIN_COMMENT)

            // A null or false setting keeps the plain DANMU entry; only an explicit true swaps in
            // ADMIN_DANMU.
            if (LiveSettingKeys.LIVE_ADMIN_BARRAGE_WEAKEN.value != true) {
                remove(ADMIN_DANMU)
            } else {
                remove(DANMU)
            }

            // With no view model or no current room, the check below is false and CONNECT_MIC
            // stays in the list.
            val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
            val currentRoom = liveRoomViewModel?.currentRoom?.value
            if (currentRoom?.isMediaRoom() == true) {
                remove(CONNECT_MIC)
            }

            this
        }

        // 当前直播间未开启管理员置顶评论时为 true
        private val isPinCommentDisabled: Boolean
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36425)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                val room = getViewModel(LiveRoomViewModel::class.java, LiveRoomViewModel::class.java)?.currentRoom?.value
                // Only an enableAdminPinComment of exactly 1 counts as enabled; a missing room or
                // auth status yields true, which removes PIN_COMMENT.
                return room?.mRoomAuthStatus?.enableAdminPinComment != 1
            }

        fun getAll(): List<AdminPermission> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36441)
            if (result.isSupported) {
                return result.result as List<AdminPermission>
            }
            return ALL_PERMISSIONS
        }

        /**
         * Returns the list cached at initialisation; it is not recomputed on each call.
         */
        fun getVisible(): List<AdminPermission> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36434)
            if (result.isSupported) {
                return result.result as List<AdminPermission>
            }
            return VISIBLE_PERMISSIONS
        }

        val mute: AdminPermission
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36437)
                if (result.isSupported) {
                    return result.result as AdminPermission
                }
                return MUTE
            }

        val promptWord: AdminPermission
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36426)
                if (result.isSupported) {
                    return result.result as AdminPermission
                }
                return PROMPT_WORD
            }

        val giftVote: AdminPermission
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36427)
                if (result.isSupported) {
                    return result.result as AdminPermission
                }
                return GIFT_VOTE
            }

        val shieldWords: AdminPermission
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36442)
                if (result.isSupported) {
                    return result.result as AdminPermission
                }
                return SHIELD_WORDS
            }

        val blacklist: AdminPermission
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36433)
                if (result.isSupported) {
                    return result.result as AdminPermission
                }
                return BLACKLIST
            }

        val miniPlugin: AdminPermission
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36429)
                if (result.isSupported) {
                    return result.result as AdminPermission
                }
                return MINI_PLUGIN
            }

        /**
         * Picks from all permissions, not the visible ones. Codes [5, 2, 99] give [MUTE,
         * PROMPT_WORD] with the default category -1, and [PROMPT_WORD] with category 1. Unknown
         * codes are ignored, duplicates add nothing, and a null list gives an empty list.
         */
        fun filterPermissions(list: List<Int>?, category: Int = -1): List<AdminPermission> {
            val result = PatchProxy.proxy(arrayOf(list, category), this, changeQuickRedirect, false, 36430)
            if (result.isSupported) {
                return result.result as List<AdminPermission>
            }
            return list?.let { pers ->
                getAll().filter { it.code in pers && (category < 0 || category == it.category) }
            } ?: emptyList()
        }

        fun getAdminDanmu(): AdminPermission {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36428)
            if (result.isSupported) {
                return result.result as AdminPermission
            }
            return ADMIN_DANMU
        }

        fun getDanmu(): AdminPermission {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36431)
            if (result.isSupported) {
                return result.result as AdminPermission
            }
            return DANMU
        }

        fun getWishList(): AdminPermission {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 36432)
            if (result.isSupported) {
                return result.result as AdminPermission
            }
            return WISH_LIST
        }

        /**
         * True if the list holds any of the shield-words, mute or blacklist instances. Matching is
         * by instance, so the list must come from these constants, for example via
         * filterPermissions.
         */
        fun isModerator(permissions: List<AdminPermission>): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 36436)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return permissions.run {
                contains(shieldWords) || contains(mute) || contains(blacklist)
            }
        }
    }
}
