/*
 * Kept service contract through which the drawer feed gets two things: a search view holder for
 * Room items, built from a parent, data source and listener, and an optional list decoration.
 */
package com.bytedance.android.livesdk.chatroom.drawer

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.layout4.BaseViewHolder
import app.live.Marker
import app.live.drawer.data.DrawerDataSource
import app.live.drawer.data.DrawerListener

@Keep
interface IDrawerFeedService : Marker {

    fun provideSearchNewViewHolder(parent: ViewGroup, dataSource: DrawerDataSource, listener: DrawerListener): BaseViewHolder<Room?>

    /**
     * Nullable return: an implementation may supply no decoration at all.
     */
    fun provideItemDecoration(): RecyclerView.ItemDecoration?

}
