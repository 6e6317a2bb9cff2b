/*
 * Wires a ThaiTokenizer into a LowerCaseFilter into a StopWordFilter for each call; the
 * StreamChain receives both the first and the last stage.
 */
package com.lanvetor.invertedindex.parse;

public class TextParser extends Parser {

    public static final int MIN_LENGTH_DEFAULT = 3;
    public static final int MAX_LENGTH_DEFAULT = 64;

    @Override
    public Parser.StreamChain createStreamChain(String input) {
        ThaiTokenizer tokenizer = new ThaiTokenizer();
        LowerCaseFilter lowerCaseFilter = new LowerCaseFilter(tokenizer);
        StopWordFilter stopWordFilter = new StopWordFilter(lowerCaseFilter);
        return new StreamChain(tokenizer, stopWordFilter);
    }
}
