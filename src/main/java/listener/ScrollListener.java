/*
 * A notification interface with no arguments. Implementers read the scroll position themselves.
 */
package listener;

/**
 * A tab page that is told when MainActivity has scrolled it.
 */
public interface ScrollListener {
    void onScrollChanged();
}
