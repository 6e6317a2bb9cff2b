/*
 * Splits text into word segments with the JDK's Thai word BreakIterator. Input must be set before
 * start(), which binds the text and records the first boundary. Each hasMoreTokens call then
 * advances one boundary and puts that segment in out, skipping whitespace-only segments.
 */
package com.lanvetor.invertedindex.parse;

import java.text.BreakIterator;
import java.util.Locale;

public class ThaiTokenizer extends Tokenizer {

    private static final String TAG = "ThaiTokenizer";

    protected BreakIterator boundary;
    int start;
    int end;

    public ThaiTokenizer() {
        boundary = BreakIterator.getWordInstance(new Locale("th"));
    }

    @Override
    public boolean hasMoreTokens() {
        // This call advances the iterator, so calling it twice in a row skips a token.
        return nextToken();
    }

    @Override
    protected boolean nextToken() {
        end = boundary.next();
        if (end == BreakIterator.DONE) {
            out = EMPTY_STRING;
            return false;
        }
        // Takes the text between the previous and current boundaries. For example, boundaries 0, 3
        // and 4 give [0,3) first and then [3,4).
        out = input.substring(start, end);
        start = end;

        // skip segments that contain only whitespace
        if (out.trim().isEmpty()) {
            // Recurses once for each whitespace-only segment until a real segment or DONE is
            // reached.
            return nextToken();
        }

        return true;
    }

    @Override
    public void start() {
        boundary.setText(input);
        start = boundary.first();
    }
}
