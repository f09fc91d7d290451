package app.plugin;

/**
 * 插件 Object
 *
 */
public interface PluginNode {
}
