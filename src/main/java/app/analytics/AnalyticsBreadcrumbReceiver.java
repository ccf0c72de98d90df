/*
 * Keeps the sender passed to a() and forwards each event given to b(). Each event is serialized to
 * JSON, prefixed with $A$:, and sent to that sender.
 */
package app.analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsBreadcrumbReceiver implements n7.b_2, o7.b_2 {
    
  public o7.a_2 eventSender;

  @Override
  public void a(o7.a_2 eventSender) {
    this.eventSender = eventSender;
    m7.f_2.a.b(
        "Registered Firebase Analytics event receiver for breadcrumbs");
  }

  @Override
  public void b(String name, Bundle parameters) {
    // Events that arrive before a() has run are dropped.
    if (eventSender != null) {
      try {
        eventSender.a(
            "$A$:" + serializeEvent(name, parameters));
      } catch (JSONException e) {
        m7.f_2.a.f(
            "Unable to serialize Firebase Analytics event to breadcrumb.");
      }
    }
  }

  /**
   * For example, name "login" with one parameter method=email gives
   * {"name":"login","parameters":{"method":"email"}}. A null bundle throws here.
   */
  public static String serializeEvent(String name, Bundle bundle) throws JSONException {
    JSONObject event = new JSONObject();
    JSONObject eventParams = new JSONObject();
    for (String key : bundle.keySet()) {
      // A non-finite double value makes put throw JSONException, which b catches.
      eventParams.put(key, bundle.get(key));
    }

    event.put("name", name);
    event.put("parameters", eventParams);
    return event.toString();
  }
}
