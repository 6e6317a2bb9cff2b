/*
 * Stage whose hasMoreTokens always reports that no tokens remain.
 */
package com.lanvetor.invertedindex.parse;

public class SeparatorFilter extends DataStream {

    @Override
    public boolean hasMoreTokens() {
        return false;
    }
}
