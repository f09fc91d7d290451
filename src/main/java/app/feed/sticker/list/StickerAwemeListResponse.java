/*
 * Gson mapping of one page of sticker videos, on top of BaseResponse: the aweme list, an int
 * has_more flag, the cursor for the next page, a top flag and the request id rid.
 */
package app.feed.sticker.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.types.ModelField;

import java.util.List;

public class StickerAwemeListResponse extends BaseResponse {
    @SerializedName("aweme_list")
    @ModelField
    public List<Aweme> awemeList;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("is_top")
    public boolean isTop;  //是否置顶状态
    @SerializedName("rid")
    public String rid;
}
