/*
 * A callback interface with no arguments or result. Each implementer decides what to reload.
 */
package listener;

/**
 * A page inside MainActivity that reloads what it shows when a screen it opened hands back a
 * date.
 */
public interface RefreshListener {
    void refresh();
}
