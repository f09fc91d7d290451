/*
 * Holds one legacy bridge call as public mutable fields with no checks; toString prints every
 * field, params through JSONObject's own text.
 */
package jsbridge.legacy;

import org.json.JSONObject;

/**
 * A call in the legacy bridge protocol, as handed to a legacy method.
 */
public class SchemaRequest {
    public String func;
    public JSONObject params;
    public String callbackId;
    public String type;
    public int version;
    public String namespace;
    public String frameUrl;
    public boolean needCallback;
    public String permissionGroup;

    @Override
    public String toString() {
        // String concatenation prints an unset field as null and version as its number, 0 if never
        // set.
        return "SchemaRequest{func=" + func + ", params=" + params + ", callbackId=" + callbackId
                + ", type=" + type + ", version=" + version + ", namespace=" + namespace
                + ", frameUrl=" + frameUrl + ", needCallback=" + needCallback
                + ", permissionGroup=" + permissionGroup + "}";
    }
}
