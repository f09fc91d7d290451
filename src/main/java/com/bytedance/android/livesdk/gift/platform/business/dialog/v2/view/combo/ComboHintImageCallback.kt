/*
 * Listens for a combo hint image load and reacts to the result. On failure it shows the combo
 * count container again. On success it sizes the special image to the hint height while keeping
 * the bitmap's aspect ratio. It then tilts the image, plays the view's special animation in hint
 * mode, and reports gift exposure.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R

import app.gift.message2.GiftDataListResponse
import app.gift.message2.GiftHintInfo
import app.gift.message3.GiftReporter
import app.common.util.ImageLoader2.ImageLoadListener

import java.util.Random

class ComboHintImageCallback(
    private val giftData: GiftDataListResponse,
    private val hintInfo: GiftHintInfo,
    private val comboView: ComboProgressAnimationView,
    position: Int
) : ImageLoadListener {
    override fun onLoadFailed(model: ImageModel?, e: Exception?) {
        comboView.findViewById<ConstraintLayout>(R.id.combo_count_container)?.visibility =
            View.VISIBLE
    }

    override fun onLoadSuccess(
        model: ImageModel?,
        width: Int,
        height: Int,
        isAnimatable: Boolean
    ) {
        if (comboView.findViewById<HSImageView>(R.id.special_combo_iv)?.layoutParams is ViewGroup.LayoutParams) {
            // The width-to-height ratio keeps the shape when the height is fixed. For example, a
            // 200x100 bitmap gives a ratio of 2, so an 80 px height becomes a 160 px width.
            val ratio = 1f * width / height
            val layoutParams = comboView.findViewById<HSImageView>(R.id.special_combo_iv)?.layoutParams
            layoutParams?.height = comboView.context.resources.getDimension(
                R.dimen.garvinia_gift_combo_hint_view_height
            ).toInt()
            if (layoutParams != null) {
                layoutParams.width = (layoutParams.height * ratio).toInt()
            }
            comboView.findViewById<HSImageView>(R.id.special_combo_iv)?.layoutParams = layoutParams
        }
        // The tilt is -5 or +5 degrees, chosen by whether a random value from 0 to 9 is even.
        val offset = if (Random().nextInt(10) % 2 == 0) {
            -5.0f
        } else {
            5.0f
        }
        comboView.findViewById<HSImageView>(R.id.special_combo_iv)?.rotation = offset
        comboView.playSpecialComboAnimation(true)

        // The last flag is true when this hint is the final entry of the gift's list; indexOf
        // finds the first equal entry.
        GiftReporter.reportGiftExposure(comboView.getGift(), hintInfo.leftGiftCount, giftData.dataList.indexOf(hintInfo) == giftData.dataList.size - 1)
    }

    override fun onLoadStart(imageModel: ImageModel?) {
    }
}
