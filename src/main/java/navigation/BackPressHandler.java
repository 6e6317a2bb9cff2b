/*
 * A single-method callback interface with no arguments and a boolean result.
 */
package navigation;

/**
 * A page inside MainActivity that handles Back itself; returns true when it did.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
