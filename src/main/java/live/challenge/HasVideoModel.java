/*
 * Contract for types that can supply a VideoModel.
 */
package live.challenge;

import com.bytedance.android.live.base.model.media.VideoModel;

public interface HasVideoModel {
    VideoModel getVideoModel();
}
