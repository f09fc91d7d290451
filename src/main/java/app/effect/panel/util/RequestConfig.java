/*
 * Plain holder for an HTTP request's method, URL, content type, headers and parameters; the
 * constructor sets only method and URL, leaving the form-encoded content type and empty, mutable
 * maps.
 */
package app.effect.panel.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {

  public static ChangeQuickRedirect changeQuickRedirect;
  public String url = "";
  public String method = "GET";
  public String contentType = "application/x-www-form-urlencoded";
  public Map<String, String> headers = new HashMap<>();
  public Map<String, Object> params = new HashMap<>();

  public RequestConfig(String method, String url, boolean autoParams) {
    this.method = method;
    this.url = url;
  }
}
