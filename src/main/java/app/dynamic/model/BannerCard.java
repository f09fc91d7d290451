package app.dynamic.model;

import app.live.model3.BannerInRoom;

/**
 * List item that carries one banner of the trend page (the first of the replay info's banners);
 * BannerDelegate shows its image and opens it on a tap.
 */
public class BannerCard extends BaseModel {

    public final BannerInRoom banner;

    public BannerCard(BannerInRoom banner) {
        this.banner = banner;
    }
}
