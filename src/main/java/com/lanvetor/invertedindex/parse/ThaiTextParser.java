/*
 * Builds the token pipeline for Thai text. The tokenizer feeds lowercasing, then two stop-word
 * passes, then length bounds, then an optional synonym stage and an optional n-gram stage. The
 * flags are read each time createStreamChain runs, so the setters only affect chains built
 * afterward.
 */
package com.lanvetor.invertedindex.parse;

public class ThaiTextParser extends TextParser {

    protected static final int MIN_LENGTH = 2;
    protected static final int MAX_LENGTH = 64;

    protected boolean useNGram = true;
    protected int nGramN = 3;
    protected boolean useSynonym = true;
    protected int minLength = MIN_LENGTH;

    public ThaiTextParser() {
        // Turns off the caching that TextParser provides.
        useCache = false;
    }

    @Override
    public StreamChain createStreamChain(String data) {
        Tokenizer tokenizer = new ThaiTokenizer();
        DataStream stream = new LowerCaseFilter(tokenizer);
        stream = new StopWordFilter(stream);
        stream = new ThaiStopWordFilter(stream);
        // Tokens shorter than minLength (2 by default) or longer than 64 are dropped here, before
        // the synonym and n-gram stages see them.
        stream = new LengthFilter(stream, minLength, MAX_LENGTH);

        if (useSynonym) {
            stream = new SynonymFilter(stream);
        }

        if (useNGram) {
            stream = new NGramFilter(stream, nGramN, NGramFilter.DEFAULT_LIMIT);
        }

        // The tokenizer is passed alongside the end of the chain, so the chain keeps both the
        // entry point and the final output stream.
        return new StreamChain(tokenizer, stream);
    }

    public void setMinLength(int value) {
        minLength = value;
    }

    public void setUseSynonym(boolean value) {
        useSynonym = value;
    }

}
