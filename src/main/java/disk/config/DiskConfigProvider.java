package disk.config;

/**
 * DiskConfig provider.
 */

public interface DiskConfigProvider {

    /**
     * Get the current disk config.
     */
    DiskConfig getConfig();
}
