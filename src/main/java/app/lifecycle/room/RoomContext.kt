/*
 * Holds the per-room state that layer code reaches through a LayerContext: the Android context
 * passed to the superclass, an optional DataCenter fixed at construction, a mutable liveSession
 * reference that starts null, and a FeatureRegistry of named layout-node kinds. The registry is
 * built once for each RoomContext. The attach and detach hooks inherited from LayerContext are
 * left empty, so attaching or detaching a RoomContext changes none of this state. FeatureRegistry
 * is a flat list of read-only properties, each a ParentKind or CustomParentKind made from a string
 * label; nothing in it registers, looks up or mutates those kinds.
 */
package app.lifecycle.room

import android.content.Context
import app.layer.LayerContext
import app.layer.core.CustomParentKind
import app.layer.core.ParentKind
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The class is open so room variants can subclass it; dataCenter is nullable, so anything that
 * reads room data through it must handle its absence.
 */
open class RoomContext(
    context: Context, val dataCenter: DataCenter?
) : LayerContext(context) {

    @JvmField
    var liveSession: LiveRoomViewModel? = null

    /**
     * Built when the context is constructed and never replaced, so all readers of one RoomContext
     * see the same registry instance for its whole lifetime.
     */
    val features = FeatureRegistry()

    /**
     * Attaching does nothing for this class; because overriding members stay open in Kotlin, a
     * subclass may override it again to add setup.
     */
    override fun onAttach() {}

    /**
     * Detaching likewise releases nothing, so liveSession and features are unchanged after a
     * detach.
     */
    override fun onDetach() {}

    /**
     * 直播间各区域对应的布局节点
     */
    class FeatureRegistry {
        /**
         * 拍摄道具
         */
        val `拍摄道具` = ParentKind("拍摄道具")

        /**
         * Like the other entries, this one passes a label equal to its own identifier, so the name
         * used in code and the string held by the kind read the same.
         */
        val `节目首播播放事件提供` = ParentKind("节目首播播放事件提供")

        val `节目首播消息通道切换服务` = ParentKind("节目首播消息通道切换服务")

        val `横屏互动组件` = ParentKind("横屏互动组件")

        val `横屏节目互动组件` = ParentKind("横屏节目互动组件")

        val `回溯录制` = ParentKind("回溯录制")

        val `录屏` = ParentKind("录屏")

        val `主播公益服务` = ParentKind("主播公益服务")

        val `火山打猴子` = ParentKind("火山打猴子")

        val `礼物` = ParentKind("礼物")

        val `通用的 lottie 动画` = ParentKind("通用的 lottie 动画")

        val `主播任务完成动画` = ParentKind("主播任务完成动画")

        val `观众端Toolbar` = ParentKind("观众端Toolbar")

        val `观众端媒体直播间Toolbar` = ParentKind("观众端媒体直播间Toolbar")

        val `主播端 Toolbar` = ParentKind("主播端 Toolbar")

        val `评论输入框` = ParentKind("评论输入框")

        val `语音评论响应点击事件外层容器` = ParentKind("语音评论响应点击事件外层容器")

        val `右侧外部卡片占位` = ParentKind("右侧外部卡片占位")

        val `售票讲解卡` = ParentKind("售票讲解卡")

        val `主播放映短视频` = ParentKind("主播放映短视频")

        /**
         * Only here do the label and the name differ: the label keeps 5.5 with a dot, while the
         * identifier uses an underscore because Kotlin on the JVM rejects a dot even inside
         * backticks.
         */
        val `通用的5_5层容器` = ParentKind("通用的5.5层容器")

        val `小程序游戏控制器` = ParentKind("小程序游戏控制器")

        val `录屏发布进度` = ParentKind("录屏发布进度")

        val `debug测试信息` = ParentKind("debug测试信息")

        val `水印` = ParentKind("水印")

        val `竖屏第一行` = ParentKind("竖屏第一行")

        val `竖屏第二行左侧发现区` = ParentKind("竖屏第二行左侧发现区")

        val `观众端更多直播入口` = ParentKind("观众端更多直播入口")

        val `主播端网络信号` = ParentKind("主播端网络信号")

        val `主播端竖屏第二行` = ParentKind("主播端竖屏第二行")

        val `竖屏的公屏区` = ParentKind("竖屏的公屏区")

        val `横屏的公屏服务组件` = ParentKind("横屏的公屏服务组件")

        val `横屏导航栏` = ParentKind("横屏导航栏")

        val `横屏左上角返回` = ParentKind("横屏左上角返回")

        val `横屏下的头部和底部的背景遮罩` = ParentKind("横屏下的头部和底部的背景遮罩")

        /**
         * 关注下移
         */
        val `关注下移` = ParentKind("关注下移")

        val `提词器` = ParentKind("提词器")

        val `竖屏右下banner` = ParentKind("竖屏右下banner")

        val `横屏右下banner` = ParentKind("横屏右下banner")

        val `竖屏短触运营区` = ParentKind("竖屏短触运营区")

        val `竖屏距离顶部布局的特殊控件` = ParentKind("竖屏距离顶部布局的特殊控件")

        val `横屏右上角活动Banner` = ParentKind("横屏右上角活动Banner")

        val `竖屏第四行` = ParentKind("竖屏第四行")

        val `抖音极速版任务` = ParentKind("抖音极速版任务")

        val `抖音极速版金币任务` = ParentKind("抖音极速版金币任务")

        val `裸眼3D特效` = ParentKind("裸眼3D特效")

        val `火山TopRank` = ParentKind("火山TopRank")

        val `观众端隐私信息` = ParentKind("观众端隐私信息")

        val `你画我猜场景预览流小窗` = ParentKind("你画我猜场景预览流小窗")

        val `小猫看播间` = ParentKind("小猫看播间")

        val `lynx测试` = ParentKind("lynx测试")

        val `懂车帝卡片相关` = ParentKind("懂车帝卡片相关")

        val `主播开播状态合规提醒` = ParentKind("主播开播状态合规提醒")

        val `全屏动画的Widget` = ParentKind("全屏动画的Widget")

        val `主播游戏` = ParentKind("主播游戏")

        val `观众端游戏` = ParentKind("观众端游戏")

        val `主播贴纸容器` = ParentKind("主播贴纸容器")

        val `观众端清屏之后的水印` = ParentKind("观众端清屏之后的水印")

        /**
         * Hyphens, spaces and full-width punctuation in these names are legal only because of the
         * backticks; the label string copies them unchanged.
         */
        val `直播间底部满意度问卷-清屏模式` = ParentKind("直播间底部满意度问卷-清屏模式")

        val `活动盛典通知` = ParentKind("活动盛典通知")

        val `世界横幅通知` = ParentKind("世界横幅通知")

        val `主播评论ping` = ParentKind("主播评论ping")

        val `横屏亮度和音量` = ParentKind("横屏亮度和音量")

        val `主播信息筛选器` = ParentKind("主播信息筛选器")

        val `横屏小左下角的 banner` = ParentKind("横屏小左下角的 banner")

        val `电商直播间横屏的小商品卡片` = ParentKind("电商直播间横屏的小商品卡片")

        val `横屏右上角 Toolbar` = ParentKind("横屏右上角 Toolbar")

        /**
         * 横屏锁屏
         */
        val `横屏锁屏` = ParentKind("横屏锁屏")

        val `点赞` = ParentKind("点赞")

        /**
         * 竖屏弹幕
         */
        val `竖屏弹幕` = ParentKind("竖屏弹幕")

        /**
         * 竖屏狂欢时刻弹幕
         */
        val `竖屏狂欢时刻弹幕` = ParentKind("竖屏狂欢时刻弹幕")

        /**
         * 拦截触摸事件
         */
        val `拦截触摸事件` = ParentKind("拦截触摸事件")

        /**
         * 返回上一个直播间套娃
         */
        val `返回上一个直播间套娃` = ParentKind("返回上一个直播间套娃")

        /**
         * The label repeats the full-width colon and enumeration comma exactly as they appear in
         * the name, so the two strings have to be edited together to stay identical.
         */
        val `粉丝团人气榜单：观众端飘心动画、人气王彩蛋动画` = ParentKind("粉丝团人气榜单：观众端飘心动画、人气王彩蛋动画")

        val `直播间吸底消息` = ParentKind("直播间吸底消息")

        /**
         * 入场动画
         */
        val `入场动画` = ParentKind("入场动画")

        val `小游戏直播间的 SEI 消息` = ParentKind("小游戏直播间的 SEI 消息")

        /**
         * This entry and the next are the only CustomParentKind instances in the registry; every
         * other entry is a plain ParentKind.
         */
        val `播放器的虚拟容器` = CustomParentKind("播放器的虚拟容器")

        val `播放器区域上下的阴影` = CustomParentKind("播放器区域上下的阴影")

        val `进度条区域` = ParentKind("进度条区域")

        val `全屏按钮` = ParentKind("全屏按钮")

        val `投屏` = ParentKind("投屏")

        val `竖屏流投屏` = ParentKind("竖屏流投屏")

        val `竖屏播控层显影控制` = ParentKind("竖屏播控层显影控制")

        val `竖屏播放器区域点击事件` = ParentKind("竖屏播放器区域点击事件")

        val `竖屏流投屏流蒙层` = ParentKind("竖屏流投屏流蒙层")

        val `投屏loading` = ParentKind("投屏loading")

        val `投屏入口` = ParentKind("投屏入口")

        /**
         * 视频ktv进度条
         */
        val `视频ktv进度条` = ParentKind("视频ktv进度条")

        /**
         * 歌房小卡片入口
         */
        val `歌房小卡片入口` = ParentKind("歌房小卡片入口")

        /**
         * 歌房推荐歌单卡片
         */
        val `歌房推荐歌单卡片` = ParentKind("歌房推荐歌单卡片")

        val `虚拟播放器下边缘到屏幕底部` = ParentKind("虚拟播放器下边缘到屏幕底部")

        /**
         * 付费演出-试看门票
         */
        val `付费演出-试看门票` = ParentKind("付费演出-试看门票")

        /**
         * 付费演出-金主助力票
         */
        val `付费演出-金主助力票` = ParentKind("付费演出-金主助力票")

        val `视屏流左下方电商容器` = ParentKind("视屏流左下方电商容器")

        val `横屏左下角电商容器` = ParentKind("横屏左下角电商容器")

        val `流底部面板打开服务` = ParentKind("流底部面板打开服务")

        val `流高度获取组件` = ParentKind("流高度获取组件")

        val `充值` = ParentKind("充值")

        val `直播间可见性范围历史拉取` = ParentKind("直播间可见性范围历史拉取")

        val `官方巡查员主播侧右上角widget` = ParentKind("官方巡查员主播侧右上角widget")

        val `首播中的定时关闭widget` = ParentKind("首播中的定时关闭widget")

        val `VS主播信息` = ParentKind("VS主播信息")

        val `VS选集入口` = ParentKind("VS选集入口")

        val `默认层` = ParentKind("默认层")

        val `通用弹窗` = ParentKind("通用弹窗")

        /**
         * 直播高光榜
         */
        val `直播高光榜` = ParentKind("直播高光榜")

        val `竖屏第三行` = ParentKind("竖屏第三行")

        val `视频ktv挑战` = ParentKind("视频ktv挑战")

        /**
         * The entries from here on use English identifiers, again with labels identical to their
         * names.
         */
        val widgetLoadTaskScheduler = ParentKind("widgetLoadTaskScheduler")

        val fullScreenPosition = ParentKind("fullScreenPosition")

        // Portrait areas whose views the portrait delegate fades and hides.
        val topViewFeature = ParentKind("topViewFeature")

        val middleViewFeature = ParentKind("middleViewFeature")

        val bottomViewFeature = ParentKind("bottomViewFeature")

        val chatViewFeature = ParentKind("chatViewFeature")

        val toolViewFeature = ParentKind("toolViewFeature")

        val filterViewFeature = ParentKind("filterViewFeature")

        val filterHideFeature = ParentKind("filterHideFeature")

        // Landscape areas whose views the landscape delegate shows, hides and slides.
        val header = ParentKind("header")

        val footer = ParentKind("footer")

        val bottom = ParentKind("bottom")

        val topBar = ParentKind("topBar")

        val right = ParentKind("right")

        val left = ParentKind("left")

        // Portrait elements whose views the portrait delegate registers and hides together.
        val primaryElement = ParentKind("primaryElement")

        val secondaryElement = ParentKind("secondaryElement")

        val firstSideElement = ParentKind("firstSideElement")

        val secondSideElement = ParentKind("secondSideElement")

        val thirdSideElement = ParentKind("thirdSideElement")

        val paidLiveElement = ParentKind("paidLiveElement")

        // Elements the portrait and landscape interaction delegates wrap (alpha follows the input
        // panel, hide-interaction hides on request) and the ones they show, hide or register.
        val alphaElement = ParentKind("alphaElement")

        val hideInteractionElement = ParentKind("hideInteractionElement")

        val landscapeAlphaElement = ParentKind("landscapeAlphaElement")

        val landscapeHideInteractionElement = ParentKind("landscapeHideInteractionElement")

        val landscapeToggleElement = ParentKind("landscapeToggleElement")

        /**
         * Like every entry, it is created eagerly along with the registry, so each kind exists as
         * soon as its RoomContext does.
         */
        val clearScreenElement = ParentKind("clearScreenElement")
    }
}
