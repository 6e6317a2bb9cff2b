package app.tabs;

/**
 * A tab page that scrolls back to its top when its tab is tapped again.
 */
public interface ScrollableTab {
    void scrollToTop();
}
