/*
 * Level-filtered wrapper over android.util.Log that writes every message under the
 * FirebaseCrashlytics tag. Callers normally use the shared LOGGER instance.
 */
package crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
  public static final CrashlyticsLogger LOGGER = new CrashlyticsLogger("FirebaseCrashlytics");

  /**
   * Levels of 4 or more pass without asking Log. For example, error (6) and warn (5) always write,
   * while debug (3) and verbose (2) write only when Log.isLoggable enables the tag at that level.
   */
  public final boolean isLoggable(int level) {
    return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
  }

  public void debug(String message) {
    if (isLoggable(3)) {
      Log.d("FirebaseCrashlytics", message, null);
    }
  }

  public void error(String message) {
    if (isLoggable(6)) {
      Log.e("FirebaseCrashlytics", message, null);
    }
  }

  public void verbose(String message) {
    if (isLoggable(2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
  }

  public void warn(String message) {
    if (isLoggable(5)) {
      Log.w("FirebaseCrashlytics", message, null);
    }
  }

  public CrashlyticsLogger(String tag) {
  }

  /**
   * Same level check as error(String), but the throwable's stack trace is also passed to Log.
   */
  public void error(String message, Throwable throwable) {
    if (isLoggable(6)) {
      Log.e("FirebaseCrashlytics", message, throwable);
    }
  }

  public void warn(String message, Throwable throwable) {
    if (isLoggable(5)) {
      Log.w("FirebaseCrashlytics", message, throwable);
    }
  }
}
