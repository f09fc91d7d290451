/*
 * Declares the operations for a banner made of left, right and canvas HSImageViews. bindImages
 * supplies the views, bindItem takes a VoiceLiveTheme with an animate flag and an optional
 * ImageModel, and isSameItem compares two themes.
 */
package app.live.banner

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import app.live.model3.VoiceLiveTheme

interface BannerImageController {
	fun leftImage(): HSImageView
	fun bindImages(
		leftView: HSImageView,
		rightView: HSImageView,
		canvasView: HSImageView
	)

	fun rightImage(): HSImageView
	fun isSameItem(oldTheme: VoiceLiveTheme, newTheme: VoiceLiveTheme): Boolean
	fun bindItem(
		theme: VoiceLiveTheme,
		animate: Boolean,
		image: ImageModel?,
	)

	fun hide()
	fun show()
}
