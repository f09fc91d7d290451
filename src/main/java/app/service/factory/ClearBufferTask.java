package app.service.factory;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The host that the monitor service factories are built around (HostSetup.AppHost is one); its
 * patch hook is consulted before each factory's default.
 */
public class ClearBufferTask {
    public static ChangeQuickRedirect changeQuickRedirect;
}
