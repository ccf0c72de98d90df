/*
 * Empty class that declares no fields, methods or constructors.
 */
package app.ui;

public class PlaceholderHolder {
}
