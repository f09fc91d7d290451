/*
 * Runnable that restarts an IpSettingsManager fetch when a delayed retry fires.
 */
package live.sdk.net;

public class RetryTask implements Runnable {
    public final IpSettingsManager manager;

    public RetryTask(IpSettingsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.fetchIpSettings();
    }
}
