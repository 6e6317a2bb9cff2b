/*
 * Accumulates wall-clock time across start/stop pairs; both calls return the running total, and
 * repeating a call in the same state changes nothing.
 */
package app.core;

public class Stopwatch {

    private long elapsedMillis = 0;
    boolean running = false;

    private Long lastStart, lastTick;

    public long start() {
        if(running) return elapsedMillis;

        running = true;
        lastTick = lastStart = System.currentTimeMillis();

        return elapsedMillis;
    }

    public long stop() {
        if(!running) return elapsedMillis;

        if(lastStart == null) {
            start();
        } else {
            lastTick = System.currentTimeMillis();
        }
        running = false;

        // Example: a start at 1000 ms and a stop at 1500 add 500; a second pair from 2000 to 2300
        // brings the total to 800.
        elapsedMillis += lastTick - lastStart;
        lastStart = lastTick;

        return elapsedMillis;
    }

}
