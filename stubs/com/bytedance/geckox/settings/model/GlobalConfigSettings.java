// Stand-in for the gecko (offline resource) SDK's global settings model
// (com.bytedance.geckox.settings.model.GlobalConfigSettings): the request meta with the lazy
// access keys, each listing the groups and channels that update only on demand.
package com.bytedance.geckox.settings.model;

import java.util.List;
import java.util.Map;

public class GlobalConfigSettings {

    private ReqMeta reqMeta;

    public ReqMeta getReqMeta() {
        return reqMeta;
    }

    public void setReqMeta(ReqMeta reqMeta) {
        this.reqMeta = reqMeta;
    }

    public static class ReqMeta {
        private Map<String, LazyItem> lazy;

        public Map<String, LazyItem> getLazy() {
            return lazy;
        }

        public void setLazy(Map<String, LazyItem> lazy) {
            this.lazy = lazy;
        }
    }

    public static class LazyItem {
        private List<String> groups;
        private List<String> channels;

        public List<String> getGroups() {
            return groups;
        }

        public void setGroups(List<String> groups) {
            this.groups = groups;
        }

        public List<String> getChannels() {
            return channels;
        }

        public void setChannels(List<String> channels) {
            this.channels = channels;
        }
    }
}
