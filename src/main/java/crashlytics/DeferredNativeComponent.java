/*
 * Wraps a native crash component that a deferred provider may deliver later. The constructor
 * registers a listener that stores the component in componentRef once it arrives. Until then, the
 * query methods fall back to a no-op session or false. openSession always queues an
 * OpenSessionTask on the provider, so the session is opened on the component whenever it becomes
 * available, before or after this call.
 */
package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

import k7.e0_2;

import r7.c0_2;

public final class DeferredNativeComponent implements NativeComponent {
  public static final SessionHandle NO_OP_SESSION = new NoOpComponent();
  /**
   * Null until the provider delivers the component. AtomicReference lets threads that query later
   * see the component once it is set.
   */
  public final AtomicReference<NativeComponent> componentRef = new AtomicReference<>(null);
  public final h8.a_2<NativeComponent> deferredComponent;

  public static final class NoOpComponent implements SessionHandle {
    public NoOpComponent() {
    }
  }

  public DeferredNativeComponent(h8.a_2<NativeComponent> deferredComponent) {
    this.deferredComponent = deferredComponent;
    // Stores the native component once it becomes available
    NativeComponentListener nativeComponentListener = new NativeComponentListener(this);
    ((e0_2) deferredComponent).a(nativeComponentListener);
  }

  @Override
  public final SessionHandle getSessionHandle(String sessionId) {
    NativeComponent nativeComponent = this.componentRef.get();
    // Before the component arrives this returns the shared NO_OP_SESSION instead of null, so
    // callers need no null check.
    return nativeComponent == null ? NO_OP_SESSION : nativeComponent.getSessionHandle(sessionId);
  }

  @Override
  public final boolean hasSession(String sessionId) {
    NativeComponent nativeComponent = this.componentRef.get();
    return nativeComponent != null && nativeComponent.hasSession(sessionId);
  }

  @Override
  public final boolean isAvailable() {
    NativeComponent nativeComponent = this.componentRef.get();
    return nativeComponent != null && nativeComponent.isAvailable();
  }

  @Override
  public final void openSession(String sessionId, String generatorId, long timestamp, c0_2 sessionData) {
    CrashlyticsLogger crashlyticsLogger = CrashlyticsLogger.LOGGER;
    crashlyticsLogger.verbose("Deferring native open session: " + sessionId);
    ((e0_2) this.deferredComponent).a(new OpenSessionTask(sessionId, generatorId, timestamp, sessionData));
  }
}
