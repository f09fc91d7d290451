package app.model.goods;

import com.bytedance.android.ec.model.ECUrlModel;

import java.io.Serializable;

/**
 * A bidder of a live auction as the goods panel shows it: name and picture
 * (LiveAuctionInfo.LiveAuctionUserInfo.toCurrentUser builds it).
 */
public class BidPanel implements Serializable {
    private String userName;
    private ECUrlModel userPic;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ECUrlModel getUserPic() {
        return userPic;
    }

    public void setUserPic(ECUrlModel userPic) {
        this.userPic = userPic;
    }
}
