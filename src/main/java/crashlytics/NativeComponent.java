/*
 * Contract for a native crash component: look up or check a session by id, report availability and
 * open a session with its data.
 */
package crashlytics;

import r7.c0_2;

public interface NativeComponent {
  SessionHandle getSessionHandle(String sessionId);
  boolean hasSession(String sessionId);
  boolean isAvailable();
  void openSession(String sessionId, String generatorId, long timestamp, c0_2 sessionData);
}
