/*
 * Hospital entry holding an address, a type code, a bed count, a province, a phone number and
 * coordinates. It is built either from explicit values or from JSON with a fallback for each key.
 * distanceKm gives the great-circle distance from this entry to a given point. getUsageLabel shows
 * the phone number, and getHospitalTypeName turns the type code into a fixed label.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONObject;

public class ContentHospital extends Content {
    public String address;
    public int hospitalType;
    public int bedCount;
    public String provinceName;
    public int provinceCode;
    public String telephone;
    public double latitude;
    public double longitude;

    /**
     * The parameter order puts province before bedCount. This path skips JSON parsing, so
     * provinceCode stays 0 and the base sets and strings keep their defaults.
     */
    public ContentHospital(String contentId, String title, String address, int hospitalType,
                           String province, int bedCount, String telephone,
                           double latitude, double longitude) {
        this.contentId = contentId;
        this.title = title;
        this.address = address;
        this.hospitalType = hospitalType;
        this.bedCount = bedCount;
        this.provinceName = province;
        this.telephone = telephone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public ContentHospital(JSONObject json) {
        super(json);
        address = optString(json, "address", "");
        // Without a "hospitalType" key, the code defaults to 1.
        hospitalType = optInt(json, "hospitalType", 1);
        bedCount = optInt(json, "bedCount", 0);
        provinceName = optString(json, "provinceName", "");
        provinceCode =  optInt(json, "provinceCode", 0);
        telephone = optString(json, "telephone", "");
        latitude = optDouble(json, "latitude", 0);
        longitude = optDouble(json, "longitude", 0);
    }

    /**
     * Haversine formula with an earth radius of 6371 km; the local R shadows the resource class
     * inside this method. Squaring the metre value and then taking its root returns the same
     * non-negative number, so the result is R*c in kilometres. For two points one degree of
     * latitude apart on the same meridian, c is about 0.01745 and the result is about 111.2 km.
     */
    public double distanceKm(double lat2, double lon2){
        final int R = 6371; // Radius of the earth

        Double latDistance = Math.toRadians(lat2 - latitude);
        Double lonDistance = Math.toRadians(lon2 - longitude);
        Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = R * c * 1000; // convert to meters

        distance = Math.pow(distance, 2);

        // back to kilometres
        return Math.sqrt(distance) / 1000.0;
    }

    @Override
    public String getUsageLabel(Context context) {
        // Joins the phone label resource and the telephone field as "<label>. <number>".
        return String.format("%s. %s", context.getResources().getString(R.string.tel), telephone);
    }

    /**
     * Codes 1 to 9 and 62 map to fixed labels; any other code, such as 0, keeps the initial label.
     */
    public String getHospitalTypeName() {
        String typeName = "โรงพยาบาล";
        switch (hospitalType) {
            case 1:
                typeName = "สำนักงานสาธารณสุขจังหวัด";
                break;
            case 2:
                typeName = "สำนักงานสาธารณสุขอำเภอ";
                break;
            case 3:
                typeName = "รพ.สต./สาธารณสุขชุมชน";
                break;
            case 4:
                typeName = "โรงพยาบาลศูนย์/โรงพยาบาลทั่วไป";
                break;
            case 5:
                typeName = "โรงพยาบาลชุมชน";
                break;
            case 6:
                typeName = "โรงพยาบาลอื่นสังกัด สธ.";
                break;
            case 7:
                typeName = "โรงพยาบาลเอกชน";
                break;
            case 8:
                typeName = "ศูนย์สุขภาพชุมชน/บริการสาธารณสุข";
                break;
            case 9:
                typeName = "ศูนย์วิชาการ";
                break;
            case 62:
                typeName = "โรงพยาบาลสังกัดกระทรวงอื่น";
                break;
        }
        return typeName;
    }
}
