/*
 * Thai parser whose chains skip synonym expansion; caching stays off, as in the parent.
 */
package com.lanvetor.invertedindex.parse;

public class ThaiTextParserNoSynonym extends ThaiTextParser {

    public ThaiTextParserNoSynonym() {
        super();
        useCache = false;
        useSynonym = false;
    }
}
