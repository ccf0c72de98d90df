/*
 * Deferred-provider callback that holds the arguments of one openSession call and replays them on
 * the native component once the provider delivers it.
 */
package crashlytics;

import r7.c0_2;

public final class OpenSessionTask implements h8.a_2.a_3 {
  /**
   * Values are captured when the task is queued, so a later delivery opens the session with the
   * original id, generator id, timestamp and data.
   */
  public final String sessionId;
  public final String generatorId;
  public final long timestamp;
  public final c0_2 sessionData;

  @Override
  public final void a(h8.b_2 provider) {
    String sessionId = this.sessionId;
    String generatorId = this.generatorId;
    long timestamp = this.timestamp;
    c0_2 sessionData = this.sessionData;
    ((NativeComponent) provider.get()).openSession(sessionId, generatorId, timestamp, sessionData);
  }

  public OpenSessionTask(String sessionId, String generatorId, long timestamp, c0_2 sessionData) {
    this.sessionId = sessionId;
    this.generatorId = generatorId;
    this.timestamp = timestamp;
    this.sessionData = sessionData;
  }
}
