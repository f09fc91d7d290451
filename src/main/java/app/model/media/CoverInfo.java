package app.model.media;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** 封面信息
 */
public class CoverInfo implements Serializable {
    /**
     * 封面链接
     */
    @SerializedName("cover")
    public UrlModel cover;

    /**
     * 封面样式
     */
    @SerializedName("style")
    public long style;
}
