package com.jallavik.android.doctorme.model;

import android.content.Context;

import app.analytics.ContentFactory;

/**
 * Reference to content by type and id, serialized as "type:id", e.g. "symptom:12".
 */
public class ContentRef implements Comparable {

    private ContentFactory contentStore ;
    private Content content ;

    private String type ;
    private Long id ;

    public int compareById( ContentRef another ) {
        // Equal times are ordered by type, so two refs compare 0 only when both match.
        if ( id.equals(another.id) ) {
            return type.compareTo(another.type) ;
        }

        return id > another.id ? 1 : -1 ;
    }

    public Content getContent() {
        return content ;
    }

    public String getType() {
        return type ;
    }

    public Long getId() {
        return id ;
    }

    public String serialize() {
        return String.format("%s:%d", type, id) ;
    }

    /**
     * The lookup uses only type, so the id never affects which content loads.
     */
    public void loadContent() {
        content = contentStore.getContent(type) ;
    }

    /**
     * Expects "type:id". Text without ':' or with a non-numeric id throws. Loads content
     * immediately.
     */
    public ContentRef( Context context, String text ) {
        contentStore = new ContentFactory(context) ;
        String[] pieces = text.split(":") ;
        type = new String(pieces[0]) ;
        id = Long.valueOf(pieces[1]);

        loadContent() ;
    }

    /**
     * Loads content immediately, so a ContentFactory must be buildable from this context.
     */
    public ContentRef( Context context, String type, Long id ) {
        contentStore = new ContentFactory(context) ;
        this.type = type ;
        this.id = id ;

        loadContent() ;
    }

    @Override
    public int compareTo(Object another) {
        return compareById((ContentRef) another) ;
    }

    @Override
    public boolean equals(Object obj) {
        return type.equals(((ContentRef)obj).type) ;
    }
}
