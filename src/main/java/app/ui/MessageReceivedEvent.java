package app.ui;

/**
 * Posted on the event bus when a push message arrives.
 */
public class MessageReceivedEvent {
}
