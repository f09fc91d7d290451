package fd.config;

/**
 * Supplies the fd monitor config; callers read it through getConfig.
 */
public interface FdConfigProvider {

    /**
     * Get the current fd monitor config.
     */
    FdConfig getConfig();
}
