package app.action.core;

/**
 * The settings that ActionRouter hands along when it builds an Action.
 */
public interface SettingItem2 {
}
