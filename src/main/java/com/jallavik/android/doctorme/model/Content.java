/*
 * Serializable record for one content entry (title, type, keywords, related ids, score and flags),
 * filled either from direct values or from a JSONObject. Subclasses add type-specific fields and
 * override getTypeName and getUsageLabel. Two entries are equal by contentId alone. Three nested
 * comparators give title order, featured-first order and score order. The protected opt helpers
 * read one key with a fallback value and are also used by subclass constructors.
 */
package com.jallavik.android.doctorme.model;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Content implements Serializable {
    public String contentId = "";
    public String icon;
    public String title = "";
    public String type = "";
    public String general = "";
    /**
     * These are sets, so a keyword or related id listed twice in the JSON is kept once.
     */
    public HashSet<String> keywords = new HashSet<>();
    public HashSet<String> related = new HashSet<>();
    /**
     * Higher scores sort first under HitScoreComparator.
     */
    public Float hitScore = 0.0F;
    public boolean active = false;
    public boolean featured = false;

    public Content() {
    }

    public Content(String contentId, String title) {
        this.contentId = contentId;
        this.title = title;
    }

    /**
     * The four strings share one try block, so the first missing key stops the rest. For example,
     * without "type", both type and general keep their empty defaults, while contentId and title
     * are still set.
     */
    public Content(JSONObject json) {
        try {
            contentId = json.getString("content_id");
            title = json.getString("title");
            type = json.getString("type");
            general = json.getString("general");
        } catch (JSONException e) {
            // don't care
        }

        try {
            // An absent or non-array "keywords" value leaves the set empty; a failure partway
            // through keeps the entries added before it.
            JSONArray jKeywords = json.getJSONArray("keywords");
            for (int i=0; i < jKeywords.length(); i++) {
                keywords.add(jKeywords.getString(i));
            }
        } catch (JSONException e) {
        }

        try {
            JSONArray jRelated = json.getJSONArray("related");
            for (int i=0; i < jRelated.length(); i++) {
                related.add(jRelated.getString(i));
            }
        } catch (JSONException e) {
        }

        // Missing or unreadable values fall back to a hitScore of 0, featured false and an empty
        // icon string.
        hitScore = optFloat(json, "hitScore", 0);
        featured = optBoolean(json, "featured", false);
        icon = optString(json, "icon", "");
    }

    public static class TitleComparator implements Comparator<Content> {
        public int compareByTitle(Content c1, Content c2) {
            return compareTitles(c1,c2);
        }

        @Override
        public int compare(Content content, Content t1) {
            return compareByTitle(content, t1);
        }
    }

    /**
     * Removes every character in the range U+0E2F to U+0E46 from both titles, then compares what
     * remains by UTF-16 code units. Two titles that differ only in those characters therefore
     * compare as 0.
     */
    public static int compareTitles(Content c1, Content c2) {
        String c1AfterRemove = c1.title.replaceAll("[\\u0e2f-\\u0e46]","");
        String c2AfterRemove = c2.title.replaceAll("[\\u0e2f-\\u0e46]","");

        String title1 = String.copyValueOf(c1AfterRemove.toCharArray());
        String title2 = String.copyValueOf(c2AfterRemove.toCharArray());

        return title1.compareTo(title2);
    }

    public String getTypeName(Context context) {
        return labelForType(context, type);
    }

    /**
     * Two contents are the same item when their ids match, so a freshly loaded copy finds its
     * entry in a list.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Content && contentId.equals(((Content) obj).contentId);
    }

    @Override
    public int hashCode() {
        return contentId.hashCode();
    }

    public String getUsageLabel(Context context) {
        return "";
    }

    /**
     * Featured entries sort before the rest. Two featured entries, or two non-featured ones, tie,
     * so a stable sort keeps their earlier order.
     */
    public static class FeaturedFirstComparator implements Comparator<Content> {
        public int compareFeatured(Content c1, Content c2) {
            if (c1.featured && c2.featured) {
                return 0;
            } else if (c1.featured) {
                return -1;
            } else if (c2.featured) {
                return 1;
            }
            return 0;
        }

        @Override
        public int compare(Content content, Content t1) {
            return compareFeatured(content, t1);
        }
    }

    public static class HitScoreComparator implements Comparator<Content> {
        public int compareByHitScore(Content c1, Content c2) {
            // Negating Float.compareTo gives descending order. With scores 2.5 and 1.0, compareTo
            // gives 1, which is negated to -1, so the 2.5 entry comes first; equal scores fall
            // back to title order.
            int score = c1.hitScore.compareTo(c2.hitScore) * -1;
            if (score == 0) return compareTitles(c1, c2);
            return score;
        }

        @Override
        public int compare(Content content, Content t1) {
            return compareByHitScore(content, t1);
        }
    }

    /**
     * An unknown type, including the empty string, returns "" without reading resources; each
     * known type returns its matching string resource.
     */
    public static String labelForType(Context context, String type) {
        int label = 0;
        switch (type) {
            case "accident":
                label = R.string.type_accident;
                break;
            case "disease":
                label = R.string.type_disease;
                break;
            case "firstaid":
                label = R.string.type_firstaid;
                break;
            case "herb":
                label = R.string.type_herb;
                break;
            case "hospital":
                label = R.string.type_hospital;
                break;
            case "medicine":
                label = R.string.type_medicine;
                break;
            case "reflexology":
                label = R.string.type_reflexology;
                break;
            case "symptom":
                label = R.string.type_symptom;
                break;
            default:
                return "";
        }

        return context.getResources().getString(label);
    }

    /**
     * Each opt helper returns fallback when its getter throws JSONException, for example when the
     * key is absent. optFloat reads a double and narrows it to float.
     */
    protected double optDouble(JSONObject json, String key, double fallback) {
        double result;
        try {
            result = json.getDouble(key);
        } catch (JSONException e) {
            result = fallback;
        }
        return result;
    }

    protected float optFloat(JSONObject json, String key, float fallback) {
        float result;
        try {
            result = (float) json.getDouble(key);
        } catch (JSONException e) {
            result = fallback;
        }
        return result;
    }

    protected int optInt(JSONObject json, String key, int fallback) {
        int result;
        try {
            result = json.getInt(key);
        } catch (JSONException e) {
            result = fallback;
        }
        return result;
    }

    protected Boolean optBoolean(JSONObject json, String key, Boolean fallback) {
        Boolean result;
        try {
            result = json.getBoolean(key);
        } catch (JSONException e) {
            result = fallback;
        }
        return result;
    }

    protected String optString(JSONObject json, String key, String fallback) {
        String result;
        try {
            result = json.getString(key);
        } catch (JSONException e) {
            result = fallback;
        }
        return result;
    }
}
