/*
 * Disease entry that adds symptom, cause, cure, care and general text to the base fields and
 * always reports the disease type label.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDisease extends Content {
    public String symptom = "";
    public String cause = "";
    public String cure = "";
    public String care = "";
    public String generalInfo = "";

    public ContentDisease(JSONObject json) {
        super(json);
        // One try block covers all five keys, so the first missing key leaves its field and every
        // later one empty. generalInfo reads the same "general" key as the base class's general
        // field.
        try {
            symptom = json.getString("symptom");
            cause = json.getString("cause");
            cure = json.getString("cure");
            care = json.getString("care");
            generalInfo = json.getString("general");
        } catch (JSONException e) {
            // don't care
        }
    }

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.type_disease);
    }
}
