// Stand-in for the crash-guard library (renamed godzilla.*): a plugin made of child plugins.
package godzilla.base;

import java.util.ArrayList;
import java.util.List;

public class PluginGroup extends BasePlugin {
    public final List<BasePlugin> children = new ArrayList<>();

    /** The child to start once the group is registered. */
    public RegisterPlugin pending;

    public List<BasePlugin> getChildren() {
        return children;
    }
}
