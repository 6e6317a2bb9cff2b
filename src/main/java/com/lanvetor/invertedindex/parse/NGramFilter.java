/*
 * Emits each upstream token whole, then its n-character substrings from the buffer, draining them
 * before pulling the next upstream token.
 */
package com.lanvetor.invertedindex.parse;

import java.util.Stack;

//class to split a token by n elements
public class NGramFilter extends DataStream {

    public static int DEFAULT_LIMIT = 20;

    private int limit = DEFAULT_LIMIT;
    private int n = 2;

    Stack<String> buffer = new Stack<>();

    public NGramFilter(DataStream stream) {
        this.input = stream;
        this.out = null;
    }

    public NGramFilter(DataStream stream, int n, int limit) {
        this(stream);
        this.n = n;
        this.limit = limit;
    }

    @Override
    public boolean hasMoreTokens() {
        if (buffer.size() > 0) {
            out = buffer.pop();
            return true;
        }
        else if (input.hasMoreTokens()) {
            out = input.out();
            if (out.length() > n) {
                // Grams come only from the first limit characters and are popped last-first: with
                // n=2, "abcd" pushes ab, bc, cd, so successive calls yield abcd, cd, bc, ab;
                // tokens of length n or less get no grams.
                for (int i = n, len = Math.min(out.length(), limit); i <= len; ++i) {
                    buffer.push(out.substring(i - n, i));
                }
            }
            return true;
        } else {
            out = "";
            return false;
        }
    }
}
