package crashlytics;

/**
 * A native crash session, as a NativeComponent hands it out by session id.
 */
public interface SessionHandle {
}
