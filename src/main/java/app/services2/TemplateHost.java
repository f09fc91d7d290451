/*
 * Declares the template host operations: debug mode, listeners, readiness, request creation and
 * template loading.
 */
package app.services2;

import com.lynx.tasm.TemplateData;

import java.util.List;

public interface TemplateHost {

    void setDebugMode(boolean enabled);

    List<g.r.f.o.a> getListeners();

    boolean isReady();

    g.r.f.f createRequest(String name, String[] paths, boolean firstFlag, boolean secondFlag);

    void loadTemplate(TemplateData templateData);
}
