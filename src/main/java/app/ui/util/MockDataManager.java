package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keeps the mock domain that a local-test build reads from its mockFile.json at the live SDK's
 * delayed init.
 */
public class MockDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final MockDataManager INSTANCE = new MockDataManager();

    /** The mock domain, null until one is read. */
    public volatile String mockData;

    public static MockDataManager getInstance() {
        return INSTANCE;
    }
}
