// Stand-in: com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource (firebase-crashlytics, not served) under the minified name this code uses.
package o7;

public interface b_2 {
    // registerBreadcrumbHandler
    void a(a_2 handler);
}
