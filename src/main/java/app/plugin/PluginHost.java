/*
 * Declares what a plugin host exposes: its route table, a replaceable config registry, the root
 * node and iteration over its nodes.
 */
package app.plugin;

import app.core.router.config.ConfigEntry;
import g.a.router.RouteTable;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 插件宿主接口
 */
public interface PluginHost {

    RouteTable getHost();

    void setRegistry(Map<String, TreeMap<Integer, ConfigEntry>> registry);

    Map<String, TreeMap<Integer, ConfigEntry>> getRegistry();

    PluginNode getRoot();

    Iterator<PluginNode> nodeIterator();
}
