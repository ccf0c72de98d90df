// Stand-in: com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler (firebase-crashlytics, not served) under the minified name this code uses.
package o7;

public interface a_2 {
    // handleBreadcrumb
    void a(String breadcrumb);
}
