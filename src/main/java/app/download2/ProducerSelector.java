/*
 * Chooses which resource producer serves a request. Each kind is built lazily once and cached in
 * static fields that all instances share. Null or preload requests get a producer wrapped in
 * SharedProducer, and all other requests get the plain wrapped producer. Both come from
 * createProducer, which asks the renderer service for a base producer.
 */
package app.download2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.component.GiftComponent;
import app.live.assets.policy.GiftRenderer;
import app.resource.CacheEntry;
import app.resource.ResourceStore;
import app.resource.path.PathResolver;
import app.resource.producer.Producer;
import app.resource.producer.ProducerProvider;
import app.resource.producer.ProducerWrapper;
import app.resource.producer.SharedProducer;

public class ProducerSelector implements ProducerProvider<String> {
    public static Producer<String> cachedProducer;
    public static Producer<String> plainProducer;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Producer<String> baseProducer;
    public GiftRenderer service;

    /**
     * createProducer dereferences service, so service must be non-null before a producer is first
     * built.
     */
    public ProducerSelector() {
        GiftComponent.createComponent().injectSendHelper(this);
    }

    @Override
    public Producer<String> getProducer(CacheEntry request, ResourceStore store) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, store}, this, changeQuickRedirect, false, 65979);
        if (proxy.isSupported) {
            return (Producer) proxy.result;
        }
        // The first request of each kind fixes that producer with its own store's path resolver,
        // and later stores' resolvers are not used for it. These static fields are checked and set
        // without locking.
        if (request == null || request.preload) {
            if (cachedProducer != null) {
                return cachedProducer;
            }
            cachedProducer = new SharedProducer(createProducer(store.pathResolver));
            return cachedProducer;
        }
        if (plainProducer != null) {
            return plainProducer;
        }
        plainProducer = createProducer(store.pathResolver);
        return plainProducer;
    }

    public final Producer<String> createProducer(PathResolver pathResolver) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pathResolver}, this, changeQuickRedirect, false, 65980);
        if (proxy.isSupported) {
            return (Producer) proxy.result;
        }
        // Each call replaces the static baseProducer, so it holds the base from the most recent
        // build.
        baseProducer = this.service.requestTexture(pathResolver);
        return new ProducerWrapper(baseProducer);
    }
}
