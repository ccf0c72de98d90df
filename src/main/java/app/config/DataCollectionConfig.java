/*
 * Decides once, at construction, whether automatic data collection is on, and keeps the result in
 * dataCollectionEnabled. A value saved in the preferences file wins. Failing that, the app
 * manifest meta-data decides, and failing both the result is true. Nothing in this class writes
 * the field afterwards, so later changes to either source are not seen by an existing instance.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import e8.c_2;

public class DataCollectionConfig {
    
  public final c_2 helper;
  public final Context appContext;
  public final SharedPreferences prefs;
  public boolean dataCollectionEnabled;

  public DataCollectionConfig(
          Context context, String persistenceKey, c_2 helper) {
    // Device-protected storage can be read before the user unlocks the device, so the flag is
    // available early after boot.
    this.appContext = context.createDeviceProtectedStorageContext();
    // The file name joins the fixed prefix and persistenceKey with a colon, so each key gets its
    // own file. For example, key "app1" gives PREFS_NAME + ":app1".
    this.prefs =
            this.appContext.getSharedPreferences(
                    /* name= */ PREFS_NAME + ":" + persistenceKey, /* mode= */ Context.MODE_PRIVATE);
    this.helper = helper;
    this.dataCollectionEnabled = readAutoDataCollectionEnabled();
  }

  private boolean readAutoDataCollectionEnabled() {
      if (prefs.contains(firebase_data_collection_default_enabled)) {
        // The key was checked first, so the stored value, true or false, is returned and the
        // default true is never used.
        return prefs.getBoolean(firebase_data_collection_default_enabled, true);
      }
      try {
        PackageManager packageManager = this.appContext.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
                  packageManager.getApplicationInfo(
                          this.appContext.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
                  && applicationInfo.metaData != null
                  && applicationInfo.metaData.containsKey(firebase_data_collection_default_enabled)) {
              // The meta-data comes from this app's own package. Bundle.getBoolean returns false
              // if the key holds a non-boolean value.
              return applicationInfo.metaData.getBoolean(firebase_data_collection_default_enabled);
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // This shouldn't happen since it's this app's package
      }
    // This is reached when neither source has the key, or when the package lookup throws.
    return true;
  }

  private static final String PREFS_NAME = "com.google.firebase.common.prefs";
  private static final String firebase_data_collection_default_enabled = "firebase_data_collection_default_enabled";
}
