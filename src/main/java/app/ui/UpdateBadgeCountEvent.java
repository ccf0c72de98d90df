package app.ui;

/**
 * Posted on the event bus when the unread chat count may have changed; HomeFragment then reloads its badge.
 */
public class UpdateBadgeCountEvent {
}
