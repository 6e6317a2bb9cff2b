/*
 * Splits input on runs of whitespace. start() fills buffer, and each hasMoreTokens call sets out
 * to the next piece whose length is within [minLength, maxLength], skipping any piece outside that
 * range. The call order is setData, start, repeated hasMoreTokens, then end, which clears the
 * state.
 */
package com.lanvetor.invertedindex.parse;

import java.util.regex.Pattern;

public class Tokenizer extends DataStream {

    protected static final String EMPTY_STRING = "";
    protected static final Pattern SEPARATOR = Pattern.compile("\\s+");

    protected String[] buffer;
    protected int count;
    protected int minLength;
    protected int maxLength;

    protected String input = null;

    public Tokenizer() {
        // By default, tokens of 3 to 64 characters are kept.
        minLength = 3;
        maxLength = 64;
    }

    public Tokenizer(int min, int max) {
        minLength = min;
        maxLength = max;
    }

    @Override
    public void end() {
        input = null;
        buffer = null;
        count = 0;
    }

    @Override
    public boolean hasMoreTokens() {
        if (buffer.length == 0) {
            out = EMPTY_STRING;
            return false;
        }

        return nextToken();
    }

    protected boolean nextToken() {
        if (count >= buffer.length) {
            out = EMPTY_STRING;
            return false;
        }

        out = buffer[count];
        count++;
        // With the default bounds, "ab" (length 2) is skipped and "abc" is kept. An empty piece,
        // produced by leading whitespace or an empty input, fails the minimum.
        if (out.length() < minLength || out.length() > maxLength) {
            out = EMPTY_STRING;
            // Recurses once for each rejected piece.
            return nextToken();
        }

        return true;
    }

    public void setData(String data) {
        input = data;
    }

    @Override
    public void start() {
        // Splitting an empty string yields one empty element, not a zero-length array, so that
        // element is dropped by the length check.
        buffer = SEPARATOR.split(input);
        count = 0;
    }

}
