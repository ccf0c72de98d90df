/*
 * Holds one public static field of its own type, which is null until some code assigns it.
 */
package app.ui;

public final class SharedInstance {
    public static SharedInstance instance;
}
