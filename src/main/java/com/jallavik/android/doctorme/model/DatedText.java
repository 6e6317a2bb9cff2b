/*
 * Holds a text with an optional date and creation date. Only the text is set at construction, both
 * dates stay null until set, and createdDate has no getter.
 */
package com.jallavik.android.doctorme.model;

import java.util.Date;

public class DatedText {
    private Date date ;
    private String text ;
    private Date createdDate ;

    public Date getDate() {
        return this.date ;
    }
    public String getText() {
        return this.text ;
    }
    public void setDate(Date date) {
        this.date = date;
    }
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate ;
    }

    public DatedText (String text) {
        this.text = text ;
    }

}
