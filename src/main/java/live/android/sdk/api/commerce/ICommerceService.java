package live.android.sdk.api.commerce;

/** The live-commerce service the room's end page asks whether full-featured live commerce is on. */
public interface ICommerceService {
    boolean isFullFeaturedLiveCommerce();
}
