/*
 * Deferred-provider callback that logs the arrival of the native component and stores it in its
 * owner's componentRef. After that, the owner's queries are forwarded to the component.
 */
package crashlytics;

public final class NativeComponentListener implements h8.a_2.a_3 {
  public final DeferredNativeComponent owner;

  @Override
  public final void a(h8.b_2 provider) {
    DeferredNativeComponent deferredNativeComponent = this.owner;
    CrashlyticsLogger.LOGGER.debug("Crashlytics native component now available.");
    deferredNativeComponent.componentRef.set((NativeComponent) provider.get());
  }

  public NativeComponentListener(DeferredNativeComponent deferredNativeComponent) {
    this.owner = deferredNativeComponent;
  }
}
