// Stand-in for the hybrid-container SDK's settings cache, which KitEnvironment.Builder holds; nothing
// in the app reads it, so it carries no members.
package bullet.model

class SettingsCache
