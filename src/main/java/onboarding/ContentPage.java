/*
 * Per-page tracking state: a Stopwatch exposed as a public field, and a read-only tap count that
 * starts at zero.
 */
package onboarding;

import app.core.Stopwatch;

/**
 * One page of the onboarding pager: how long it was in view and how often it was tapped.
 */
public class ContentPage {
    public Stopwatch stopwatch = new Stopwatch();
    private int clicksCount = 0;

    public int getClicksCount() {
        return clicksCount;
    }
}
