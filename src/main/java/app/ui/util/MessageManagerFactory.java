package app.ui.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.Configuration;
import com.ss.ugc.live.sdk.message.interfaces.ILogger;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.message.http.HttpMessageClient;
import g.a.a.a.w2.interceptor.CurrentUserMessageFilter;
import g.a.a.a.w2.interceptor.CurrentUserMessageInterceptor;
import g.a.a.a.w2.interceptor.RoomMessageFilter;
import g.a.a.a.w2.message.JsonMessageConverter;

public class MessageManagerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IMessageManager create(Context context, LiveRoomConfig config) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, config}, null, changeQuickRedirect, true, 85960);
        if (patchProxyResult.isSupported) {
            return (IMessageManager) patchProxyResult.result;
        }
        Configuration configuration = new Configuration()
                .setMessageConverter(new JsonMessageConverter())
                .addInterceptor(new RoomMessageFilter(config.roomId))
                .addInterceptor(new CurrentUserMessageInterceptor())
                .addInterceptor(new CurrentUserMessageFilter())
                .setAnchor(false)
                .setHttpClient(new HttpMessageClient(config.roomId));
        if (!config.logEnabled) {
            configuration.setLogger(new ILogger() {
                @Override
                public void log(String tag, String message) {
                }

                @Override
                public boolean supportDebugInfo() {
                    return false;
                }
            });
        }
        return new MessageManager(configuration);
    }
}
