/*
 * Factory and event bridge for barrage features. Each provide method builds a new widget or dialog
 * on every call, and createBarrageContext builds a fresh BarrageDataContext. addBarrageToScreen
 * posts an event rather than drawing anything itself. Every method asks PatchProxy first; when it
 * reports support, the patched value is cast to the declared type and returned, and the default
 * construction is skipped.
 */
package com.bytedance.android.livesdk.interactivity.api

import android.app.Dialog
import android.content.Context
import androidx.annotation.Keep
import com.bytedance.android.livesdk.interactivity.barrage.widget.BarrageWidget
import com.bytedance.android.livesdk.interactivity.barrage.widget.CommentBarrageWidget
import com.bytedance.android.livesdk.interactivity.barrage.widget.LandscapeDanmakuBarrageWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.torlarex.widget.style.WidgetStyle
import app.barrage.gift.SendNormalBarrageEvent
import app.room.item.ItemFlags
import app.danmaku.data.BarrageDataContext
import app.live.barrage.setting.BarrageSettingDialog
import app.live.barrage.setting.BarrageSettingDialog2

@Keep
open class BarrageService : IBarrageService {
    override fun addBarrageToScreen(msg: WidgetStyle) {
        if (PatchProxy.proxy(
                arrayOf(msg),
                this,
                changeQuickRedirect,
                false,
                67231
            ).isSupported
        ) {
            return
        }
        // The WidgetStyle is wrapped in a SendNormalBarrageEvent and posted on the EventBus
        // instance. Subscribers to that event do the actual display.
        val normalBarrageEvent = SendNormalBarrageEvent(msg)
        EventBus.getInstance().post(normalBarrageEvent)
    }

    override fun createBarrageContext(): ItemFlags {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67234
        )
        // A new BarrageDataContext is returned where the interface declares ItemFlags.
        return if (proxy.isSupported) {
            proxy.result as ItemFlags
        } else BarrageDataContext()
    }

    override fun provideCommentBarrageWidget(): Widget {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67229
        )
        return if (proxy.isSupported) {
            proxy.result as Widget
        } else CommentBarrageWidget()
    }

    override fun provideLandscapeBarrageWidget(): Widget {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67228
        )
        // Each orientation gets its own widget class: CommentBarrageWidget for comments,
        // LandscapeDanmakuBarrageWidget for landscape, and BarrageWidget for portrait. All are
        // returned as plain Widget.
        return if (proxy.isSupported) {
            proxy.result as Widget
        } else LandscapeDanmakuBarrageWidget()
    }

    override fun providePortraitBarrageWidget(): Widget {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67233
        )
        return if (proxy.isSupported) {
            proxy.result as Widget
        } else BarrageWidget()
    }

    override fun provideVSLandscapeBarrageSettingDialog(context: Context): Dialog {
        val proxy = PatchProxy.proxy(
            arrayOf(
                context
            ),
            this,
            changeQuickRedirect,
            false,
            67232
        )
        // The landscape setting dialog is a plain Dialog built from the given context. The
        // portrait one below is a CommonDialogFragment created without a context, so the two
        // return types are shown through different mechanisms.
        return if (proxy.isSupported) {
            proxy.result as Dialog
        } else BarrageSettingDialog(context)
    }

    override fun provideVSPortraitBarrageSettingDialog(context: Context): CommonDialogFragment {
        val proxy = PatchProxy.proxy(
            arrayOf(
                context
            ),
            this,
            changeQuickRedirect,
            false,
            67230
        )
        return if (proxy.isSupported) {
            // BarrageSettingDialog2 takes no constructor argument, so the context parameter
            // reaches only PatchProxy.
            proxy.result as CommonDialogFragment
        } else BarrageSettingDialog2()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
