/*
 * Holds the VS layer tags in one Kotlin object, whose property initializers and init blocks run
 * once, in source order, on first access. Each stored property is a ParentKind built from a label
 * string, except virtualPlayerAnchor, which is a CustomParentKind. The init blocks build further
 * ParentKind instances between the stored ones, so those constructors run at fixed points in that
 * sequence. Tags marked @JvmField are static fields to Java callers, and the rest are reached
 * through generated getters on the object's instance.
 */
package app.live.vs.layer

import app.layer.core.CustomParentKind
import app.layer.core.ParentKind

object VsLayerConstants {

    @JvmField
    val layerTag01 = ParentKind("VS竖屏的更多精彩")
    @JvmField
    val layerTag02 = ParentKind("VS的竖屏Toolbar")
    @JvmField
    val layerTag03 = ParentKind("VS的竖屏Toolbar录播")
    @JvmField
    val layerTag04 = ParentKind("VS横屏顶部toolbar")
    @JvmField
    val layerTag05 = ParentKind("VS横屏底部toolbar")
    val layerTag06 = ParentKind("VS竖屏交互区")
    val layerTag07 = ParentKind("高光时刻服务")
    val layerTag08 = ParentKind("只看Ta进度控制服务")
    val layerTag09 = ParentKind("定时关闭服务")
    val layerTag10 = ParentKind("流底部面板")
    val layerTag11 = ParentKind("话题详情页")

    // 仅构造实例，不保留引用
    init {
        // These two instances are built after layerTag11 and before layerTag12. Moving this block
        // reorders the constructor calls.
        ParentKind("直播和首播清晰度切换服务")
        ParentKind("录播清晰度切换服务")
    }

    val layerTag12 = ParentKind("VS弹幕")
    val layerTag13 = ParentKind("VS横屏弹幕输入栏")
    val layerTag14 = ParentKind("VS竖屏弹幕输入栏")
    val layerTag15 = ParentKind("VS的竖屏评论栏")

    init {
        ParentKind("VS切横屏引导")
    }

    val layerTag16 = ParentKind("VS横屏锁屏引导")
    val followLayerTag = ParentKind("关注下移")
    val layerTag18 = ParentKind("VS观众操作区")
    val baseLayerTag = ParentKind("播控层")

    init {
        ParentKind("vs锁链直播间")
    }

    val layerTag20 = ParentKind("进度记忆与同步")
    val layerTag21 = ParentKind("VS礼物")
    val layerTag22 = ParentKind("充值")
    val layerTag23 = ParentKind("播放器可见性控制")
    val layerTag24 = ParentKind("播放器上下侧阴影")

    /**
     * This is the only CustomParentKind among the properties; all its neighbours are plain
     * ParentKind.
     */
    val virtualPlayerAnchor = CustomParentKind("VS 虚拟播放器")
    val layerTag25 = ParentKind("VS 虚拟播放器下边缘到屏幕底部")

    val layerTag26 = ParentKind("VS竖屏第一行（导航栏）")
    val layerTag27 = ParentKind("VS竖屏第二行（主播信息、短触、banner）")

    val layerTag28 = ParentKind("VS横屏第一行（导航栏）")

    val layerTag29 = ParentKind("VS短触区动画层")

    init {
        ParentKind("VS短触区服务控件")
    }

    val layerTag30 = ParentKind("VS EndWidget，用来监听Widget的全部加载")

    val layerTag31 = ParentKind("VS播放事件通知")
    val layerTag32 = ParentKind("VS回溯消息管理")
    val layerTag33 = ParentKind("横屏的消息")
    val layerTag34 = ParentKind("VS点赞")

    init {
        ParentKind("VS付费阻断界面")
    }

    val layerTag35 = ParentKind("VS手势")
    val layerTag36 = ParentKind("VS HDR")

    init {
        ParentKind("VS HDR控制层")
    }


    val layerTag37 = ParentKind("暂停广告banner")
    val activityInteractionLayerTag = ParentKind("活动交互")

    val recordLayerTag = ParentKind("录屏")
    val layerTag40 = ParentKind("右下角组件")
    val layerTag41 = ParentKind("通用的5.5层容器")
    val layerTag42 = ParentKind("盛典触达奖励")

    val layerTag43 = ParentKind("右侧外部卡片占位")
    val layerTag44 = ParentKind("通用的 lottie 动画")
    val layerTag45 = ParentKind("debug测试信息")

    val layerTag46 = ParentKind("录屏发布进度")
    val layerTag47 = ParentKind("投屏")

    val layerTag48 = ParentKind("VS横屏手势")
    val layerTag49 = ParentKind("VS竖屏播控手势")
    val layerTag50 = ParentKind("VS全局型服务")
    val layerTag51 = ParentKind("竖屏锁屏")
    val layerTag52 = ParentKind("竖屏抽屉手势引导")
    val layerTag53 = ParentKind("竖屏多机位列表")
    /**
     * This is the last initializer, so any property added below it runs after every tag above.
     */
    val layerTag54 = ParentKind("VS水印")


}
