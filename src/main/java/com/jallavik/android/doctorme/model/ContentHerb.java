/*
 * Medicine entry, so it also reads usageType and produces the same usage label, but it always
 * reports the herb type label.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONObject;

public class ContentHerb extends ContentMedicine {
    public ContentHerb(JSONObject json) {
        super(json);
    }

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.type_herb);
    }
}
