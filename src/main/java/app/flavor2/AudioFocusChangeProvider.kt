/*
 * Builds a FlavorItem recording that playback paused without audio focus should resume once focus
 * returns, if the last focus request was delayed. A supported Robust patch result is returned
 * instead.
 */
package app.flavor2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import live.util2.LiveUtils

object AudioFocusChangeProvider : () -> FlavorItem{
	const val NAME = "AudioFocusChangeProvider"

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): FlavorItem {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134452)
		if (result.isSupported) {
			return result.result as FlavorItem
		}
		// The target class name comes from LiveUtils.buildClassName, given AudioManagerHelper and
		// the literal suffix $1.
		return FlavorItem("本身暂停，无音频焦点，且上一次音频焦点申请结果是delay，那么焦点恢复后应该播放", LiveUtils.buildClassName(AudioManagerHelper::class.java, StringBuilder(), "\$1"), "onAudioFocusChange")
	}
}
