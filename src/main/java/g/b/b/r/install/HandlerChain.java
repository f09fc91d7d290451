/*
 * Runs a fixed list of install interceptors one after another and calls the caller's Completion
 * after the last one. Each interceptor starts only when the previous one calls its Completion. The
 * constructor builds the list with LinkModeHandler first, so link_mode is written to the context
 * before AppInstallOptimiser runs. intercept starts at index 0, and runHandlerAt gives each
 * handler a Completion that re-enters runHandlerAt with index + 1.
 */
package g.b.b.r.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core2.downloader.api.interceptor.Completion;
import app.core2.downloader.api.interceptor.Interceptor;
import app.core2.downloader.impl.model.AdContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理链
 */
public class HandlerChain implements Interceptor {

    public static volatile HandlerChain instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Interceptor> handlers;

    public HandlerChain() {
        handlers = new ArrayList<>();
        handlers.add(new LinkModeHandler());
        handlers.add(new AppInstallOptimiser());
    }

    @Override
    public void intercept(AdContext adContext, Completion completion) {
        if (PatchProxy.proxy(new Object[]{adContext, completion}, this, changeQuickRedirect, false, 124047).isSupported) {
            return;
        }
        // A null context or an empty list finishes at once, without running any handler.
        if (adContext == null || handlers.size() == 0) {
            completion.complete();
            return;
        }

        runHandlerAt(adContext, 0, completion);
    }

    public final void runHandlerAt(AdContext adContext, int index, Completion completion) {
        if (PatchProxy.proxy(new Object[]{adContext, Integer.valueOf(index), completion}, this, changeQuickRedirect,
                false, 124048).isSupported) {
            return;
        }
        // Example with two handlers: index 0 runs LinkModeHandler, index 1 runs
        // AppInstallOptimiser, and index 2 equals the size, so the outer Completion is called. A
        // negative index also completes.
        if (index == handlers.size() || index < 0) {
            completion.complete();
            return;
        }

        Interceptor handler = handlers.get(index);
        // A handler that never calls complete stalls the chain. Calling it twice runs every
        // following handler twice.
        handler.intercept(adContext, new Completion() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void complete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124045).isSupported) {
                    return;
                }
                int next = index + 1;
                HandlerChain chain = HandlerChain.this;
                if (!PatchProxy.proxy(new Object[]{chain, adContext, Integer.valueOf(next), completion}, null,
                        HandlerChain.changeQuickRedirect, true, 124049).isSupported) {
                    chain.runHandlerAt(adContext, next, completion);
                }
            }
        });
    }
}
