/*
 * Content subtype for first-aid entries; it parses like the base class and always reports the
 * first-aid label, whatever its type field holds.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONObject;

public class ContentFirstaid extends Content {
    public ContentFirstaid(JSONObject json) {
        super(json);
    }

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.type_firstaid);
    }
}
