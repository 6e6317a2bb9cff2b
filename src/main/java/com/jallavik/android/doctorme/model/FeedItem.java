package com.jallavik.android.doctorme.model;

import java.util.Date;

/**
 * Timeline entry of one type that points at a report, suggestion or news row. id, createdAt and
 * lastModified stay null until set.
 */
public class FeedItem {

    private Long id ;
    private long reportId;
    private long suggestionId;
    private long newsId;
    private String type;

    public static String TYPE_REPORT = "REPORT";
    public static String TYPE_NEWS = "NEWS";

    private Date createdAt;
    private Date lastModified;

    public Date getCreatedAt() { return this.createdAt; }
    public Long getId() { return this.id; }
    public String getType() { return this.type; }
    public Date getLastModified() { return this.lastModified; }
    public long getNewsId() { return  this.newsId; }
    public long getReportId() { return this.reportId; }
    public long getSuggestionId() { return this.suggestionId; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
    public void setId(Long id) { this.id = id; }
    public void setLastModified(Date lastModified) { this.lastModified = lastModified; }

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
