/*
 * Routes an in-room banner to one of three destinations chosen by its actionType. Type 2 builds a
 * URL with a first-consume flag and the caller's params, then posts it as an OpenUrlEvent on the
 * event bus. Type 3 opens schemaUrl as a full-screen web page titled with the banner title. Any
 * other value appends the title to schemaUrl and passes the resulting Uri to the live action
 * handler. Services come from ServiceLocator, and a Robust patch can take over the call first.
 */
package app.gift.panel;

import android.content.Context;
import android.net.Uri;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.user.model2.GradeDetail;
import app.net.url.UrlBuilder;
import app.live.model3.BannerInRoom;
import app.events.EventBus;
import app.live.events.OpenUrlEvent;

import java.util.Iterator;
import java.util.Map;

public class GiftActionDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void dispatchAction(Context context, BannerInRoom bannerInRoom, Map<String, Object> params) {
        // The method is static, so null is passed as the receiver; a supported patch result skips
        // the whole method.
        if (PatchProxy.proxy(new Object[]{context, bannerInRoom, params}, null, changeQuickRedirect, true, 61366).isSupported) {
            return;
        }
        int i = bannerInRoom.actionType;
        if (i != 2) {
            if (i != 3) {
                // Fallback for every actionType other than 2 and 3, such as 0 or 1.
                UrlBuilder urlBuilder = new UrlBuilder(bannerInRoom.schemaUrl);
                urlBuilder.addString("title", bannerInRoom.title);
                Uri parse = Uri.parse(urlBuilder.build());
                ILiveActionHandler iLiveActionHandler = ServiceLocator.getService(ILiveActionHandler.class);
                iLiveActionHandler.handle(context, parse);
                return;
            }
            IBrowserService iBrowserService = ServiceLocator.getService(IBrowserService.class);

            iBrowserService.buildFullScreenWebPage(context, bannerInRoom.schemaUrl).setTitle(bannerInRoom.title).openFullScreen();
        } else {
            UrlBuilder urlBuilder2 = new UrlBuilder(bannerInRoom.schemaUrl);
            IUserService iUserService = ServiceLocator.getService(IUserService.class);

            GradeDetail userHonor = iUserService.user().getCurrentUser().getUserHonor();
            boolean hasHonorLevel = true;
            // A missing honor or a level of 0 or below marks a first-time consumer and sends
            // is_first_consume=1. For example, level 3 gives 0.
            if (userHonor == null || ((GradeDetail) userHonor).level <= 0) {
                hasHonorLevel = false;
            }
            urlBuilder2.addString("is_first_consume", String.valueOf(hasHonorLevel ? 0 : 1));
            // Each entry is added as a query string through its value's toString, after the
            // first-consume flag; a null or empty map adds nothing.
            if (params != null && params.size() > 0) {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry)iterator.next();
                    urlBuilder2.addString(entry.getKey(), entry.getValue().toString());
                }
            }

            int width = bannerInRoom.width;
            int height = bannerInRoom.height;
            // The banner's width and height go into the event along with the built URL and the
            // source label banner.
            OpenUrlEvent event = new OpenUrlEvent(urlBuilder2.build(), "banner", 17, width, height, 2);
            EventBus.getInstance().post(event);
        }
    }
}
