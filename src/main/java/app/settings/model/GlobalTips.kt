package app.settings.model

/**
 * The "global_tips" setting, read with Gson from the settings JSON. Nothing in the app reads a
 * field of it yet, so it carries none.
 */
class GlobalTips
