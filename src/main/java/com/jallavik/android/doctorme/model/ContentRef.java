package com.jallavik.android.doctorme.model;

import android.content.Context;

import app.analytics.ContentFactory;

/**
 * Reference to a content item and the time it was read, serialized as "contentId:epochSeconds",
 * e.g. "H001:1700000000".
 */
public class ContentRef implements Comparable {

    private ContentFactory contentStore ;
    private Content content ;

    private String contentId ;
    private Long timestamp ;

    public int compareByTime( ContentRef another ) {
        // Equal times are ordered by content id, so two refs compare 0 only when both match.
        if ( timestamp.equals(another.timestamp) ) {
            return contentId.compareTo(another.contentId) ;
        }

        return timestamp > another.timestamp ? 1 : -1 ;
    }

    public Content getContent() {
        return content ;
    }

    public String getContentId() {
        return contentId ;
    }

    public Long getTimestamp() {
        return timestamp ;
    }

    public String serialize() {
        return String.format("%s:%d", contentId, timestamp) ;
    }

    /**
     * The lookup uses only the content id, so the timestamp never affects which content loads.
     */
    public void loadContent() {
        content = contentStore.getContent(contentId) ;
    }

    /**
     * Expects "contentId:seconds". Text without ':' or with a non-numeric time throws. Loads content
     * immediately.
     */
    public ContentRef( Context context, String text ) {
        contentStore = new ContentFactory(context) ;
        String[] pieces = text.split(":") ;
        contentId = new String(pieces[0]) ;
        timestamp = Long.valueOf(pieces[1]);

        loadContent() ;
    }

    /**
     * Loads content immediately, so a ContentFactory must be buildable from this context.
     */
    public ContentRef( Context context, String contentId, Long timestamp ) {
        contentStore = new ContentFactory(context) ;
        this.contentId = contentId ;
        this.timestamp = timestamp ;

        loadContent() ;
    }

    @Override
    public int compareTo(Object another) {
        return compareByTime((ContentRef) another) ;
    }

    @Override
    public boolean equals(Object obj) {
        return contentId.equals(((ContentRef)obj).contentId) ;
    }
}
