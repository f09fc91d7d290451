/*
 * Contract for turning a Context into a device information string; DeviceInfoProvider implements
 * it.
 */
package app.download;

import android.content.Context;

public
interface DeviceInfoSource {

    String getDeviceInfo(Context context);
}
