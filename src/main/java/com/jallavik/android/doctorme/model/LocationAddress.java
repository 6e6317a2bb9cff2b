package com.jallavik.android.doctorme.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Address with optional coordinates. Its code form is "[province][district][subdistrict]".
 */
public class LocationAddress {
    private Long id ;
    private String province ;
    private String code ;
    private String road ;
    private String district ;
    private String village ;
    private String subdistrict ;
    private String postalCode ;
    private Double latitude ;
    private Double longitude ;

    public LocationAddress(String code, String province, String road, String district, String village, String subdistrict, String postalCode, Double latitude, Double longitude) {
        this.province = province ;
        this.road = road ;
        this.district = district ;
        this.village = village ;
        this.subdistrict = subdistrict ;
        this.postalCode = postalCode ;
        this.code = code ;
        this.latitude = latitude ;
        this.longitude = longitude ;
    }

    public LocationAddress(String subdistrict, String district, String province) {
        this.province = province ;
        this.district = district ;
        this.subdistrict = subdistrict ;
    }

    /**
     * Takes the first "[a][b][c]" run anywhere in the text, e.g. "x[P][D][S]y" gives province P,
     * district D, subdistrict S. Lazy groups stop at the first ']', and empty brackets give "".
     * Null or unmatched text sets all three to "". Other fields stay null.
     */
    public LocationAddress(String code) {
        // Split text into individual address fields;
        if (code == null) {
            this.province = "" ;
            this.district = "" ;
            this.subdistrict = "" ;
            return ;
        }

        Pattern pattern = Pattern.compile("\\[(.*?)\\]\\[(.*?)\\]\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(code);
        if (matcher.find()) {
            try {
                this.province = matcher.group(1) ;
                this.district = matcher.group(2) ;
                this.subdistrict = matcher.group(3) ;
                return ;
            } catch (Exception ex) {}
        }
        this.province = "" ;
        this.district = "" ;
        this.subdistrict = "" ;
    }

    public String getVillage() { return this.village ; }
    public String getDistrict() { return this.district ; }

    /**
     * Inverse of the parsing constructor, unless a part contains ']', which shifts the groups on
     * re-parse. A null part prints as "null".
     */
    public String toCodeString() {
        return "[" + this.province + "][" + this.district + "][" + this.subdistrict + "]" ;
    }

    public String getPostalCode() { return this.postalCode ; }
    public String getSubdistrict() { return this.subdistrict ; }
    public String getRoad() { return this.road ; }
    public String getProvince() { return this.province ; }
    public void setDistrict(String district) { this.district = district ; }
    public void setId(Long id) { this.id = id ; }
    public void setSubdistrict(String subdistrict) { this.subdistrict = subdistrict ; }
    public void setProvince(String province) { this.province = province ; }

}
