/*
 * Declares what the patch manager needs from its host: an enabled switch, the application, an
 * update version code, a channel and a network request call.
 */
package app.frankie;

import android.app.Application;

import com.bytedance.common.utility.NetworkUtils;

import java.io.IOException;

public interface FrankieConfig {
    boolean isEnabled();

    // 获取应用的Application
    Application getApplication();

    String getUpdateVersionCode();

    // 获取当前所处渠道
    String getChannel();

    String request(int method, String url, byte[] data, NetworkUtils.CompressType compressType, String header) throws IOException;

}
