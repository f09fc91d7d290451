/*
 * Holds one monitor event and sends it in one of two ways. MonitorEventBuilder collects a tag, a
 * channel type, string and numeric params in category, free-form extras in params and measured
 * values in categoryValue. build copies these into a MonitorEvent as metrics, extra and detail.
 * report then either passes the event to EventReporter.reportEvent with its channel, or, when
 * directReport is set, assembles a status, duration and extra object and hands it straight to the
 * monitor service.
 */
package app.monitor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor3.MonitorEventListener;

import app.logging.LogUtils;

import live.util2.LiveUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEvent {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String tag;
  /**
   * Comes from the builder's category, which holds category_1, category_2, status_code and other
   * string params.
   */
  public JSONObject metrics;
  /**
   * Comes from the builder's categoryValue, which holds latency and merged metric values.
   */
  public JSONObject detail;
  /**
   * Comes from the builder's params, and report replaces null with an empty object before sending.
   */
  public JSONObject extra;
  public EventReporter.EventChannel type;
  public boolean flag;
  /**
   * Selects the path in report: true sends straight to the monitor service, and false goes through
   * EventReporter.reportEvent.
   */
  public boolean directReport;

  public MonitorEvent() {

  }

  /**
   * Setters return this for chaining and create their target object on first use. build hands the
   * same three JSON objects to the event without copying them, so later changes through the
   * builder also show up in an event already built.
   */
  public static class MonitorEventBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;
    public JSONObject category;
    public JSONObject params;
    public JSONObject categoryValue;
    public EventReporter.EventChannel type;
    public boolean flag;
    public boolean directReport;

    public MonitorEventBuilder(String tag) {
      this.tag = tag;
      // Events built without an explicit type go to the common channel.
      this.type = EventReporter.EventChannel.common;
    }

    public MonitorEventBuilder(String tag, EventReporter.EventChannel type) {
      this.tag = tag;
      this.type = type;
    }

    public MonitorEventBuilder setCategory1(String category1) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { category1 }, this, changeQuickRedirect, false, 7618)).isSupported) {
        if (category == null) {
          category = new JSONObject();
        }
        putString(category, "category_1", category1);
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    public MonitorEventBuilder setCategory2(String category2) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { category2 }, this, changeQuickRedirect, false, 7624)).isSupported) {
        if (category == null) {
          category = new JSONObject();
        }
        putString(category, "category_2", category2);
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    /**
     * Stores value under key in params. If JSONObject rejects the put, as with a null key or a
     * non-finite Double, the value is dropped silently. The put itself is guarded by a separate
     * patch id, 7620.
     */
    public MonitorEventBuilder addExtra(String key, Object value) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { key, value }, this, changeQuickRedirect, false, 7627)).isSupported) {
        if (params == null) {
          params = new JSONObject();
        }
        JSONObject target = params;
        if (!PatchProxy.proxy(new Object[] { target, key, value }, this, changeQuickRedirect, false, 7620).isSupported) {
          try {
            target.put(key, value);
          } catch (JSONException e) {
            // ignore
          }
        }
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    /**
     * report reads latency back and sends it as duration only when it is above zero.
     */
    public MonitorEventBuilder setLatency(long durationMs) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { new Long(durationMs) }, this, changeQuickRedirect, false, 7619)).isSupported) {
        if (categoryValue == null) {
          categoryValue = new JSONObject();
        }
        putLong(categoryValue, "latency", durationMs);
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    /**
     * The first call adopts jsonObject itself as categoryValue, so later merges and setLatency
     * write into the caller's object. Once categoryValue exists, keys are copied in one by one,
     * overwriting equal keys and skipping empty ones. For example, setLatency(100) followed by
     * setMetrics({"fps":30}) gives {"latency":100,"fps":30}, while the reverse order puts latency
     * into the caller's object. A null argument changes nothing.
     */
    public MonitorEventBuilder setMetrics(JSONObject jsonObject) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { jsonObject }, this, changeQuickRedirect, false, 7628)).isSupported) {
        if (jsonObject == null) {
          return this;
        }
        if (categoryValue != null) {
          Iterator<String> iterator = jsonObject.keys();
          while (iterator.hasNext()) {
            String key = iterator.next();
            if (!TextUtils.isEmpty(key)) {
              try {
                categoryValue.put(key, jsonObject.opt(key));
              } catch (JSONException e) {
                LogUtils.warn("LiveMonitor", e.getMessage());
              }
            }
          }
        } else {
          this.categoryValue = jsonObject;
        }
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    public final void putLong(JSONObject jsonObject, String key, long value) {
      if (PatchProxy.proxy(new Object[] { jsonObject, key, new Long(value) }, this, changeQuickRedirect, false, 7629).isSupported) {
        return;
      }
      try {
        jsonObject.put(key, value);
      } catch (JSONException e) {
        // ignore
      }
    }

    /**
     * Merges into category with the same rule as setMetrics. It adopts jsonObject itself when
     * category is still null, and otherwise copies its non-empty keys over existing ones. A later
     * setCategory1 or addParam therefore writes into the adopted object.
     */
    public MonitorEventBuilder addParams(JSONObject jsonObject) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { jsonObject }, this, changeQuickRedirect, false, 7622)).isSupported) {
        if (category != null) {
          Iterator<String> iterator = jsonObject.keys();
          while (iterator.hasNext()) {
            String key = iterator.next();
            if (!TextUtils.isEmpty(key)) {
              try {
                category.put(key, jsonObject.opt(key));
              } catch (JSONException e) {
                LogUtils.warn("LiveMonitor", e.getMessage());
              }
            }
          }
        } else {
          this.category = jsonObject;
        }
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    public final void putString(JSONObject jsonObject, String key, String value) {
      if (PatchProxy.proxy(new Object[] { jsonObject, key, value }, this, changeQuickRedirect, false, 7621).isSupported) {
        return;
      }
      try {
        jsonObject.put(key, value);
      } catch (JSONException e) {
        // ignore
      }
    }

    /**
     * Stored as a long under status_code, and report reads it back with optInt, defaulting to 0.
     */
    public MonitorEventBuilder setStatusCode(int code) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { new Integer(code) }, this, changeQuickRedirect, false, 7626)).isSupported) {
        if (category == null) {
          category = new JSONObject();
        }
        putLong(category, "status_code", code);
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    public MonitorEventBuilder addParam(String key, String value) {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[] { key, value }, this, changeQuickRedirect, false, 7630)).isSupported) {
        if (category == null) {
          category = new JSONObject();
        }
        putString(category, key, value);
        return this;
      }
      return (MonitorEventBuilder) (proxyResult.result);
    }

    /** The monitored value (e.g. a resolution label), reported as the "value" param. */
    public MonitorEventBuilder value(String value) {
      return addParam("value", value);
    }

    /**
     * The names change on the way across: category becomes metrics, params becomes extra and
     * categoryValue becomes detail.
     */
    public MonitorEvent build() {
      PatchProxyResult proxyResult;
      if (!(proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7625)).isSupported) {
        MonitorEvent event = new MonitorEvent();
        event.metrics = this.category;
        event.type = this.type;
        event.tag = this.tag;
        event.extra = this.params;
        event.detail = this.categoryValue;
        event.flag = this.flag;
        event.directReport = this.directReport;
        return event;
      }
      return (MonitorEvent) (proxyResult.result);
    }
  }

  public void report() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7632).isSupported) {
      return;
    }
    // Creating extra here means both paths have a non-null object to send.
    if (extra == null) {
      extra = new JSONObject();
    }

    if (this.directReport) {
      JSONObject metricsObj = new JSONObject();

      // A missing status_code, or a null metrics, reports status 0.
      int statusCode = 0;
      if (metrics != null) {
        statusCode = metrics.optInt("status_code", 0);
      }
      try {
        metricsObj.put("status", statusCode);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // A latency of zero or below, or none at all, leaves value and extra out, so only status is
      // sent. With status_code 200 and latency 250, metricsObj becomes
      // {"status":200,"value":{"duration":250},"extra":{}} before tag and version are added.
      long duration = -1;
      if (detail != null) {
        duration = detail.optLong("latency", -1);
      }
      if (duration > 0) {
        // A separate patch id, 7631, may supply the whole value object in place of the duration
        // wrapper.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Long(duration) }, null, changeQuickRedirect, true, 7631);
        JSONObject valueObj;
        if (proxyResult.isSupported) {
          valueObj = (JSONObject) proxyResult.result;
        } else {
          valueObj = new JSONObject();
          try {
            valueObj.put("duration", duration);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        try {
          metricsObj.put("value", valueObj);
          metricsObj.put("extra", extra);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      String eventTag = tag;
      JSONObject metricsData = metrics;
      JSONObject detailData = detail;
      // Sending happens only when patch id 7671 is not handled, EventReporter.getMonitorService()
      // returns a listener and the tag is non-empty. In any other case the event is dropped
      // without an error.
      if (!PatchProxy.proxy(new Object[] { eventTag, metricsData, detailData, metricsObj }, null, EventReporter.changeQuickRedirect, true, 7671).isSupported
          && EventReporter.getMonitorService() != null && !TextUtils.isEmpty(eventTag)) {
        // Adds the "garvinia_" prefix only once, for example "room" becomes "garvinia_room" while
        // "garvinia_room" stays unchanged.
        if (!eventTag.startsWith("garvinia_")) {
          eventTag = LiveUtils.concat("garvinia_", eventTag);
        }
        // Every direct event carries the tag "garvinia_sdk" and the version 2380 as a string
        // inside metricsObj, whatever the event's own tag is.
        JsonPutUtils.putString(metricsObj, "tag", "garvinia_sdk");
        JsonPutUtils.putString(metricsObj, "garvinia_sdk_version", String.valueOf(2380));
        MonitorEventListener uploader = EventReporter.getMonitorService();
        if (uploader != null) {
          uploader.monitorEvent(eventTag, metricsData, detailData, metricsObj);
        }
      }
    } else {
      // This path sends metrics, detail and extra unchanged, along with the event's channel type
      // and the BUSSINESS_API_CALL event type. The tag prefix and version are added only on the
      // direct path.
      EventReporter.reportEvent(tag, type, EventReporter.EventType.BUSSINESS_API_CALL, metrics, detail, extra);
    }
  }

}
