/*
 * Loads pages of album items and merges them into one stored album model. Each request posts a
 * DetailAlbumTask to TaskExecutor with the base class's handler. Each returned page arrives in
 * setData, which passes every item through AwemeManager, merges the page into the stored model by
 * mode, widens the cursor range and renumbers item positions. loadInitial starts loading;
 * loadPreviousList and loadMoreList do nothing until a model is stored. getItems and hasMore read
 * that stored model.
 */
package app.mix.request

import app.feed.AwemeManager
import app.feed.types.TaskExecutor
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.api.DetailAlbumModel
import kotlin.math.max
import kotlin.math.min

class MixListLoader2:BaseMixRequest<DetailAlbumModel>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** The merged album model: the model's data. */
    private var current: DetailAlbumModel?
        get() = data
        set(value) { data = value }

    /**
     * Runs the task asynchronously with a delay of 0; count defaults to 15 items per page.
     */
    private fun requestPage(id:String, offset: Int?,count:Int=15,type:Int) {
        if (PatchProxy.proxy(arrayOf(id, offset,count,type), this, changeQuickRedirect, false, 136325).isSupported) {
            return
        }
        TaskExecutor.instance.execute(
            handler,
            DetailAlbumTask(id, offset,count,type),
            0
        )
    }

    override fun checkParams(vararg params: Any?): Boolean {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped; the other overrides follow the same pattern.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 136327)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val len = params.size
        // Accepts only 2 or 3 arguments, so 1 or 4 arguments return false.
        return if (2 > len || 3 < len) false else true
    }

    override fun setData(result: DetailAlbumModel) {
        val albumList: DetailAlbumModel = result as DetailAlbumModel
        if (PatchProxy.proxy(arrayOf(albumList), this, changeQuickRedirect, false, 136331).isSupported) {
            return
        }
        empty = CollectionUtils.isEmpty(albumList.items)
        if (!empty) {
            val length: Int = albumList.items.size
            for (index in 0 until length) {
                // Each item is replaced in place by the instance AwemeManager returns, so the
                // merged list holds those instances.
                albumList.items[index] = AwemeManager.getInstance().updateAweme(albumList.items[index] as Aweme)
            }

            // 1: replace, 2: prepend older page, 4: append newer page
            when (this.mode) {
                1 -> {
                    current = albumList
                    (current as DetailAlbumModel).hasMore = albumList.hasMore
                }
                2 -> {
                    // The new page goes in front of the existing items. For example, a page [a, b]
                    // with stored [c, d] gives [a, b, c, d], which then becomes the stored list.
                    // hasMore is left unchanged in this mode.
                    albumList.items.addAll(getItems() ?: emptyList())
                    (current as DetailAlbumModel?)?.items = albumList.items

                }
                4 -> {
                    (current as DetailAlbumModel?)?.items?.addAll(albumList.items)
                    (current as DetailAlbumModel?)?.hasMore = albumList.hasMore
                }
            }
            // A stored minCursor of 0 is never lowered. Otherwise it takes the smaller value, so
            // stored 10 and page 5 give 5.
            if ((current as DetailAlbumModel?) == null || (current as DetailAlbumModel).minCursor != 0)
                (current as DetailAlbumModel?)?.minCursor = min((current as DetailAlbumModel).minCursor, albumList.minCursor)
            // A stored maxCursor of 0 is never raised. Otherwise it takes the larger value, so
            // stored 20 and page 30 give 30.
            if ((current as DetailAlbumModel?) == null || (current as DetailAlbumModel).maxCursor != 0) {
                (current as DetailAlbumModel?)?.maxCursor = max((current as DetailAlbumModel).maxCursor, albumList.maxCursor)
            }
            // Renumber positions over the merged list
            (current as DetailAlbumModel?)?.items?.let {
                item ->
                var position = 0
                for(aweme in item){
                    aweme as Aweme
                    // Positions run from 0 in list order, so a prepended page of 2 items moves
                    // each older item up by 2.
                    aweme.awemePosition = position
                    position++
                }
            }
        }else{
            (current as DetailAlbumModel?)?.hasMore = 0

        }
    }

    override fun getItems(): List<Aweme>? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136332)
        // Returns the stored model's own list, not a copy.
        return if (patchProxyResult.isSupported) patchProxyResult.result as MutableList<Aweme>? else (current as DetailAlbumModel?)?.items
    }

    override fun hasMore(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 136324)
        return if (patchProxyResult.isSupported) (patchProxyResult.result as Boolean) else {
            // True only when a model is stored and its hasMore flag is nonzero.
            if (current != null && ((current as DetailAlbumModel?)?.hasMore ?: 0) != 0) {
                true
            } else false
        }
    }

    override fun loadPreviousList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 136326).isSupported) {
            return
        }
        if (current == null) {
            return
        }
        // Only params[1] is read as the id; params[0] is ignored here.
        val uid = params[1] as String
        requestPage(uid, (current as DetailAlbumModel?)?.minCursor,15, 1)
    }

    override fun loadMoreList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 136328).isSupported) {
            return
        }
        if (current == null) {
            return
        }
        val aweme = params[1] as String
        // Requests the page after the newest loaded one, so a maxCursor of 30 gives offset 31.
        requestPage(aweme, ((current as DetailAlbumModel?)?.maxCursor ?: 0) + 1,15, 2)
    }

    override fun loadInitial(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 136329).isSupported) {
            return
        }
        // params[2], when given, is used directly as the offset and the page is requested with type 2.
        val aweme = params[1] as String
        // A missing third argument gives a null offset, with the default count of 15.
        val requestID = params.getOrNull(2) as Int?
        requestPage(aweme,
            requestID, type = 2
        )
    }


}
