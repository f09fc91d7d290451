package app.download.callback;

/**
 * Supplies app id, device id and update version to the download module.
 */
public interface AppInfoProvider {
    /**
     * 应用ID
     *
     * @return 应用ID
     */
    String getAppId();

    /**
     * 设备id
     *
     * @return 设备id
     */
    String getDeviceId();

    /**
     * 版本号
     *
     * @return 版本号
     */
    int getUpdateVersion();

}
