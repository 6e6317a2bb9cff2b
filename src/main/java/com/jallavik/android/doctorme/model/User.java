/*
 * Serializable user profile filled by two constructors and setters. Derived values come from two
 * fields: birthYear gives age and age range through AppUtils, and code, split at '-', gives a
 * prefix, an initial and a fallback age-range label. getMissingFields reports which of birthyear
 * and address are still empty, and the name getters replace newlines with spaces.
 */
package com.jallavik.android.doctorme.model;

import java.io.Serializable;
import java.util.ArrayList;

import app.core.AppUtils;

public class User implements Serializable{

    private Long id ;
    private String name ;
    private Long userId ;
    private String surveillanceGroup;
    private String accessToken;
    private Long sicksenseId;
    private Long uuid ;
    private Boolean isVerified ;
    /**
     * gender and district are set only by the seven-argument constructor and have no getters.
     */
    private String gender ;
    private String accountEmail;
    private String address ;
    private String district ;
    private String moreInfo ;
    private String birthYear ;
    private String code ;

    public void setName(String name) { this.name = name ; }
    public void setUserId(Long id) { this.userId = id ;}
    public void setSurveillanceGroup(String surveillanceGroup) { this.surveillanceGroup = surveillanceGroup; }
    public void setSicksenseId(Long id) { this.sicksenseId = id; }
    public void setUuid(Long id) { this.uuid = id ; }
    public void setVerified(Boolean isVerified) { this.isVerified = isVerified ; }


    public String getAccessToken() { return this.accessToken ; }
    public String getAddress() { return this.address ; }

    public Integer getAge() {
        if (this.birthYear == null || this.birthYear.isEmpty()) {
            return null ;
        }
        return AppUtils.getAgeFromBirthYear(this.birthYear);
    }

    /**
     * birthYear wins over code. The code decides only when birthYear is null or empty, and a null
     * code then gives null.
     */
    public String getAgeRange() {
        if (this.birthYear != null && !this.birthYear.isEmpty()) {
            return AppUtils.getAgeRangeFromBirthYear(this.birthYear);
        }

        if (this.code == null) {
            return null ;
        }

        // Falls back to the label after the '-' in the code
        String []strSplit = this.code.split("-");
        // A code without '-' gives one piece, and so does "abc-" because split drops the trailing
        // empty string; both fall back to the label "kids". With "a-b-c" the label is "b".
        if (strSplit.length < 2) {
            strSplit = new String[] { "male", "kids" };
        }

        return AppUtils.getAgeRangeForLabel(strSplit[1]);
    }

    public String getCode() {
        return this.code ;
    }

    public String getBirthYear() { return this.birthYear ; }
    public String getName() {
        // Returns "" for a null name, unlike getDisplayName, which also maps "" to a fixed
        // fallback label.
        return this.name != null? this.name.replace("\n", " "): "" ;
    }

    public String getAccountEmail() { return this.accountEmail ;}
    public String getCodePrefix() {
        if (this.code == null) {
            return null ;
        }
        // Without a '-' the whole code is returned. An empty code, or one starting with '-', gives
        // "", on which getInitial's substring(0, 1) throws StringIndexOutOfBoundsException.
        return this.code.split("-")[0];
    }

    public Long getId() { return this.id ; }

    /**
     * A null or exactly "" birthYear or address counts as missing, so whitespace passes.
     */
    public ArrayList<String> getMissingFields() {
        ArrayList<String> missingFields = new ArrayList<String>();
        if (this.birthYear == null || this.birthYear.equals("")) {
            missingFields.add("birthyear");
        }

        if (this.address == null || this.address.equals("")) {
            missingFields.add("address");
        }
        return missingFields ;
    }

    public String getMoreInfo() { return this.moreInfo ; }
    public String getDisplayName() {
        if ( this.name == null || this.name.equals("")) {
            // Fixed fallback label, shown for a null or empty name.
            return "ตัวคุณ" ;
        }
        return this.name.replace("\n", " ");
    }
    public String getInitial() {
        String prefix = getCodePrefix();
        if (prefix != null) {
            // Takes the first character of the code prefix, e.g. code "p-q" gives "p".
            return prefix.substring(0, 1);
        }
        return null;
    }
    /**
     * Sets only the name, so getAge, getAgeRange, getCodePrefix and getInitial all return null,
     * and getMissingFields reports both fields.
     */
    public User(String name) {
        this.name = name;
    }

    public Long getUserId() { return this.userId ; }
    public String getSurveillanceGroup() { return this.surveillanceGroup; }
    public Long getSicksenseId() { return this.sicksenseId ; }
    public Long getUuid() { return this.uuid; }
    public Boolean isVerified() { return this.isVerified ; }

    public void setAccessToken(String token) { this.accessToken = token ; }
    public void setAddress(String address) { this.address = address ; }
    public void setCode(String code) { this.code = code ; }
    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear ;
    }
    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail ;
    }
    public void setId(Long id) { this.id = id ; }
    public void setMoreInfo(String moreInfo) { this.moreInfo = moreInfo ; }

    /**
     * surveillanceGroup, ids, token and code stay null until their setters run.
     */
    public User(String name, String birthYear, String gender, String accountEmail, String district, String address, String moreInfo) {
        this.birthYear = birthYear ;
        this.gender = gender ;
        this.accountEmail = accountEmail ;
        this.district = district ;
        this.moreInfo = moreInfo ;
        this.name = name ;
        this.address = address ;
    }

    /**
     * This overload leaves gender, accountEmail and district null.
     */
    public User(String name, String birthYear, String address, String moreInfo) {
        this.birthYear = birthYear ;
        this.moreInfo = moreInfo ;
        this.name = name ;
        this.address = address ;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing User; its public fields are not
     * filled by any code here.
     */
    public class Model {
        public Long id;
        public UserAddress address;
        public String birthYear;
        public String tel;
        public String email;
        public String gender;
        public String platform;
        public String accessToken;
        public Long sicksenseId;
        public Boolean isVerified;
        public UserLocation location;


        public abstract class UserAddress {

        }

        public abstract class UserLocation {

        }
    }
}
