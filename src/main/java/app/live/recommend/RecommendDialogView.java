/*
 * Declares the view hooks the recommend presenter calls to show ceremony messages and recommended
 * users.
 */
package app.live.recommend;

import app.live.banner.LiveWidgetHost;
import app.live.message.CeremonyMessage;
import app.live.message.RecommendUserMessage;

/**
 * 推荐和宣传的显示入口
 */
public interface RecommendDialogView extends LiveWidgetHost {

    void showCeremonyMessage(CeremonyMessage ceremonyMessage);

    void showRecommendUser(RecommendUserMessage recommendUserMessage);

}
