package app.vehicle;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The reader of the car's VIN; IotCheckTask reads the VIN from BaseApplication.getVIN() unless a
 * patch takes over here.
 */
public final class VinProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private VinProvider() {
    }
}
