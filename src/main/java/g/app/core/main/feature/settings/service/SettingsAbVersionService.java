package g.app.core.main.feature.settings.service;

/**
 * The settings config's AB version service (SettingsConfigProviderImpl hands it to the config);
 * the settings request asks it for nothing.
 */
public class SettingsAbVersionService {
}
