/*
 * Hosts the PK result layout, which is inflated into this view at construction. Its
 * `CompositeDisposable` is disposed when the view is detached from the window. Child views are
 * found through a lazily built id-to-view cache. The companion's `isTeamPkState` checks the shared
 * holder's `pkMode` against two values.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ScreenUtils2
import live.base.robust.link.LinkCrossRoomDataHolder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable

class PkResultLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val cornerRadius: Float = ScreenUtils2.dpToPx(16f)

    //region ###########lifecycle start############
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_result, this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once the `CompositeDisposable` is disposed, anything later added to it is disposed right
        // away, so nothing added after detaching stays subscribed.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private var disposables: CompositeDisposable = CompositeDisposable()
    //endregion

    //region ###########Util start############

    private fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null reads back as a miss, so ids that are not found are looked up again on
        // each call.
        var cachedView = viewCache!![resId]
        if (cachedView == null) {
            cachedView = findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }

    private var viewCache: HashMap<Int, View>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * True only when the holder's `pkMode` equals 7 or 8; the singleton is fetched once for
         * each comparison.
         */
        fun isTeamPkState() = LinkCrossRoomDataHolder.getInstance().pkMode == 7
                || LinkCrossRoomDataHolder.getInstance().pkMode == 8
    }
    //endregion

}
