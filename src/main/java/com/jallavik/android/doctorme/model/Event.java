package com.jallavik.android.doctorme.model;

import java.util.Date;

/**
 * Plain event holder. Start and end times stay null until their setters run.
 */
public class Event {
    public Date getEndTime() {
        return this.endTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getPlace() {
        return this.place;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEndTime( Date endTime ) {
        this.endTime = endTime;
    }

    private Long id ;
    private Date startTime ;
    private Date endTime ;
    private String title ;
    private String note ;
    private String place ;

    public void setStartTime( Date startTime ) {
        this.startTime = startTime;
    }

    /**
     * Only title, note, place and id are set here.
     */
    public Event( String title, String note, String place, Long id ) {
        this.title = title;
        this.note = note;
        this.place = place;
        this.id = id;
    }
}
