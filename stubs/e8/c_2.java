// Stand-in: com.google.firebase.events.Publisher (firebase-components, not served) under the minified name this code uses; a parameter type only.
package e8;

public interface c_2 {
}
