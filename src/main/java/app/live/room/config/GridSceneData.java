/*
 * Holds a grid scene read by Gson: metadata, a layout config, a canvas and a list of VideoGrid
 * cells, each placed by its own coordinates.
 */
package app.live.room.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GridSceneData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("ver")
    public int version;
    @SerializedName("count")
    public long count;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("vendor")
    public String vendor;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("sub_scene")
    public int subScene;
    @SerializedName("style")
    public int style;
    @SerializedName("anchor_interact_info")
    public LayoutConfig anchorInteractInfo;
    @SerializedName("canvas")
    public GridCanvas canvas;
    @SerializedName("grids")
    public List<VideoGrid> grids;

    public GridCanvas getCanvas() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90019);
        if (proxyResult.isSupported) {
            return (GridCanvas) proxyResult.result;
        }
        // A missing canvas yields a new empty GridCanvas on each call. It is not stored, so
        // changes to it are lost and its width and height read as 0.
        return this.canvas == null ? new GridCanvas() : this.canvas;
    }
}
