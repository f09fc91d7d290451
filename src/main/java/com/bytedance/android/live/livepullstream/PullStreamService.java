package com.bytedance.android.live.livepullstream;

import app.core.ServiceLocator;
import app.stream.api.IPullStreamProvider;
import com.bytedance.android.live.livepullstream.api.IPullStreamService;
import live.player.PlayerDispatcher;

/**
 * The live SDK's pull-stream service; GarviNiaSDKContext creates it by name
 * (CLASS_PullStreamService) and it registers itself.
 */
public class PullStreamService implements IPullStreamService, IPullStreamProvider {

    public PullStreamService() {
        ServiceLocator.register(IPullStreamService.class, this);
    }

    @Override
    public Object getLivePlayerOptimizer() {
        return PlayerDispatcher.INSTANCE;
    }
}
