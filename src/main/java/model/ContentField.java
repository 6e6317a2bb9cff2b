/*
 * An immutable holder for one field's name, text value and FieldOptions. ContentFields uses the
 * name as the field's key.
 */
package model;

/**
 * One named text field of a searchable document, e.g. "title".
 */
public class ContentField {

    private final String name;
    private final String value;
    /**
     * Decides whether the value is parsed into terms, returned with results, or both.
     */
    private final FieldOptions options;

    public ContentField(String name, String value, FieldOptions options) {
        this.name = name;
        this.value = value;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public FieldOptions getOptions() {
        return options;
    }
}
