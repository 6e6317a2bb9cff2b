/*
 * Base for a pull-based token pipeline: each stage holds its upstream input and sets out on every
 * hasMoreTokens call, while open, start, end and close forward down the chain to the source.
 */
package com.lanvetor.invertedindex.parse;

public abstract class DataStream {

    protected DataStream input;
    protected String out;

    public DataStream() {
    }

    public DataStream(DataStream input) {
        this.input = input;
        this.out = null;
    }

    public DataStream(DataStream input, String term) {
        this.input = input;
        this.out = term;
    }

    public abstract boolean hasMoreTokens();

    public String out() {
        return out;
    }

    public void open() {
        input.open();
    }

    public void start() {
        input.start();
    }

    public void end() {
        input.end();
    }

    public void close() {
        input.close();
    }
}
