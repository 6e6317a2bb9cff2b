/*
 * Content subtype for accident entries; it parses like the base class and always reports the
 * accident label, whatever its type field holds.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONObject;

public class ContentAccident extends Content {
    public ContentAccident(JSONObject json) {
        super(json);
    }

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.type_accident);
    }
}
