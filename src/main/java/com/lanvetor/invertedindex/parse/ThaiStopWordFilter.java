/*
 * Passes each token from the upstream stream through unchanged unless it is empty or equals one of
 * a fixed list of Thai words, in which case the token is blanked to an empty string. Each upstream
 * token produces exactly one true return, so blanked tokens still occupy a slot and downstream
 * stages must handle empty output. Matching is exact and case-sensitive through String.equals,
 * with no trimming or normalisation.
 */
package com.lanvetor.invertedindex.parse;

import java.util.Arrays;
import java.util.List;

/**
 * Stopwords filter for thai characters
 */
public class ThaiStopWordFilter extends DataStream {

    private static final String EMPTY_STRING = "";

    /**
     * Held as a fixed-size list from Arrays.asList, so contains scans every entry linearly per
     * token; the entries are Thai Unicode escapes compared by exact String.equals, so a token with
     * any extra character, a different combining mark order or surrounding whitespace will not
     * match.
     */
    private final static List<String> STOPWORDS = Arrays
            .asList(new String[]{"\u0e01\u0e25\u0e48\u0e32\u0e27",
                    "\u0e01\u0e27\u0e48\u0e32", "\u0e01\u0e31\u0e19", "\u0e01\u0e31\u0e1a", "\u0e01\u0e32\u0e23",
                    "\u0e01\u0e47", "\u0e01\u0e48\u0e2d\u0e19", "\u0e02\u0e13\u0e30", "\u0e02\u0e2d", "\u0e02\u0e2d\u0e07",
                    "\u0e02\u0e36\u0e49\u0e19", "\u0e04\u0e07", "\u0e04\u0e23\u0e31\u0e49\u0e07", "\u0e04\u0e27\u0e32\u0e21",
                    "\u0e04\u0e37\u0e2d", "\u0e08\u0e30", "\u0e08\u0e31\u0e14", "\u0e08\u0e32\u0e01", "\u0e08\u0e36\u0e07",
                    "\u0e0a\u0e48\u0e27\u0e07", "\u0e0b\u0e36\u0e48\u0e07", "\u0e14\u0e31\u0e07", "\u0e14\u0e49\u0e27\u0e22",
                    "\u0e14\u0e49\u0e32\u0e19", "\u0e15\u0e31\u0e49\u0e07", "\u0e15\u0e31\u0e49\u0e07\u0e41\u0e15\u0e48",
                    "\u0e15\u0e32\u0e21", "\u0e15\u0e48\u0e2d", "\u0e15\u0e48\u0e32\u0e07", "\u0e15\u0e48\u0e32\u0e07\u0e46",
                    "\u0e15\u0e49\u0e2d\u0e07", "\u0e16\u0e36\u0e07", "\u0e16\u0e39\u0e01", "\u0e16\u0e49\u0e32",
                    "\u0e17\u0e31\u0e49\u0e07", "\u0e17\u0e31\u0e49\u0e07\u0e19\u0e35\u0e49", "\u0e17\u0e32\u0e07",
                    "\u0e17\u0e35\u0e48", "\u0e17\u0e35\u0e48\u0e2a\u0e38\u0e14", "\u0e17\u0e38\u0e01", "\u0e17\u0e4d\u0e32",
                    "\u0e17\u0e4d\u0e32\u0e43\u0e2b\u0e49", "\u0e19\u0e2d\u0e01\u0e08\u0e32\u0e01", "\u0e19\u0e31\u0e01",
                    "\u0e19\u0e31\u0e49\u0e19", "\u0e19\u0e35\u0e49", "\u0e19\u0e48\u0e32", "\u0e19\u0e4d\u0e32",
                    "\u0e1a\u0e32\u0e07", "\u0e1c\u0e25", "\u0e1c\u0e48\u0e32\u0e19", "\u0e1e\u0e1a",
                    "\u0e1e\u0e23\u0e49\u0e2d\u0e21", "\u0e21\u0e32", "\u0e21\u0e32\u0e01", "\u0e22\u0e31\u0e07",
                    "\u0e23\u0e27\u0e21", "\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07", "\u0e23\u0e31\u0e1a",
                    "\u0e23\u0e32\u0e22", "\u0e23\u0e48\u0e27\u0e21", "\u0e25\u0e07", "\u0e27\u0e31\u0e19",
                    "\u0e27\u0e48\u0e32", "\u0e2a\u0e38\u0e14", "\u0e2a\u0e48\u0e07", "\u0e2a\u0e48\u0e27\u0e19",
                    "\u0e2a\u0e4d\u0e32\u0e2b\u0e23\u0e31\u0e1a", "\u0e2b\u0e19\u0e36\u0e48\u0e07", "\u0e2b\u0e23\u0e37\u0e2d",
                    "\u0e2b\u0e25\u0e31\u0e07", "\u0e2b\u0e25\u0e31\u0e07\u0e08\u0e32\u0e01", "\u0e2b\u0e25\u0e32\u0e22",
                    "\u0e2b\u0e32\u0e01", "\u0e2d\u0e22\u0e32\u0e01", "\u0e2d\u0e22\u0e39\u0e48",
                    "\u0e2d\u0e22\u0e48\u0e32\u0e07", "\u0e2d\u0e2d\u0e01", "\u0e2d\u0e30\u0e44\u0e23", "\u0e2d\u0e32\u0e08",
                    "\u0e2d\u0e35\u0e01", "\u0e40\u0e02\u0e32", "\u0e40\u0e02\u0e49\u0e32", "\u0e40\u0e04\u0e22",
                    "\u0e40\u0e09\u0e1e\u0e32\u0e30", "\u0e40\u0e0a\u0e48\u0e19", "\u0e40\u0e14\u0e35\u0e22\u0e27",
                    "\u0e40\u0e14\u0e35\u0e22\u0e27\u0e01\u0e31\u0e19",
                    "\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01", "\u0e40\u0e1b\u0e34\u0e14",
                    "\u0e40\u0e1b\u0e34\u0e14\u0e40\u0e1c\u0e22", "\u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23",
                    "\u0e40\u0e1e\u0e23\u0e32\u0e30", "\u0e40\u0e1e\u0e37\u0e48\u0e2d", "\u0e40\u0e21\u0e37\u0e48\u0e2d",
                    "\u0e40\u0e23\u0e32", "\u0e40\u0e23\u0e34\u0e48\u0e21", "\u0e40\u0e25\u0e22", "\u0e40\u0e2b\u0e47\u0e19",
                    "\u0e40\u0e2d\u0e07", "\u0e41\u0e15\u0e48", "\u0e41\u0e1a\u0e1a", "\u0e41\u0e23\u0e01",
                    "\u0e41\u0e25\u0e30", "\u0e41\u0e25\u0e49\u0e27", "\u0e41\u0e2b\u0e48\u0e07", "\u0e42\u0e14\u0e22",
                    "\u0e43\u0e19", "\u0e43\u0e2b\u0e49", "\u0e44\u0e14\u0e49", "\u0e44\u0e1b", "\u0e44\u0e21\u0e48",
                    "\u0e44\u0e27\u0e49"});

    /**
     * Delegates to the DataStream constructor, which stores the upstream stream and leaves out as
     * null until the first hasMoreTokens call.
     */
    public ThaiStopWordFilter(DataStream stream) {
        super(stream);
    }

    @Override
    public boolean hasMoreTokens() {
        // Pulls one token from upstream; a false here is the only path that ends this stage.
        if (input.hasMoreTokens()) {
            out = input.out();
            // The empty check comes first so an already blank token stays blank without a list
            // lookup; a stopword is replaced, not skipped, so the method still returns true, e.g.
            // upstream tokens A, stopword, B yield A, "", B.
            if (out.isEmpty() || STOPWORDS.contains(out)) {
                out = "";
            }
            return true;
        } else {
            // On exhaustion out becomes an empty string rather than keeping the last token, so an
            // out() call after false returns "".
            out = "";
            return false;
        }
    }
}
