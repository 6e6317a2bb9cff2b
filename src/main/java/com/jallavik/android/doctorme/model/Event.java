package com.jallavik.android.doctorme.model;

import java.util.Date;

/**
 * Plain event holder. Its created and last-modified dates stay null until their setters run.
 */
public class Event {
    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Long getId() {
        return this.id;
    }

    public String getImageUri() {
        return this.imageUri;
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCreatedAt( Date createdAt ) {
        this.createdAt = createdAt;
    }

    private Long id ;
    private Date lastModified ;
    private Date createdAt ;
    private String title ;
    private String note ;
    private String imageUri ;

    public void setLastModified( Date lastModified ) {
        this.lastModified = lastModified;
    }

    /**
     * Only title, note, imageUri and id are set here.
     */
    public Event( String title, String note, String imageUri, Long id ) {
        this.title = title;
        this.note = note;
        this.imageUri = imageUri;
        this.id = id;
    }
}
