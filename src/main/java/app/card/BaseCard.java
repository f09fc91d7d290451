/*
 * Base for message cards drawn from their own layout resource and banner image. These cards report
 * no user, are never anonymous and use a fixed background colour, and bindView is an empty hook.
 */
package app.card;

import android.content.Context;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

import app.live.message.BaseMessage;
import valvodor.model.RoomInfo;

/**
 * 消息卡片基类。
 */
public abstract class BaseCard<T extends BaseMessage> extends CardBase<T> {
    /**
     * Seeds badgeType with 1 through the constructor that does not call updateBadgeType, so these
     * cards never get the animated-badge check.
     */
    public BaseCard(T message) {
        super(message, 1);
    }

    public abstract int getLayoutRes();

    public abstract boolean isClickable();

    @Override
    public String getBackgroundColor() {
        return "#ff4e33";
    }

    public ImageModel getAvatar() {
        return null;
    }

    public ImageModel getBadgeImage() {
        return null;
    }

    public abstract ImageModel getBannerImage();

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    public void bindView(Context context, RoomInfo roomInfo) {
    }
}
