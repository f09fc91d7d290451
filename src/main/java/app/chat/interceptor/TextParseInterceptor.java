/*
 * Holds back chat messages whose rich text carries images until those images are preloaded, then
 * lets processing resume. intercept passes a message straight on through the chain's proceed when
 * it has no kind, no rich text or no collected images; otherwise it starts a preload and returns
 * true at once. Each preload outcome logs and calls resumeIntercept, which schedules a
 * ResumeConsumer for the same context and message. Every method first asks the patch proxy, and a
 * supported patch replaces its body and result.
 */
package app.chat.interceptor;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ImagePreloader;
import app.logging.LogUtils;
import app.common.util.rx.RxTransformers;
import app.live.room.chat.RichText;
import app.live.text2.TextPieceHelper;
import app.model.item.MessageItem;

import io.reactivex.Observable;

public class TextParseInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean intercept(Context2 context, MessageItem message) {
        // When the patch proxy reports a supported patch, its result is returned and nothing below
        // runs.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 68950);
        if (patch.isSupported) {
            return (boolean) patch.result;
        } else if (message != null && message.messageKind != null) {
            RichText spannable = message.messageKind.richText;
            if (spannable == null) {
                return ((InterceptorChain)context).proceed(message);
            } else if (Lists.isEmpty(TextPieceHelper.collectImages(spannable))) {
                return ((InterceptorChain)context).proceed(message);
            } else {
                // 文本中含有图片时，先下载图片，下载结束后再继续处理消息
                LogUtils.debug("TextParseInterceptor", "intercept message due to downloading img");
                ImagePreloader imagePreloader = new ImagePreloader();
                // The anonymous listener captures context and message, so the resume step works on
                // the same pair after intercept has already returned.
                imagePreloader.preloadImages(TextPieceHelper.collectImages(spannable), new ImagePreloader.PreloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAllLoaded() {
                        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68946);
                        if (!patch.isSupported) {
                            LogUtils.debug("TextParseInterceptor", "download image success");
                            TextParseInterceptor.resumeIntercept(TextParseInterceptor.this, context, message);
                        }
                    }

                    @Override
                    public void onCancelled() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68948).isSupported) {
                            LogUtils.error("TextParseInterceptor", "download image failed");
                            // Cancellation resumes exactly as success does, so the message takes
                            // the same path whether or not its images arrived.
                            TextParseInterceptor.resumeIntercept(TextParseInterceptor.this, context, message);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68947).isSupported) {
                            LogUtils.error("TextParseInterceptor", "download image timeout");
                            TextParseInterceptor.resumeIntercept(TextParseInterceptor.this, context, message);
                        }
                    }

                });
                // Returning true leaves the message's further handling to the listener callbacks.
                return true;
            }
        } else {
            return ((InterceptorChain)context).proceed(message);
        }
    }

    /**
     * Static, with the interceptor passed in, so the listener can call it; it checks the patch
     * proxy twice, once as a static call and once for the instance.
     */
    public static void resumeIntercept(TextParseInterceptor interceptor, Context2 context, MessageItem message) {
        if (!PatchProxy.proxy(new Object[]{interceptor, context, message}, null, changeQuickRedirect, true, 68951).isSupported) {
            if (interceptor == null) {
                // Throwing null raises a NullPointerException.
                throw null;
            } else if (!PatchProxy.proxy(new Object[]{context, message}, interceptor, changeQuickRedirect, false, 68952).isSupported) {
                // just(0) emits a single value, used only to run ResumeConsumer on the schedulers
                // that applySchedulers sets.
                Observable.just(0).compose(RxTransformers.applySchedulers()).subscribe(new ResumeConsumer(interceptor, context, message));
            }
        }
    }
}
