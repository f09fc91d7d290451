/*
 * Lets a stamp-list response through only when its data is non-null; an empty stamp list still
 * passes.
 */
package app.live.toolbar

import app.live.room.model.StampListModel
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Predicate

  object NonEmptyResponseFilter : Predicate<ApiResponse<StampListModel>> {
    override fun test(response: ApiResponse<StampListModel>): Boolean {
      return response.data != null
    }
  }
