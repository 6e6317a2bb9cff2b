package app.tabs;

/**
 * Marks a page that belongs to the timeline.
 */
public interface TimelinePage {
}
