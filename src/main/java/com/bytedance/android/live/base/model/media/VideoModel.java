package com.bytedance.android.live.base.model.media;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * The video of a live feed item (live.challenge.HasVideoModel): its cover image, which the drawer
 * feed preloads with the item.
 */
public class VideoModel {
    public ImageModel coverModel;

    public ImageModel getCoverModel() {
        return coverModel;
    }
}
