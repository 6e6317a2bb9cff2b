/*
 * Emits each upstream token, then any synonyms listed for it in the shared table, draining those
 * before the next upstream pull.
 */
package com.lanvetor.invertedindex.parse;

import java.util.HashMap;
import java.util.Stack;

public class SynonymFilter extends DataStream {

    public static final HashMap<String, String[]> synonyms = ThaiSynonyms.getSynonyms();
    Stack<String> buffer = new Stack<>();

    public SynonymFilter(DataStream input) {
        this.input = input;
        this.out = null;
    }

    @Override
    public boolean hasMoreTokens() {
        if (buffer.size() > 0) {
            out = buffer.pop();
            return true;
        } else if (input.hasMoreTokens()) {
            out = input.out();

            if (synonyms.containsKey(out)) {
                // Pushed onto a stack, so synonyms come out in reverse array order: entries x, y
                // yield the token, then y, then x.
                for (String syn : synonyms.get(out)) {
                    buffer.push(syn);
                }
            }
            return true;
        } else {
            out = "";
            return false;
        }
    }
}
