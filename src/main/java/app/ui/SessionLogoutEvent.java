package app.ui;

/**
 * Posted on the event bus when the session ends; the game screens close their web view on it.
 */
public class SessionLogoutEvent {
}
