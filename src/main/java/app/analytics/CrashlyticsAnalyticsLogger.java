/*
 * Forwards each event name and bundle to the wrapped h7.a_2 through its c method, always with
 * "clx" as the first argument.
 */
package app.analytics;

import android.os.Bundle;

public class CrashlyticsAnalyticsLogger implements n7.a_2 {

  public final h7.a_2 analytics;

  public CrashlyticsAnalyticsLogger(h7.a_2 analytics) {
    this.analytics = analytics;
  }

  @Override
  public void a(String eventName, Bundle params) {
    analytics.c("clx", eventName, params);
  }
}
