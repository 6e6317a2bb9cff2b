/*
 * Holds one address as subdistrict, district and province, plus optional English names, a code and
 * coordinates. Each constructor fills a different subset: the nine-argument one sets everything
 * but id, the three-name one sets only the local names, and the one-string one parses the
 * bracketed form that toCodeString writes. Together these two methods round-trip the three local
 * names.
 */
package com.jallavik.android.doctorme.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Address with optional coordinates. Its code form is "[subdistrict][district][province]".
 */
public class LocationAddress {
    /**
     * id is only written, through setId; no getter or constructor reads it.
     */
    private Long id ;
    private String subdistrict ;
    private String code ;
    private String subdistrictEn ;
    private String district ;
    private String districtEn ;
    private String province ;
    private String provinceEn ;
    private Double latitude ;
    private Double longitude ;

    public LocationAddress(String code, String subdistrict, String subdistrictEn, String district, String districtEn, String province, String provinceEn, Double latitude, Double longitude) {
        this.subdistrict = subdistrict ;
        this.subdistrictEn = subdistrictEn ;
        this.district = district ;
        this.districtEn = districtEn ;
        this.province = province ;
        this.provinceEn = provinceEn ;
        this.code = code ;
        this.latitude = latitude ;
        this.longitude = longitude ;
    }

    /**
     * The arguments run province, district, subdistrict, the reverse of the code form; English
     * names, code and coordinates stay null.
     */
    public LocationAddress(String province, String district, String subdistrict) {
        this.subdistrict = subdistrict ;
        this.district = district ;
        this.province = province ;
    }

    /**
     * Takes the first "[a][b][c]" run anywhere in the text, e.g. "x[S][D][P]y" gives subdistrict S,
     * district D, province P. Lazy groups stop at the first ']', and empty brackets give "".
     * Null or unmatched text sets all three to "". Other fields stay null.
     */
    public LocationAddress(String code) {
        // Split text into individual address fields;
        if (code == null) {
            this.subdistrict = "" ;
            this.district = "" ;
            this.province = "" ;
            return ;
        }

        Pattern pattern = Pattern.compile("\\[(.*?)\\]\\[(.*?)\\]\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(code);
        // find is used rather than matches, so text around the brackets is allowed; text with
        // fewer than three bracket pairs falls through to the empty defaults below.
        if (matcher.find()) {
            try {
                this.subdistrict = matcher.group(1) ;
                this.district = matcher.group(2) ;
                this.province = matcher.group(3) ;
                return ;
            } catch (Exception ex) {}
        }
        this.subdistrict = "" ;
        this.district = "" ;
        this.province = "" ;
    }

    public String getDistrictEn() { return this.districtEn ; }
    public String getDistrict() { return this.district ; }

    /**
     * Null parts are concatenated as the text "null", e.g. a null district gives "[S][null][P]",
     * which parses back as the string "null", not as null.
     */
    public String toCodeString() {
        return "[" + this.subdistrict + "][" + this.district + "][" + this.province + "]" ;
    }

    public String getProvinceEn() { return this.provinceEn ; }
    public String getProvince() { return this.province ; }
    public String getSubdistrictEn() { return this.subdistrictEn ; }
    public String getSubdistrict() { return this.subdistrict ; }
    public void setDistrict(String district) { this.district = district ; }
    public void setId(Long id) { this.id = id ; }
    public void setProvince(String province) { this.province = province ; }
    public void setSubdistrict(String subdistrict) { this.subdistrict = subdistrict ; }

}
