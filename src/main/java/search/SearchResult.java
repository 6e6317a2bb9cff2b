/*
 * Pairs a document with its float score and orders the pairs for sorted sets. getFields and
 * getDocument return the same object.
 */
package search;

import model.ContentFields;

/**
 * A document found by the search index with its score (see SearchIndex). Results order by
 * score; equal scores fall back to the "id" field, so two documents never collapse into one in a
 * TreeSet, and a descending walk lists them by ascending id.
 */
public class SearchResult implements Comparable<SearchResult> {

    private final ContentFields fields;
    private final float score;

    public SearchResult(ContentFields fields, float score) {
        this.fields = fields;
        this.score = score;
    }

    public float getScore() {
        return score;
    }

    public ContentFields getFields() {
        return fields;
    }

    public ContentFields getDocument() {
        return fields;
    }

    private String id() {
        // Every document that is compared needs an "id" field. Without one, this lookup throws a
        // NullPointerException.
        return fields.getMap().get("id").getValue();
    }

    @Override
    public int compareTo(SearchResult another) {
        int byScore = Float.compare(score, another.score);
        // On a tie, the operands are reversed. Example: with equal scores, ids A and B give
        // B.compareTo(A) > 0, so A sorts above B and descendingSet returns A first.
        return byScore != 0 ? byScore : another.id().compareTo(id());
    }
}
