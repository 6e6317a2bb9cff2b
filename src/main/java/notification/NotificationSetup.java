/*
 * A static hook whose method body is empty, so calling prepare has no effect.
 */
package notification;

/**
 * Runs before the app creates its notification channel. The channel needs nothing set up first,
 * so there is nothing to do.
 */
public class NotificationSetup {

    public static void prepare() {
    }
}
