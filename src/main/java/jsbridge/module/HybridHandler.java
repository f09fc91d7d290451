package jsbridge.module;

import jsbridge.legacy.SchemaRequest;

import org.json.JSONObject;

/**
 * A legacy bridge method: it reads the request and writes its answer into {@code response}.
 */
public interface HybridHandler {
    void call(SchemaRequest request, JSONObject response) throws Exception;
}
