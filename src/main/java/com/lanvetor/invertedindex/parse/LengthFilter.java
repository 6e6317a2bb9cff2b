package com.lanvetor.invertedindex.parse;

/**
 * Blanks tokens shorter than min or longer than max characters, keeping one slot per upstream
 * token as ThaiStopWordFilter does.
 */
public class LengthFilter extends DataStream {

    private final int min;
    private final int max;

    public LengthFilter(DataStream input, int min, int max) {
        super(input);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean hasMoreTokens() {
        boolean more = input.hasMoreTokens();
        out = input.out();
        if (out.length() < min || out.length() > max) {
            out = "";
        }
        return more;
    }
}
