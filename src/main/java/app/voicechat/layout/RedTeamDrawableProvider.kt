/*
 * Singleton function object that fetches the red-team fight background drawable through
 * ScreenUtils2 on every invocation.
 */
package app.voicechat.layout

import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import com.bytedance.android.live.liveinteract.R

/** 红队背景 Drawable 提供器（对象单例） */
object RedTeamDrawableProvider : () -> Drawable {
    override fun invoke(): Drawable {
        return ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_team_fight_red_team)
    }
}
