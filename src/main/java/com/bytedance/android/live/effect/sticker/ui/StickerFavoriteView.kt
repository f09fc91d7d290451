/*
 * A favourite toggle built from an inflated layout with an icon and a tip text. Its child views
 * and both texts come lazily through provider objects. Clicks go to FavoriteClickListener and icon
 * state changes go to FavoriteImageCallback, each given this view. changeFavoriteStatus records
 * the new state for a non-null sticker and then runs the given callback.
 */
package com.bytedance.android.live.effect.sticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.live.recharge2.Sticker
import app.sticker.favorite.ui.FavoriteClickListener
import app.sticker.favorite.ui.FavoriteIconViewProvider
import app.sticker.favorite.ui.FavoriteImageCallback
import app.sticker.favorite.ui.FavoriteNormalTextProvider
import app.sticker.favorite.ui.FavoriteSelectedTextProvider
import app.sticker.favorite.ui.FavoriteTipViewProvider
import com.bytedance.android.live.effect.R
import com.meituan.robust.ChangeQuickRedirect

class StickerFavoriteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val tipTextView: TextView by lazy(FavoriteTipViewProvider(this))

    val favoriteImageView: StickerFavoriteImageView by lazy(FavoriteIconViewProvider(this))

    var sticker: Sticker? = null

    var isFavorite: Boolean = false

    val normalText: String by lazy(FavoriteNormalTextProvider(context))

    val selectedText: String by lazy(FavoriteSelectedTextProvider(context))

    var favoriteStatusListener: FavoriteStatusListener? = null

    init {
        // Inflation comes first; the lazy properties are first read on the next lines, after the
        // layout is in place.
        LayoutInflater.from(context).inflate(R.layout.garvinia_effect_dialog_favorite_layout, this)
        favoriteImageView.setOnStateChangeListener(FavoriteImageCallback(this))
        tipTextView.text = normalText
        setOnClickListener(FavoriteClickListener(this))
    }

    fun changeFavoriteStatus(sticker: Sticker?, isFavorite: Boolean, onChanged: () -> Unit) {
        // A null sticker leaves isFavorite unchanged and skips onChanged.
        if (sticker == null) {
            return
        }
        this.isFavorite = isFavorite
        onChanged()
    }

    interface FavoriteStatusListener {
        fun onFavoriteStatusChanged(sticker: Sticker?, isFavorite: Boolean)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
