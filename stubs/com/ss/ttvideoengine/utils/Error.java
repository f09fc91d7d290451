// Stand-in for the video engine SDK (com.ss.ttvideoengine): it decodes and renders nothing;
// this is its error: a code, an internal code and a description.
package com.ss.ttvideoengine.utils;

public class Error {
    public final String domain;
    public final int code;
    public final int internalCode;
    public final String description;

    public Error(String domain, int code, int internalCode, String description) {
        this.domain = domain;
        this.code = code;
        this.internalCode = internalCode;
        this.description = description;
    }

    public Error(String domain, int code, String description) {
        this(domain, code, 0, description);
    }

    public int getCode() { return code; }
    public int getInternalCode() { return internalCode; }
    public String getDescription() { return description; }

    @Override
    public String toString() {
        return "Error{domain=" + domain + ", code=" + code + ", internalCode=" + internalCode + ", description=" + description + "}";
    }
}
