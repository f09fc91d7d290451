/*
 * Plain holder of selection keys, grouped effect id lists, a composer handle, and lists of added
 * and removed ids.
 */
package commerce.filter.callback;

import java.util.List;

public class EffectPanelState {
    public List<String> selectedKeys;
    public List<EffectListResult> filterGroups;
    public ComposerApi composerApi;

    public List<String> addedIds;
    public List<String> removedIds;
}
