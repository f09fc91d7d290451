// Stand-in for the web jsbridge2 framework's bridge configurator (core.base.web.jsbridge.permission;
// the framework is not served): the type IJsBridge2Config hands out; no member of it is called.
package core.base.web.jsbridge.permission;

public interface AppInfo {
}
