package com.jallavik.android.doctorme.model;

import java.util.Date;

/**
 * Feed entry whose start, end and timestamp are plain millisecond longs. id, publishedAt and
 * expiresAt stay null until set.
 */
public class FeedItem {

    private Long id ;
    private long startMillis;
    private long endMillis;
    private long timestampMillis;
    private String title;

    public static String TYPE_REPORT = "REPORT";
    public static String TYPE_NEWS = "NEWS";

    private Date publishedAt;
    private Date expiresAt;

    public Date getPublishedAt() { return this.publishedAt; }
    public Long getId() { return this.id; }
    public String getTitle() { return this.title; }
    public Date getExpiresAt() { return this.expiresAt; }
    public long getTimestampMillis() { return  this.timestampMillis; }
    public long getStartMillis() { return this.startMillis; }
    public long getEndMillis() { return this.endMillis; }
    public void setPublishedAt(Date publishedAt) { this.publishedAt = publishedAt; }
    public void setId(Long id) { this.id = id; }
    public void setExpiresAt(Date expiresAt) { this.expiresAt = expiresAt; }

    /**
     * Time bounds are stored as given, with no check that start precedes end.
     */
    public FeedItem(long startMillis, long endMillis, long timestampMillis, String title) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.timestampMillis = timestampMillis;
        this.title = title;
    }
}
