/*
 * Drops every event. a() only passes a fixed message to m7.f_2.a.b and ignores its arguments.
 */
package app.analytics;

import android.os.Bundle;

public class NoOpAnalyticsLogger implements n7.a_2 {

  @Override
  public void a(String eventName, Bundle params) {
    m7.f_2.a.b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
