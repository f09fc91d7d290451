package app.episode.select

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 剧集列表的不同显示样式
 */
interface EpisodeLayoutStrategy {
    /**
     * 创建布局管理器
     */
    fun createLayoutManager(): RecyclerView.LayoutManager

    /**
     * 创建布局装饰器，调整item间距
     */
    fun createItemDecoration(): RecyclerView.ItemDecoration

    /**
     * 创建Adapter配合RecyclerView展示数据列表
     * @param onClickEpisodeItemCallback item点击事件回调方法
     */
    fun createAdapter(onClickEpisodeItemCallback: (v: View, data: EpisodeItem) -> Unit): ListAdapter<EpisodeItem, EpisodeViewHolder>
}
