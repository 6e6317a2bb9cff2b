/*
 * Builds a symptom content item from JSON: the Content constructor reads the shared fields, then
 * this class collects the "parts" array into a set. getTypeName returns a fixed label from string
 * resources.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;
import android.util.Log;

import com.jallavik.android.doctorme.R;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentSymptom extends Content {
    public HashSet<String> parts = new HashSet<>() ;

    @Override
    public String getTypeName(Context context) {
        return context.getResources().getString(R.string.question_offline_symptom);
    }

    public ContentSymptom( JSONObject data ){

        super(data);

        try{
            // A missing "parts" key throws here and is only logged, which leaves parts empty; the
            // HashSet drops repeated part names.
            JSONArray jsonParts = data.getJSONArray("parts") ;
            for( int i = 0; i < jsonParts.length(); i++ ) {
                this.parts.add(jsonParts.getString(i));
            }
        }catch( JSONException ex ){
            Log.d("ContentSymptom", "Can not get all properties");
        }
    }
}
