/*
 * Defines the types that drive the gift panel's state machines: one sealed family of events that
 * callers dispatch, a sealed ModeState used as the machines' third type argument, four sealed
 * PanelState families (sync, selection, tab, extra info), and two value holders for gift-list and
 * receiver data. The two factory functions build a StateMachine for the extra-info and tab
 * families and attach a transition listener to it. The transition rules come from the registrar
 * and configurator handed to StateMachine.create. Events only carry payloads. The state classes
 * expose when-based accessors that turn every subtype into one return type, filling in empty
 * collections, zero or null where a subtype has no data.
 */
package app.feature.pageselect.rules

import android.graphics.Bitmap
import app.common.util.StateMachine
import app.gift.item.ItemBase
import app.gift.item.PropItem
import app.gift.message2.GiftActionResult
import app.gift.message2.GroupShow
import app.gift.message2.PluginInfo
import app.live.events.TimedMessage
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.meituan.robust.ChangeQuickRedirect

/**
 * LiveGiftPanel状态定义
 */
object GiftPanelState {

    /**
     * 抽象状态, 负责管理状态本身
     * 包含:
     * @see SyncState 数据同步状态
     * @see SelectionState 成员选择状态
     * @see TabState Tab状态
     * @see ExtraInfoState 礼物附加信息状态
     */
    interface PanelState

    /**
     * Builds the extra-info machine. ExtraInfoRegistrar receives a block that calls
     * onTransition(listener) on the object it is given, so the listener is registered while the
     * machine is being created rather than afterwards.
     */
    fun getExtraInfoState(
        listener: (StateMachine.StateEvent<ExtraInfoState, PanelEvent, ModeState>) -> Unit
    ): StateMachine<ExtraInfoState, PanelEvent, ModeState> =
        StateMachine.create(ExtraInfoRegistrar { it.onTransition(listener) })

    /** The tab store (TabsConfigurator's graph, starting on page 0) with [listener] on every transition. */
    fun getTabState(
        listener: (StateMachine.StateEvent<TabState, PanelEvent, ModeState>) -> Unit
    ): StateMachine<TabState, PanelEvent, ModeState> =
        StateMachine.create(TabsConfigurator(listener))

    /**
     * 抽象事件, 负责影响状态的改变
     * @see SelectGiftEvent 成员选择事件
     */
    sealed class PanelEvent {

        // Each event object has its own mutable flag, starting true. For the `object` events this
        // is one shared instance, so setting the flag on, say, OpenDialogEvent affects every later
        // dispatch of that same object.
        var enabled: Boolean = true
        // A fixed label per event type. Only HideDialogEvent derives it from a constructor
        // argument.
        abstract val eventName: String

        /**
         * 打开礼物弹窗
         */
        object OpenDialogEvent : PanelEvent() {

            /**
             * A singleton, so it carries no payload, and every dispatch passes the same instance.
             */
            override val eventName: String
                get() = "OpenDialog"

        }

        /**
         * 礼物弹窗发送登录事件
         *
         * @property code 登录结果
         */
        class LoginEvent(val code: Int) : PanelEvent() {

            /**
             * Carries only the raw login result code. This type gives the code no meaning.
             */
            override val eventName: String
                get() = "Login"

        }

        /**
         * 切换到页面
         *
         * @property tab 目标页面
         * @property notify 是否通知监听器
         * @property smooth 是否平滑切换
         * @property reset 是否重置为默认页面
         * @property force 强制切换
         */
        class ChangeTabEvent @JvmOverloads constructor(
            val tab: Int,
            val smooth: Boolean = false,
            val reset: Boolean = false,
            val notify: Boolean = true,
            val force: Boolean = false,
            val source: Int = 0
        ) : PanelEvent() {

            override val eventName: String
                get() = "ChangeTab"

        }

        /**
         * 更新额外信息
         *
         * @property giftId 礼物ID
         * @property extraInfo 礼物额外信息
         */
        class UpdateExtraInfoEvent(
            val giftId: Long,
            val extraInfo: GiftExtraInfo
        ) : PanelEvent() {

            /**
             * Updates the extra info for a single gift id. SyncGiftExtraEvent carries a whole map
             * instead.
             */
            override val eventName: String
                get() = "UpdateExtraInfo"

        }

        /**
         * 成员选择事件
         *
         * @property panel 当前选中的礼物
         * @property selectType 选中类型
         * @property animate 选中时是否需要动画
         * @property force 是否强制选中
         */
        class SelectGiftEvent(
            val panel: ItemBase<*>,
            val selectType: ItemBase.State2,
            val animate: Boolean = false,
            val force: Boolean = false
        ) : PanelEvent() {

            /**
             * Both animate and force default to false, so a plain selection is neither animated
             * nor forced.
             */
            override val eventName: String
                get() = "SelectGift"

        }

        /**
         * 发送礼物事件
         *
         * @property panel 当前选中的礼物
         * @property amount 数量
         * @property comboNum 连击数
         * @property sendNum 已赠送数量
         * @property sendAll 是否全部赠送
         */
        class SendGiftEvent @JvmOverloads constructor(
            val panel: ItemBase<*>,
            val amount: Int,
            val comboNum: Int,
            val sendNum: Int = 0,
            val sendAll: Boolean = false
        ) : PanelEvent() {
            override val eventName: String
                get() = "SendGift"
        }

        /**
         * 发送群组礼物事件
         *
         * @property panel 礼物实体
         */
        class SendGroupGiftEvent(
            val panel: ItemBase<*>,
            val amount: Int,
            val comboNum: Int
        ) : PanelEvent() {
            /**
             * Has the same amount and comboNum payload as SendGiftEvent, but no sendNum or
             * sendAll.
             */
            override val eventName: String
                get() = "SendGroupGift"
        }

        /**
         * 接收者变更事件
         *
         * @property toUser 变更到的用户
         */
        class ChangeReceiverEvent(
            val toUser: User
        ) : PanelEvent() {
            /**
             * toUser is non-null here. ChangeDefaultReceiverEvent below allows null.
             */
            override val eventName: String
                get() = "ChangeReceiver"
        }

        /**
         * 默认接收者变更事件
         *
         * @property user 变更到的用户
         */
        class ChangeDefaultReceiverEvent(
            val user: User?
        ) : PanelEvent() {
            /**
             * user may be null, unlike in ChangeReceiverEvent.
             */
            override val eventName: String
                get() = "ChangeDefaultReceiver"
        }

        /**
         * 显示礼物背包弹窗
         */
        object OpenGiftBagDialogEvent : PanelEvent() {

            /**
             * A singleton with no payload.
             */
            override val eventName: String
                get() = "OpenGiftBagDialog"

        }

        /**
         * 显示充值弹窗
         */
        class OpenRechargeDialogEvent(val message: TimedMessage?, val fromGift: Boolean) : PanelEvent() {
            /**
             * message may be null. fromGift records whether the request came from the gift flow.
             */
            override val eventName: String
                get() = "OpenRechargeDialog"
        }

        /**
         * 显示充值推荐弹窗
         */
        class OpenRechargeRecommendDialogEvent(
            val url: String,
            val amount: Long,
            val diamonds: Long,
            val count: Long,
            val rechargeId: Long,
            val giftSendType: String,
            val extra: Long
        ) : PanelEvent() {
            /**
             * Every numeric payload field is a Long, and the send type is passed as a plain
             * String.
             */
            override val eventName: String
                get() = "OpenRechargeRecommendDialog"
        }

        /**
         * 显示自定义面板
         */
        class ShowCustomGiftSelectPanelEvent : PanelEvent() {

            /**
             * The payload is not set in the constructor. The three vars below are assigned after
             * construction.
             */
            override val eventName: String
                get() = "ShowCustomGiftSelectPanel"

            /**
             * Starts null. A consumer must handle a dispatch in which no list was assigned.
             */
            var panelList: List<ItemBase<*>>? = null
            /**
             * Starts null, like panelList.
             */
            var currentPanel: ItemBase<*>? = null
            /**
             * Defaults to false unless it is set before dispatch.
             */
            var animate: Boolean = false

        }

        /**
         * 重置弹窗
         */
        object ResetDialogEvent : PanelEvent() {

            /**
             * A singleton with no payload.
             */
            override val eventName: String
                get() = "ResetDialog"

        }

        /**
         * 同步礼物额外信息
         *
         * @property giftExtrasMap 礼物额外信息
         */
        class SyncGiftExtraEvent(
            val giftExtrasMap: Map<String, GiftExtraInfo>
        ) : PanelEvent() {

            /**
             * Carries the full map of extra info keyed by String. Compare UpdateExtraInfoEvent,
             * which handles one gift keyed by a Long id.
             */
            override val eventName: String
                get() = "SyncGiftExtra"

        }

        /**
         * 更新分组在线主播列表
         *
         * @property groupShow 分组详细信息
         * @property UserList 在线主播列表
         * @property notify 是否通知监听器
         */
        class UpdateGroupLiveListEvent(
            val groupShow: GroupShow?,
            val UserList: List<User>,
            val notify: Boolean
        ) : PanelEvent() {

            /**
             * groupShow may be null, while the user list is always non-null.
             */
            override val eventName: String
                get() = "UpdateGroupLiveList"

        }

        /**
         * 更新跨房主播列表
         */
        class UpdateReceiverLiveListEvent(
            val sytaToUserList: List<User>,
            val position: Int,
            val notify: Boolean = true
        ) : PanelEvent() {

            /**
             * notify defaults to true here, but has no default in UpdateGroupLiveListEvent.
             */
            override val eventName: String
                get() = "UpdateReceiverLiveList"

        }

        /**
         * 点击DIY礼物Tab
         *
         * @property icon 图片
         */
        class ClickDiyGiftTabEvent(
            val tabIndex: Int,
            val icon: Bitmap?,
            val plugins: ArrayList<PluginInfo>?,
            val needAnim: Boolean,
            val time: Long
        ) : PanelEvent() {
            /**
             * The label uses upper-case "DIY", which differs from the class name's casing.
             */
            override val eventName: String
                get() = "ClickDIYGiftTab"
        }

        /**
         * 点击触发类型的组合礼物
         *
         * @property panel 礼物实体
         */
        class TriggerGroupEvent(
            val panel: ItemBase<*>
        ) : PanelEvent() {
            /**
             * Carries only the clicked group item.
             */
            override val eventName: String
                get() = "TriggerGroup"
        }

        /**
         * 更新当前列表项
         */
        object UpdateCurrentListItemEvent : PanelEvent() {
            /**
             * A singleton with no payload.
             */
            override val eventName: String
                get() = "UpdateCurrentListItem"
        }

        /**
         * 显示Buff组件 & 选中组件
         *
         * @property panel 当前选中的礼物实体
         */
        class ShowBuffWidgetEvent(
            val buffPanelList: List<ItemBase<*>>,
            val panel: ItemBase<*>?
        ) : PanelEvent() {

            /**
             * panel may be null, so a buff list can be shown with nothing selected yet.
             */
            override val eventName: String
                get() = "ShowBuffWidget"

        }

        /**
         * 点击Buff组件
         *
         * @property buffPanel 点击的Buff组件道具
         */
        class ClickBuffTabEvent(
            val buffPanel: ItemBase<*>
        ) : PanelEvent()  {

            /**
             * Carries the buff item that was clicked.
             */
            override val eventName: String
                get() = "ClickBuffTab"

        }

        /**
         * 连击结束
         *
         * @property panel 当前的组件
         */
        class ComboFinishEvent(
            val panel: ItemBase<*>
        ) : PanelEvent() {

            /**
             * Carries the item whose combo ended.
             */
            override val eventName: String
                get() = "ComboFinish"

        }

        /**
         * 用户交互事件
         */
        class UserInteractEvent : PanelEvent() {

            /**
             * Has no payload. Unlike the other payload-free events, it is a class, so each
             * dispatch is a new instance with its own enabled flag.
             */
            override val eventName: String
                get() = "UserInteract"

        }

        /**
         * 隐藏Dialog
         *
         * @property flag 标记
         * @property TAG 事件名
         */
        class HideDialogEvent(
            val flag: Boolean? = false,
            val TAG: String = "HideDialog"
        ) : PanelEvent() {
            /**
             * Returns the TAG constructor argument, so instances of this one class can report
             * different event names. The default is "HideDialog".
             */
            override val eventName: String
                get() = TAG
        }

        /**
         * 同步背包数据
         */
        object SyncPropEvent : PanelEvent() {

            /**
             * A singleton with no payload.
             */
            override val eventName: String
                get() = "SyncProp"

        }

        /**
         * 背包数据同步完成
         *
         * @property propPanel 背包数据
         * @property notify 是否通知监听器
         */
        class SyncPropSuccessEvent(
            var propPanel: List<PropItem>,
            val notify: Boolean,
            val forceSync: Boolean
        ) : PanelEvent() {
            /**
             * propPanel is a var, so whoever holds the event can replace the list after
             * construction.
             */
            override val eventName: String
                get() = "SyncPropSuccess"
        }

        /**
         * 同步全量数据
         */
        class SyncListEvent(val reset: Boolean = false, val notify: Boolean, val mode: Int, val force: Boolean = false, val source: Int = 0) : PanelEvent() {

            /**
             * reset, force and source have defaults, but notify and mode must always be passed.
             */
            override val eventName: String
                get() = "SyncList"

            /**
             * Starts null and is filled in after construction, for example once the list has been
             * loaded.
             */
            var listData: GiftListData? = null
        }

        /**
         * 全量数据同步完成
         * @property GiftData 全量数据, 包含Tab信息和表单信息
         */
        class SyncListSuccessEvent(
            val GiftData: GiftListData
        ) : PanelEvent() {

            /**
             * The payload is non-null, unlike the nullable listData in the sync states.
             */
            override val eventName: String
                get() = "SyncListSuccess"

        }

        /**
         * 全量数据同步完成, 不通知监听器
         */
        object SyncListSuccessSilentEvent : PanelEvent() {

            /**
             * The label is "SyncListSuccessWithoutNotify", not the class name.
             */
            override val eventName: String
                get() = "SyncListSuccessWithoutNotify"

        }

        /**
         * 懒加载事件
         *
         * @property originEvent 原始事件
         * @property targetStateType 原始事件是为了触发的状态
         * @property stage 执行阶段
         */
        class LazyEvent(val originEvent: PanelEvent, val targetStateType: Class<out PanelState>): PanelEvent() {

            /**
             * All lazy events share one label. The wrapped originEvent keeps its own eventName.
             */
            override val eventName: String
                get() = "LazyEvent"

            /**
             * Mutable and starts at INITIALIZE. Each LazyEvent instance tracks its own stage.
             */
            var stage: Stage = Stage.INITIALIZE

            /**
             * Exactly two stages, declared in the order INITIALIZE then FINISH.
             */
            enum class Stage {
                INITIALIZE, FINISH
            }

            companion object {

                /**
                 * Nullable and starts null. This file never assigns or reads it.
                 */
                var changeQuickRedirect: ChangeQuickRedirect? = null

            }

        }

        /**
         * 定位礼物事件
         *
         * @property locateGiftInfo 定位礼物信息
         */
        class LocateGiftEvent(
            val locateGiftInfo: LocateGiftInfo
        ) : PanelEvent() {
            /**
             * Carries the LocateGiftInfo payload unchanged.
             */
            override val eventName: String
                get() = "LocateGift"
        }

    }

    /**
     * 模式
     */
    sealed class ModeState {

        /**
         * ModeState is the third type argument of the machines built above. Its singleton subtypes
         * carry no data.
         */
        object OpenModeState : ModeState()

        object ResetModeState : ModeState()

        /**
         * A singleton, like OpenModeState, ResetModeState and ClosedModeState.
         */
        object DefaultModeState : ModeState()

        /**
         * @property enabled 是否启用
         */
        class EnabledModeState(val enabled: Boolean) : ModeState()

        /**
         * @property enabled 是否启用
         */
        class DisabledModeState(val enabled: Boolean) : ModeState()

        /**
         * Only EnabledModeState and DisabledModeState carry a value; the other four subtypes are
         * singletons.
         */
        object ClosedModeState : ModeState()

    }

    /**
     * 数据管理状态
     * 各种事件触发的状态变化
     *
     * @see OnSyncListState 列表同步中
     * @see OnSyncFinishState 列表同步完成
     */
    sealed class SyncState : PanelState {

        /**
         * 闲置状态
         */
        class IdleSyncState : SyncState()

        /**
         * 列表同步中
         *
         * @property listData 列表数据
         * @property notify 通知表单的监听器
         */
        class OnSyncListState(
            val listData: GiftListData?,
            val notify: Boolean = false
        ) : SyncState()

        /**
         * 列表同步完成
         *
         * @property notify 通知表单的监听器
         */
        class OnSyncFinishState(
            val listData: GiftListData?,
            val notify: Boolean,
            val forceSync: Boolean = false,
        ) : SyncState()

        /**
         * 获取分页
         *
         * @return 分页列表
         */
        fun getLevel(): List<GiftPage>? {
            /**
             * Returns the pages of either sync state that holds data. It returns null both for
             * IdleSyncState and when listData is null, so a caller cannot tell those two cases
             * apart.
             */
            return when(this) {
                is OnSyncListState -> listData?.giftPages
                is OnSyncFinishState -> listData?.giftPages
                else -> null
            }
        }

        /**
         * 获取全量数据的信息
         */
        fun getPanel(): Map<GiftPage, Map<Int, List<ItemBase<*>>>> {
             // The `when` needs no else branch because all three SyncState subtypes are listed.
             // panel is null for IdleSyncState or when listData is missing.
             var panel = when(this) {
                 is OnSyncListState -> listData?.mGiftPanelMap
                 is OnSyncFinishState -> listData?.mGiftPanelMap
                is IdleSyncState -> null
             }
            // A null result is replaced, so callers always get a non-null map. For example,
            // OnSyncListState(null) gives {}.
            if (panel == null) {
                // A new empty map is created on each such call. No empty map is stored in the
                // state.
                panel = mutableMapOf()
            }
            // When listData is present, this is the same map instance that GiftListData holds, not
            // a copy.
            return panel
        }

        /**
         * 获取全量数据的道具信息
         */
        fun isChecked(): List<PropItem> {
            // Despite its name, this returns the prop items of the current list data.
            val propPanels = when (this) {
                is OnSyncListState -> listData?.propPanels
                is OnSyncFinishState -> listData?.propPanels
                is IdleSyncState -> null
            }
            // Null propPanels (the GiftListData default) and IdleSyncState both become an empty
            // list.
            return propPanels ?: emptyList()
        }

        /**
         * 生成描述文案
         */
        fun describe(): String {
            // Returns only fixed labels. No list data is included, even for the two data-carrying
            // states.
            return when (this) {
                is IdleSyncState -> {
                    "IDLE"
                }

                is OnSyncListState -> {
                    "OnSyncList:"
                }

                is OnSyncFinishState -> {
                    "OnSyncFinish"
                }

            }
        }

        /**
         * 获取Tab索引映射
         */
        fun describe2(): Map<Int, Int> {
            // Builds the tab-to-page mapping. The result is nullable until the null check below.
            var orderRule = when (this) {
                is IdleSyncState -> {
                    // IdleSyncState has no list data, so it falls through to the empty-map
                    // fallback.
                    null
                }

                is OnSyncListState -> {
                    // toMutableMap copies the entries, so later changes to
                    // GiftListData.tabToPageMap (a MutableMap) do not reach the returned map, and
                    // the reverse also holds.
                    listData?.tabToPageMap?.toMutableMap()
                }

                is OnSyncFinishState -> {
                    // Copies the map in the same way for the finished state.
                    listData?.tabToPageMap?.toMutableMap()
                }
            }
            // Missing data, or IdleSyncState, gives an empty map rather than null.
            if (orderRule == null) {
                // A new empty map is created on each call.
                orderRule = mutableMapOf()
            }
            // The declared return type is read-only Map, so the mutable copy is only seen as
            // mutable inside this method.
            return orderRule
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

    /**
     * 弹窗选择状态
     *
     * @see GiftSelectedState 默认选择状态
     * @see GroupSelectedState 选择组合礼物状态
     * @see GroupComboState 组合礼物点击Combo的状态
     * @see BuffSelectedState Buff礼物选择状态
     * @see DiyState 自定义礼物选择状态
     * @see DialogGiftComboState 礼物点击Combo的状态
     */
    sealed class SelectionState : PanelState {

        /**
         * 弹窗完全关闭
         */
        class DismissState : SelectionState()

        /**
         * 弹窗打开状态但闲置状态
         */
        class IdleOpenState : SelectionState()

        /**
         * 普通礼品选择状态
         *
         * @property curPanel 选中的礼物
         * @property checked 是否被选中
         */
        class GiftSelectedState(
            val curPanel: ItemBase<*>,
            val checked: Boolean = false
        ) : SelectionState()

        /**
         * 礼物进入Buff组件状态
         *
         * @property curPanel 选中的礼物
         * @property buffPanel 当前选中的Buff道具
         * @property buffPanelList 当前礼物的Buff道具
         * @property animated 是否需要动画
         * @property forced 是否强制
         */
        class BuffSelectedState(
            val curPanel: ItemBase<*>,
            val buffPanel: ItemBase<*>?,
            val buffPanelList: List<ItemBase<*>>,
            val animated: Boolean = true,
            val forced: Boolean = false
        ) : SelectionState()

        /**
         * 进入自定义礼物选择状态
         *
         * @property curPanel 选中的礼物
         * @property tabIndex 所在Tab
         * @property icon 图标
         * @property needAnim 是否需要触发动画
         */
        class DiyState(
            val curPanel: ItemBase<*>,
            val tabIndex: Int,
            val icon: Bitmap?,
            val needAnim: Boolean
        ) : SelectionState()

        /**
         * 礼物在Dialog中进入Combo状态
         *
         * @property curPanel 选中的礼物
         * @property comboNum 连击数
         * @property sendNum 已赠送数量
         * @property groupInfo 赠送礼物的相关情况
         * @property buffLevel Buff等级
         */
        class DialogGiftComboState(
            val curPanel: ItemBase<*>,
            val comboNum: Int,
            var sendNum: Int,
            var groupInfo: GiftActionResult?,
            val buffLevel: Int
        ) : SelectionState()

        /**
         * 组合礼物选择状态
         *
         * @property curPanel 选中的礼物
         */
        class GroupSelectedState(
            val curPanel: ItemBase<*>
        ) : SelectionState()

        /**
         * 礼物在组合礼物进入Combo状态
         *
         * @property curPanel 选中的礼物
         * @property comboNum 连击数
         * @property sendNum 已赠送数量
         * @property groupInfo 赠送礼物的相关情况
         */
        class GroupComboState(
            val curPanel: ItemBase<*>,
            mLevel: Int,
            val comboNum: Int,
            var sendNum: Int = 0,
            var groupInfo: GiftActionResult? = null
        ) : SelectionState()


        /**
         * 获取当前的Buff等级
         *
         * @return BuffLevel
         */
        fun getLevel(): Int {
            /**
             * The buff level for BuffSelectedState is the selected buff item's count, or 0 when no
             * buff item is set. DialogGiftComboState stores its level directly, and every other
             * subtype gives 0.
             */
            return when(this) {
                is BuffSelectedState -> buffPanel?.count ?: 0
                is DialogGiftComboState -> buffLevel
                else -> 0
            }
        }

        /**
         * 获取当前选中的组件
         */
        fun getPanel(): ItemBase<*>? {
            // Six of the eight subtypes carry curPanel. Only DismissState and IdleOpenState reach
            // the else branch and give null.
            return when(this) {
                is GiftSelectedState -> {
                    // The same field exists in each branch. It is reached through a separate smart
                    // cast per subtype because the sealed parent declares no curPanel.
                    curPanel
                }

                is GroupComboState -> {
                    this.curPanel
                }

                is GroupSelectedState -> {
                    this.curPanel
                }

                is BuffSelectedState -> {
                    this.curPanel
                }

                is DiyState -> {
                    this.curPanel
                }

                is DialogGiftComboState -> {
                    this.curPanel
                }

                else -> {
                    // Null here means "dialog closed or open but idle", not that an item failed to
                    // load.
                    null
                }
            }
        }

        /**
         * 获取当前states是否`被选中`
         */
        fun isChecked(): Boolean {
            // Only GiftSelectedState can report true, and only when it was built with checked =
            // true, since checked defaults to false.
            return when(this) {
                is GiftSelectedState -> {
                    // Reads the state's own checked field, not a property of the item.
                    this.checked
                }
                else -> {
                    // Every other subtype counts as unchecked, including the combo and buff
                    // states, which do hold a selected item.
                    false
                }
            }
        }

        /**
         * 生成描述文案
         */
        fun describe2(): String {
            // A `when` expression over the sealed class with no else branch must list all eight
            // subtypes. Adding a subtype therefore fails to compile until a branch is added here.
            return when (this) {
                is DismissState -> {
                    "Dismiss"
                }

                is IdleOpenState -> {
                    "IdleOpen"
                }

                is GiftSelectedState -> {
                    "GiftSelected:" + buildMap {
                        // Inside buildMap, the implicit receiver is the map builder. curPanel
                        // still resolves to the smart-cast state because the builder has no member
                        // with that name.
                        put("panelId", curPanel.id)
                        // selectType is read from the item's own state, not from this state
                        // object. For example, the output is "GiftSelected:{panelId=...,
                        // selectType=...}".
                        put(
                            "selectType",
                            curPanel.state
                        )
                    }.toString()
                }

                is BuffSelectedState -> {
                    "BuffSelected:" + buildMap {
                        // The same id and selectType pair as the GiftSelected branch, followed by
                        // the buff details.
                        put("panelId", curPanel.id)
                        // selectType again comes from curPanel.state.
                        put(
                            "selectType",
                            curPanel.state
                        )
                        // The this@SelectionState label reaches the smart-cast state from inside
                        // the builder lambda, where a plain `this` would mean the map.
                        put("buffPanelId", this@SelectionState.buffPanel?.id)
                        // This is the raw buff item count, so the map holds null when no buff item
                        // is set, whereas getLevel() reports 0 for the same state.
                        put("buffLevel", this@SelectionState.buffPanel?.count)
                        // Only the list's size is logged, not its contents.
                        put("buffListSize", this@SelectionState.buffPanelList.size)
                    }.toString()
                }

                is DialogGiftComboState -> {
                    "DialogGiftCombo:" + buildMap {
                        // buildMap keeps insertion order, so the text always reads panelId,
                        // comboNum, sendNum, buffLevel.
                        put("panelId", curPanel.id)
                        // Each field lookup needs the label because of the builder receiver.
                        put("comboNum", this@SelectionState.comboNum)
                        // sendNum is a var, so the text shows its value at the moment of the call.
                        put("sendNum", this@SelectionState.sendNum)
                        // The stored level, the same value getLevel() returns for this subtype.
                        put("buffLevel", this@SelectionState.buffLevel)
                    }.toString()
                }

                is GroupSelectedState -> {
                    "GroupSelected:" + buildMap {
                        // Only the item id is recorded for a group selection.
                        put("panelId", curPanel.id)
                    }.toString()
                }

                is GroupComboState -> {
                    "GroupCombo:" + buildMap {
                        // For example, the output is "GroupCombo:{panelId=7, comboNum=3,
                        // sendNum=2}" for a state with those values.
                        put("panelId", curPanel.id)
                        // The label is needed for the field lookup, as in the branches above.
                        put("comboNum", this@SelectionState.comboNum)
                        // sendNum defaults to 0 in GroupComboState and is mutable, so this can
                        // differ between two calls.
                        put("sendNum", this@SelectionState.sendNum)
                    }.toString()
                }

                is DiyState -> {
                    "DIYSelected:" + buildMap {
                        // The label is "DIYSelected", not the class name DiyState.
                        put("panelId", curPanel.id)
                        // tabIndex is logged under the key curIndex.
                        put("curIndex", this@SelectionState.tabIndex)
                        // The icon bitmap is never put into the text.
                        put("needAnim", this@SelectionState.needAnim)
                    }.toString()
                }

            }
        }

        companion object {

            /**
             * Nullable and starts null. This file never assigns or reads it.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

    /**
     * Tab状态
     *
     * @see TabSelectedState Tab选中状态
     */
    sealed class TabState : PanelState {

        /**
         * 当前展示Tab
         *
         * @property page 页面类型
         * @property isDefault 是否是默认页
         * @property orderRule Tab排序规则
         */
        class TabSelectedState(
            val page: Int,
            val isDefault: Boolean,
            val isLocked: Boolean,
            val isNew: Boolean,
            val orderRule: Map<Int, Int>
        ) : TabState()

        /**
         * 获取当前Tab标签
         */
        fun getLevel(): String {
            /**
             * TabSelectedState is the only subtype, so a single branch is exhaustive.
             * Concatenating with the map gives text like "TAB:{currentTab=..., isDefault=true}".
             */
            return when(this) {
                is TabSelectedState -> "TAB:"+ buildMap {
                    // The page int is converted by GiftPage.convertPageTypeToChinese for display
                    // only. The raw page number is not included.
                    put("currentTab", GiftPage.convertPageTypeToChinese(this@TabState.page))
                    // isLocked, isNew and orderRule are left out of this text.
                    put("isDefault", this@TabState.isDefault)
                }
            }
        }

        companion object {

            /**
             * Nullable and starts null. This file never assigns or reads it.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

    /**
     * 礼物附加信息状态
     */
    sealed class ExtraInfoState : PanelState {

        /**
         * 空礼物附加信息
         */
        class EmptyExtraInfoState : ExtraInfoState()

        /**
         * 礼物附加信息
         *
         * @property giftExtrasMap 礼物附加信息
         */
        class GiftExtraMapState(val giftExtrasMap: Map<String, GiftExtraInfo>) : ExtraInfoState()

        /**
         * 获取当前礼物额外信息的状态
         */
        fun getLevel(): Map<String, GiftExtraInfo>? {
            /**
             * EmptyExtraInfoState gives null, while a GiftExtraMapState holding an empty map gives
             * that empty map, so the two cases stay distinct.
             */
            return when(this) {
                is GiftExtraMapState -> giftExtrasMap
                else -> null
            }
        }

        companion object {

            /**
             * Nullable and starts null. This file never assigns or reads it.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

    /**
     * 数据实体
     *
     * @param giftPages 分页
     * @param mGiftPanelMap 礼物数据
     * @param propPanels 道具数据
     * @param tabToPageMap Tab索引映射
     */
    data class GiftListData(
        val giftPages: List<GiftPage> = mutableListOf(),
        val mGiftPanelMap: Map<GiftPage, Map<Int, List<ItemBase<*>>>> = hashMapOf(),
        val propPanels: List<PropItem>? = null,
        val mGiftAllList: List<List<ItemBase<*>>> = mutableListOf(),
        val tabToPageMap: MutableMap<Int, Int> = hashMapOf(),
        val isSend: Boolean = false
    ) {

        /**
         * Replaces the data-class equality with an explicit comparison of all six properties, each
         * compared with ==.
         */
        override fun equals(other: Any?): Boolean {
            // The identity shortcut avoids comparing the nested maps and lists when both sides are
            // the same object.
            if (this === other) {
                return true
            }
            return when(other) {
                is GiftListData -> {
                    // propPanels uses nullable ==, so null and an empty list are not equal. A
                    // default GiftListData therefore differs from one built with propPanels =
                    // emptyList().
                    this.giftPages == other.giftPages &&
                            this.mGiftPanelMap == other.mGiftPanelMap &&
                            this.propPanels == other.propPanels &&
                            this.mGiftAllList == other.mGiftAllList &&
                            this.tabToPageMap == other.tabToPageMap &&
                            this.isSend == other.isSend
                }
                else -> {
                    // Any other type, including null, is unequal.
                    false
                }
            }
        }

        /**
         * Each field's hash is folded in with a multiplier of 31, in the same order that equals
         * compares them, so equal objects hash alike.
         */
        override fun hashCode(): Int {
            // For a default instance, the steps are: empty giftPages gives 1, then 31, 961, 29792
            // after the empty mGiftAllList adds 1, then 923552, and finally 28630112.
            var result = 0
            result = 31 * result + (this.giftPages?.hashCode() ?: 0)
            result = 31 * result + (this.mGiftPanelMap?.hashCode() ?: 0)
            // A null propPanels contributes 0 at this step.
            result = 31 * result + (this.propPanels?.hashCode() ?: 0)
            result = 31 * result + (this.mGiftAllList?.hashCode() ?: 0)
            result = 31 * result + (this.tabToPageMap?.hashCode() ?: 0)
            // isSend contributes 1 or 0 in the last position. For example, the default instance
            // with isSend = true hashes to 28630113.
            result = 31 * result + (if (isSend) 1 else 0)
            return result
        }

        override fun toString(): String {
            // Prints every field in declaration order. Large panel maps make this string long.
            return "GiftListData(" +
                    "giftPages=" + giftPages +
                    ", mGiftPanelMap=" + mGiftPanelMap +
                    ", propPanels=" + propPanels +
                    ", mGiftAllList=" + mGiftAllList +
                    ", tabToPageMap=" + tabToPageMap +
                    ", isSend=" + isSend +
                    ')'
        }

        companion object {

            /**
             * Nullable and starts null. This file never assigns or reads it.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

    /**
     * 礼物接收的用户列表实体
     *
     * @param groupShowInfo 分组详细信息
     * @param userList 主播列表
     */
    class GiftReceiverListData(
        val userList: List<User>,
        val groupShowInfo: GroupShow?
    ) {

        /**
         * Two instances are equal when their user lists and group info are equal by ==. The
         * identity check short-circuits this comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return when(other) {
                is GiftReceiverListData -> {
                    // Compares the list contents in order, so the same users in a different order
                    // are not equal.
                    this.userList == other.userList &&
                            this.groupShowInfo == other.groupShowInfo
                }
                else -> {
                    // Any other type, including null, is unequal.
                    false
                }
            }
        }

        /**
         * Uses the same fold as GiftListData. An empty user list with null groupShowInfo hashes to
         * 31 × 1 + 0 = 31.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (this.userList?.hashCode() ?: 0)
            result = 31 * result + (this.groupShowInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints both fields with the class name.
            return "GiftReceiverListData(" +
                    "userList=" + userList +
                    ", groupShowInfo=" + groupShowInfo +
                    ')'
        }

        companion object {

            /**
             * Nullable and starts null. This file never assigns or reads it.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

}
