/*
 * Turns text into a list of index terms through a chain of streams. A subclass builds a new chain
 * for each text, and parse reads the chain's tail until it runs dry, keeping only non-empty
 * tokens. Results are stored per exact text in a map that lasts as long as the Parser. Later calls
 * with the same text skip the chain.
 */
package com.lanvetor.invertedindex.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns text into index terms through the chain of streams that createStreamChain builds.
 */
public abstract class Parser {

    protected boolean useCache = true;
    /**
     * Keyed by the whole text. The stored list itself is returned on later hits, so callers share
     * it.
     */
    private final HashMap<String, List<String>> cache = new HashMap<>();

    public abstract StreamChain createStreamChain(String data);

    /**
     * The terms of data in the order the chain gives them; empty tokens (blanked by a filter) are
     * left out. With useCache, each text is parsed once.
     */
    public List<String> parse(String data) {
        // With useCache off, the map is neither read nor filled, and every call builds a new
        // chain.
        List<String> terms = useCache ? cache.get(data) : null;
        if (terms == null) {
            terms = createStreamChain(data).read(data);
            if (useCache) {
                cache.put(data, terms);
            }
        }
        return terms;
    }

    /**
     * A tokenizer at the head and the last filter at the tail. Only the head is started and
     * ended: it has no input of its own to pass those calls to.
     */
    public static class StreamChain {

        private final Tokenizer head;
        private final DataStream tail;

        public StreamChain(Tokenizer head, DataStream tail) {
            this.head = head;
            this.tail = tail;
        }

        public List<String> read(String data) {
            List<String> terms = new ArrayList<>();
            // The data must be set and the head started before the tail is pulled. Each filter's
            // hasMoreTokens asks its input first, down to the head.
            head.setData(data);
            head.start();
            while (tail.hasMoreTokens()) {
                // A stop word blanked to "" still counts as a token, so the loop goes on but adds
                // nothing for it.
                if (!tail.out().isEmpty()) {
                    terms.add(tail.out());
                }
            }
            head.end();
            return terms;
        }
    }
}
