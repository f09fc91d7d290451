/*
 * Registers itself with ServiceLocator as the mini-game initializer when it is constructed, and
 * its init step does nothing.
 */
package app.live.bridge2;

import com.bytedance.android.livehostapi.business.IHostWMiniGameInitializer;

import app.core.ServiceLocator;

public class MiniGameHostImpl implements IHostWMiniGameInitializer {
    public MiniGameHostImpl() {
        ServiceLocator.register(IHostWMiniGameInitializer.class, this);
    }

    @Override
    public void init() {

    }
}
