package com.jallavik.android.doctorme.model;

import java.util.Date;

/**
 * Timeline entry of one type that points at a report, suggestion or news row. id, publishedAt and
 * expiresAt stay null until set.
 */
public class FeedItem {

    private Long id ;
    private long reportId;
    private long suggestionId;
    private long newsId;
    private String type;

    public static String TYPE_REPORT = "REPORT";
    public static String TYPE_NEWS = "NEWS";

    private Date publishedAt;
    private Date expiresAt;

    public Date getPublishedAt() { return this.publishedAt; }
    public Long getId() { return this.id; }
    public String getType() { return this.type; }
    public Date getExpiresAt() { return this.expiresAt; }
    public long getNewsId() { return  this.newsId; }
    public long getReportId() { return this.reportId; }
    public long getSuggestionId() { return this.suggestionId; }
    public void setPublishedAt(Date publishedAt) { this.publishedAt = publishedAt; }
    public void setId(Long id) { this.id = id; }
    public void setExpiresAt(Date expiresAt) { this.expiresAt = expiresAt; }

    /**
     * The ids are stored as given; -1 marks a row that is not linked.
     */
    public FeedItem(long reportId, long suggestionId, long newsId, String type) {
        this.reportId = reportId;
        this.suggestionId = suggestionId;
        this.newsId = newsId;
        this.type = type;
    }
}
