/*
 * A map of a document's fields by name, kept in insertion order. Both getters return the same live
 * map, so changes made through one show in the other and in add.
 */
package model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A searchable document: its fields by name. A field added under a name already present replaces
 * it.
 */
public class ContentFields {

    /**
     * A LinkedHashMap keeps the order of first insertion. A replaced name keeps its original
     * position.
     */
    private final Map<String, ContentField> fields = new LinkedHashMap<>();

    public void add(ContentField field) {
        fields.put(field.getName(), field);
    }

    public Map<String, ContentField> getMap() {
        return fields;
    }

    public Map<String, ContentField> getFields() {
        return fields;
    }
}
