/*
 * Empty class with only a no-argument constructor and no state.
 */
package app.ui;

public class UnusedPlaceholderTwo {
    public UnusedPlaceholderTwo() { /* intentionally blank */ }
}
