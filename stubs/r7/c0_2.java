// Stand-in: com.google.firebase.crashlytics.internal.model.StaticSessionData (firebase-crashlytics, not served) under the minified name this code uses; a parameter type only.
package r7;

public abstract class c0_2 {
}
