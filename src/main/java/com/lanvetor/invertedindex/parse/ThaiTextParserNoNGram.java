/*
 * Thai parser whose chains leave out the n-gram stage and otherwise keep the parent's settings.
 */
package com.lanvetor.invertedindex.parse;

public class ThaiTextParserNoNGram extends ThaiTextParser {

    public ThaiTextParserNoNGram() {
        super();
        useNGram = false;
    }

}
