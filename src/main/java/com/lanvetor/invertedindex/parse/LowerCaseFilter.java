/*
 * A chain filter that hands on its input's next token in lower case, so later filters match one
 * spelling.
 */
package com.lanvetor.invertedindex.parse;

/**
 * Lower-cases each token (Latin letters; Thai has no case).
 */
public class LowerCaseFilter extends DataStream {

    public LowerCaseFilter(DataStream input) {
        super(input);
    }

    @Override
    public boolean hasMoreTokens() {
        boolean more = input.hasMoreTokens();
        // The token is read after input.hasMoreTokens(), so every filter in the chain has already
        // moved to the same token.
        out = input.out().toLowerCase();
        return more;
    }
}
