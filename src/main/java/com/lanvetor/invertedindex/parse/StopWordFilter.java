/*
 * A chain filter that passes each token through, but replaces words found in a fixed English stop
 * list with "".
 */
package com.lanvetor.invertedindex.parse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Blanks common English words; ThaiStopWordFilter does the same for Thai.
 */
public class StopWordFilter extends DataStream {

    /**
     * Words are matched exactly and in lower case, so "The" is only caught if a LowerCaseFilter
     * comes earlier in the chain.
     */
    private static final Set<String> STOPWORDS = new HashSet<>(Arrays.asList(
            "a", "an", "and", "are", "as", "at", "be", "by", "for", "from", "in", "is", "it", "of",
            "on", "or", "the", "to", "with"));

    public StopWordFilter(DataStream input) {
        super(input);
    }

    @Override
    public boolean hasMoreTokens() {
        boolean more = input.hasMoreTokens();
        out = input.out();
        if (STOPWORDS.contains(out)) {
            // The token is blanked rather than dropped, so the stream still yields one token per
            // input token. StreamChain.read skips the empty string.
            out = "";
        }
        return more;
    }
}
