// Stand-in for Lynx's LynxView (com.lynx.tasm.LynxView; Lynx is not served): a plain view that
// renders nothing and keeps the url of the template it was given.
package com.lynx.tasm;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LynxView extends FrameLayout {
    private String templateUrl;
    private final List<g.r.f.i> clients = new CopyOnWriteArrayList<>();
    private final Map<String, Object> data = new HashMap<>();
    private Map<String, Object> globalProps;

    public LynxView(Context context) {
        super(context);
    }

    public static g.r.f.h builder() {
        return new g.r.f.h();
    }

    /** The url of the template shown, or null before one is rendered. */
    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void addLynxViewClient(g.r.f.i client) {
        if (client != null) {
            clients.add(client);
        }
    }

    public void setGlobalProps(Map<String, Object> props) {
        globalProps = props;
    }

    public Map<String, Object> getGlobalProps() {
        return globalProps;
    }

    /** Keeps the base url and the data; the template bytes are not rendered. */
    public void renderTemplateWithBaseUrl(byte[] template, Map<String, Object> initData, String baseUrl) {
        templateUrl = baseUrl;
        updateData(initData);
    }

    public void renderTemplateUrl(String url, Map<String, Object> initData) {
        templateUrl = url;
        updateData(initData);
    }

    public void updateData(Map<String, Object> newData) {
        if (newData != null) {
            data.putAll(newData);
        }
    }

    public void updateData(TemplateData templateData) {
        if (templateData != null) {
            data.putAll(templateData.toMap());
        }
    }

    /** The element of that name: here the child view tagged with it, if any. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByName(String name) {
        return (T) findViewWithTag(name);
    }

    /** Sends a global event to the page; the stand-in renders no page, so nothing receives it. */
    public void sendGlobalEvent(String name, com.lynx.react.bridge.JavaOnlyArray params) {
    }

    public void destroy() {
        clients.clear();
        data.clear();
        templateUrl = null;
    }
}
