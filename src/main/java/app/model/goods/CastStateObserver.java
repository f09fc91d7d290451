package app.model.goods;

import java.io.Serializable;

/**
 * A product's live auction as the goods panel shows it (LiveAuctionInfo.toECPromotionAuctionInfo
 * builds it from the auction message): the current price and its label, the auction's status, the
 * page its button opens, the current top bidder and the button's text.
 */
public class CastStateObserver implements Serializable {
    private String productId;
    private long price;
    private String priceLabel;
    private int status;
    private String jumpUrl;
    private BidPanel currentUserInfo;
    private String buttonLabel;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public BidPanel getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(BidPanel currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }
}
