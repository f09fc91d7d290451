/*
 * Turns a source or a ready config into an Intent for ImmersiveVideoActivity and starts it.
 * launch(source, ...) builds the config through newImmersiveConfig, then hands it to
 * launch(config, context), which starts the Intent made by buildIntent. createIntent returns such
 * an Intent without starting it. Methods that consult PatchProxy return early with the patch's
 * outcome when one applies.
 */
package theater.immersive

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.thread2.ForegroundTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.theater.ui.ImmersiveVideoActivity

object Launcher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * context defaults to ForegroundTracker.getContext(), evaluated on each call. When it is not
     * an Activity, buildIntent adds FLAG_ACTIVITY_NEW_TASK.
     */
    fun launch(
        clickFrom: ImmersiveSource,
        enterFrom: String? = null,
        enterSource: String? = null,
        tabName: String? = null,
        context: Context = ForegroundTracker.getContext()
    ) { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(clickFrom, enterFrom, enterSource, tabName, context), this, changeQuickRedirect, false, 140888);
        if (patchRedirect.isSupported) {
            // A patch took over, so nothing is launched here.
            return
        } else {
            launch(clickFrom.newImmersiveConfig(enterFrom, enterSource, tabName), context)
        }


    }

    fun launch(config: ImmersiveConfig, context: Context) { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(config, context), this, changeQuickRedirect, false, 140885);
        if (patchRedirect.isSupported) {
            return
        } else {
            context.startActivity(buildIntent(config, context))
        }
    }

    /**
     * The intent that opens the immersive player for [clickFrom] (for example a deep link's album),
     * from the current context; the caller starts it.
     */
    @JvmStatic
    fun createIntent(clickFrom: ImmersiveSource, enterFrom: String?): Intent =
        buildIntent(clickFrom.newImmersiveConfig(enterFrom, null, null), ForegroundTracker.getContext())

    /**
     * Also used directly by createIntent, which has no patch check of its own.
     */
    fun buildIntent(config: ImmersiveConfig, context: Context): Intent { val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(config, context), this, changeQuickRedirect, false, 140889);
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Intent
        } else {
            val intent = Intent(context, ImmersiveVideoActivity::class.java)
            if (context !is Activity) { // 非 Activity 的 context 启动时需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // At most one of these three payloads is non-null for a given source. albumId is not
            // written as its own extra.
            intent.putExtra("album_info_struct", config.albumInfoStruct)
            intent.putExtra("episode_aweme", config.episodeAweme)
            intent.putExtra("long_video_history", config.longVideoHistory)

            // The source goes in whole as a Serializable, so the activity can tell which subtype
            // opened it and, for a deep link, read its album id.
            intent.putExtra("click_from", config.clickFrom)
            intent.putExtra("enter_from", config.enterFrom)
            intent.putExtra("enter_source", config.enterSource)
            intent.putExtra("tab_name", config.tabName)
            return intent
        }


    }
}
