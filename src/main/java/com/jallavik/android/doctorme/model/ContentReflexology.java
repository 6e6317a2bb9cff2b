/*
 * Content subtype for reflexology entries; it parses like the base class and always reports the
 * reflexology label, whatever its type field holds.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import org.json.JSONObject;

public class ContentReflexology extends Content {
    public ContentReflexology(JSONObject json) {
        super(json);
    }

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.type_reflexology);
    }
}
