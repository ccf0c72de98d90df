/*
 * Holds one shared constant array of two int values for other code.
 */
package app.ui;

public final class ThemeAttributes {
    public static final int[] attrs = {2130969126, 2130969155};
}
