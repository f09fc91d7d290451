/*
 * Plain mutable holder of a report's kind, name, path, items and extra JSON.
 */
package app.core.common.model;

import java.util.List;

import org.json.JSONObject;

public class ReportPayload {
    public String kind;
    public String name;
    public String path;
    public List<String> items;
    public JSONObject extra;
}
