/*
 * An immutable pair of flags fixed at construction. The two are independent, so a field may be
 * indexed without being stored, or stored without being indexed.
 */
package model;

/**
 * How a document field is kept: indexed fields are parsed into search terms, stored fields come
 * back with the results.
 */
public class FieldOptions {

    private final boolean indexed;
    private final boolean stored;

    public FieldOptions(boolean indexed, boolean stored) {
        this.indexed = indexed;
        this.stored = stored;
    }

    public boolean isIndexed() {
        return indexed;
    }

    public boolean isStored() {
        return stored;
    }
}
