package app.bridge.jsb;

import java.util.Map;

import jsbridge.module.HybridHandler;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.CommandMethod;

/**
 * A JS bridge namespace that the host adds to the SDK's web and Lynx containers
 * (ILiveService.addExternalJsBridgeFactory): it carries the namespace's name and hands the
 * containers the adapters, providers and handlers of the host's registry.
 */
public class ExternalJsBridgeFactory extends ComponentRegistry {
    public final String bridgeName;
    public final ComponentRegistry registry;

    public ExternalJsBridgeFactory(String bridgeName, ComponentRegistry registry) {
        this.bridgeName = bridgeName;
        this.registry = registry;
    }

    @Override
    public Map<String, HybridHandler> getAdapters(JsbHost manager) {
        return registry.getAdapters(manager);
    }

    @Override
    public Map<String, BaseHybridHandler.BridgeHandlerFactory> getProviders(JsbHost manager) {
        return registry.getProviders(manager);
    }

    @Override
    public Map<String, CommandMethod<?, ?>> getHandlers(JsbHost manager) {
        return registry.getHandlers(manager);
    }
}
