/*
 * Serializable record of one health report: whether the user is fine, a symptom list, free text,
 * position, dates, animal contact and address. Symptoms arrive either through setSymptoms or by
 * splitting comma-joined text in the five-argument constructor. The helper methods derive names, a
 * name map or a joined string from that list. getKnownSymptomNames compares the list with the
 * user's own symptoms from OwnSymptomRepository by translated name, and the inner Model class only
 * declares public fields and empty abstract types.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;
import android.net.Uri;

import app.data.OwnSymptomRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Report implements Serializable {

    private Long id ;
    private Long userId;
    // Kept as its text, since a Uri is not Serializable.
    private String imageUri ;
    private Date lastModified;
    private Double latitude ;
    private Double longitude ;
    /**
     * Defaults to "", but the five-argument constructor overwrites it with moreInfo, which may be
     * null.
     */
    private String symptomText = "" ;
    /**
     * Stays null until setSymptoms or a non-null reportText fills it. joinSymptoms checks for
     * null, but getSymptomMap, getUnmatchedSymptomNames, getKnownSymptomNames and getSymptomNames
     * iterate it directly and throw NullPointerException while it is null.
     */
    private ArrayList<SymptomItem> symptoms;
    private String suggestion;
    private Date startedDate ;
    private Date createdAt ;
    private Boolean animalContact ;
    private Boolean isFine ;
    private String address ;
    private boolean pending = false ;

    public Report (Boolean isFine) {
        this.isFine = isFine;
    }

    /**
     * A null argument is ignored, so this overload cannot clear a stored URI; the Uri overload
     * below stores null instead.
     */
    public void setImageUri(String uri){
        if(uri != null) {
            this.imageUri = uri;
        }
    }
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified ;
    }
    public void setLatitude(Double latitude) {
        this.latitude = latitude ;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude ;
    }
    public void setSymptomText(String text) {
        this.symptomText = text ;
    }
    public void setPending(boolean pending) {
        this.pending = pending ;
    }
    public void setStartedDate(Date startedDate) { this.startedDate = startedDate ; }
    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion ;
    }
    public void setSymptoms(ArrayList<SymptomItem> symptoms) {
        this.symptoms = symptoms;
    }


    public String getAddress() { return address ; }
    public Boolean hasAnimalContact() {
        if (this.animalContact == null) {
            return false ;
        }
        return this.animalContact ;
    }
    public Date getCreatedAt() { return this.createdAt; }
    public Long getUserId() { return this.userId ; }
    public Boolean isFine() { return this.isFine ; }
    public Long getId() { return this.id ; }
    /**
     * Parses the stored text on each call, so callers get a new Uri every time.
     */
    public Uri getImageUri() { return this.imageUri == null ? null : Uri.parse(this.imageUri) ; }
    public Date getLastModified() { return this.lastModified ; }
    public Double getLatitude() { return this.latitude ; }
    public Double getLongitude() { return this.longitude ; }

    /**
     * Keys are display names, so a later item with the same name replaces an earlier one; e.g.
     * keys "a,b" and "a b" both give the name "a b".
     */
    public HashMap<String, SymptomItem> getSymptomMap() {
        HashMap<String, SymptomItem> symptomMap = new HashMap<String, SymptomItem>();

        for (SymptomItem symptom: getSymptoms()) {
            symptomMap.put(symptom.getName(), symptom);
        }
        return symptomMap;
    }

    public String getSymptomText() { return this.symptomText ; }
    public Date getStartedDate() { return this.startedDate ; }
    public ArrayList<String> getUnmatchedSymptomNames(Context context) {
        ArrayList<String> unmatchedSymptoms = new ArrayList<String>();
        // Only the first symptom without an icon is collected
        for (SymptomItem symptom: getSymptoms()) {
            // Items built from report text carry icon -1, not null, so they are never collected
            // here.
            if (symptom.getIconResId() == null) {
                unmatchedSymptoms.add(symptom.getName());
                break ;
            }
        }
        return unmatchedSymptoms;
    }

    public ArrayList<String> getKnownSymptomNames(Context context) {
        // A repository is built on each call, and getOwnSymptoms runs once per report symptom
        // inside the outer loop. Matching uses translated names, so two different keys that map to
        // the same English word count as the same symptom. The break adds each report symptom at
        // most once.
        OwnSymptomRepository symptomRepo = new OwnSymptomRepository(context);
        ArrayList<String> knownSymptoms = new ArrayList<String>();
        for (SymptomItem symptom: getSymptoms()) {
            for (SymptomItem occurredSymptom: symptomRepo.getOwnSymptoms()) {
                if (occurredSymptom.getTranslatedName().equals(symptom.getTranslatedName())) {
                    knownSymptoms.add(symptom.getName());
                    break ;
                }
            }
        }
        return knownSymptoms;
    }

    public ArrayList<String> getSymptomNames() {
        ArrayList<String> symptomNames = new ArrayList<String>();
        for (SymptomItem symptom: getSymptoms()) {
            symptomNames.add(symptom.getName());
        }

        return symptomNames;
    }

    public String getSuggestion() { return this.suggestion ; }
    public String joinSymptoms() {
        if (this.symptoms == null) {
            return "" ;
        }
        String str = "" ;

        // The separator goes only between items, e.g. "fever" and "cough" give "fever, cough", and
        // an empty list gives "".
        for (int i = 0; i < this.symptoms.size(); i++ ) {
            str += this.symptoms.get(i).getName() ;
            if (i < this.symptoms.size() - 1) {
                str += ", " ;
            }
        }

        return str ;
    }
    public ArrayList<SymptomItem> getSymptoms() { return this.symptoms ; }

    public void setAddress(String address) { this.address = address ; }
    public void setAnimalContact(Boolean animalContact) { this.animalContact = animalContact ; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt ; }
    public void setUserId(Long id) { this.userId = id ; }
    public void setFine(Boolean isFine) { this.isFine = isFine ; }
    public void setId(Long id) { this.id = id; }
    public void setImageUri(Uri uri){
        this.imageUri = uri == null ? null : uri.toString();
    }
    /**
     * The moreInfo argument becomes symptomText, and the suggestion stays null. A null
     * reportText leaves symptoms null.
     */
    public Report(Boolean isFine, String reportText, Boolean animalContact, String moreInfo, Long userId) {
        this.isFine = isFine;
        this.animalContact = animalContact;
        this.symptomText = moreInfo;
        this.userId = userId;

        // An empty reportText still yields one item with an empty name, since split returns [""].
        // Trailing empty pieces are dropped, so "a, b, " gives only "a" and "b".
        if (reportText != null) {
            // Splits on commas and the spaces after them, so joinSymptoms' "a, b" yields "a" and
            // "b" again. Each piece serves as both name and key, with icon -1.
            String []symptoms = reportText.split(",\\s*");
            ArrayList<SymptomItem> symptomItems = new ArrayList<SymptomItem>();
            for (int i = 0; i < symptoms.length; i++) {
                symptomItems.add( new SymptomItem(symptoms[i], symptoms[i], -1) );
            }
            this.symptoms = symptomItems;
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing Report; no code here fills its
     * fields.
     */
    public class Model {
        public Long id;
        public ReportLocation location;
        public ReportAddress address;
        public ReportLocation locationByAddress;
        public ReportAddress userAddress;
        public String startedAt;
        public Boolean createdAt;
        public List<String> symptoms;
        public Boolean isAnonymous;
        public Boolean animalContact;
        public String moreInfo;
        public Boolean isILI;
        public Boolean isFine;
        public Long sicksenseId;

        public abstract class ReportLocation {

        }

        public abstract class ReportAddress {

        }
    }
}
