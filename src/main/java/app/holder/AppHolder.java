/*
 * Exposes one public static AppHolder field that any code can read or replace; the class holds no
 * other state.
 */
package app.holder;

public class AppHolder {

    public static AppHolder instance;

}
