/*
 * An empty marker event carrying no data. AutomaticDepositFragment posts it on EventBus when a
 * server macid differs from the device id, so subscribers react to its type alone.
 */
package app.ui;

public class MacMismatchEvent {
}
