// Stand-in for the web jsbridge2 framework's global call listener (core.base.web.jsbridge.permission;
// the framework is not served): the type IJsBridge2Config hands out; the bridge's call core tells it
// of each call's kind (stateless, legacy, stateful).
package core.base.web.jsbridge.permission;

public interface FloatView {
    void hide();

    void show();

    void refresh();
}
