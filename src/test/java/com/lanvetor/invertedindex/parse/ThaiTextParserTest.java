/*
 * A unit test of ThaiTextParserNoNGram. It splits unspaced Thai into words, lower-cases Latin
 * words, and drops stop words and one-letter tokens.
 */
package com.lanvetor.invertedindex.parse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ThaiTextParserTest {

    @Test
    public void splitsThaiWordsLowerCasesAndDropsStopWordsAndShortTokens() {
        Parser parser = new ThaiTextParserNoNGram();
        // และ is a Thai stop word
        assertEquals("[ปวด, หัว, ตัว, ร้อน]", parser.parse("ปวดหัวและตัวร้อน").toString());
        assertEquals("[fever, cough]", parser.parse("Fever and THE cough x").toString());
    }
}
