// Stand-in: android.support.v4.app.FragmentActivity (the old support library, not served), which Glide 3's API names; the app itself never uses it.
package android.support.v4.app;

/**
 * Adds nothing to Activity; the support library's adds getSupportFragmentManager.
 */
public class FragmentActivity extends android.app.Activity {
}
