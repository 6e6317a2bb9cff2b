/*
 * Medicine entry that adds usageType and turns it into a usage label; it always reports the
 * medicine type label.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentMedicine extends Content {
    public String usageType = "";

    public ContentMedicine(JSONObject json) {
        super(json);
        try {
            usageType = json.getString("usageType");
        } catch (JSONException e) {
            // don't care
        }
    }

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.type_medicine);
    }

    @Override
    public String getUsageLabel(Context context) {
        String text = "";
        // Only "internal" and "external" map to labels. Any other value, including the empty
        // default left when the key is missing, yields an empty string.
        switch (usageType) {
            case "internal":
                text = context.getResources().getString(R.string.internal);
                break;
            case "external":
                text = context.getResources().getString(R.string.external);
                break;

        }
        return text;
    }
}
