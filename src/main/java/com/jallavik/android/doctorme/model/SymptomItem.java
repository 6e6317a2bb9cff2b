package com.jallavik.android.doctorme.model;

import java.io.Serializable;
import java.util.HashMap;

public class SymptomItem implements Serializable {

    private String key;
    private String name;
    private Integer iconResId;
    private Long id;
    private HashMap translations = getTranslationMap();
    private boolean selected = false;

    /**
     * Builds a new map on every call. Several inputs share a value, so the mapping is many-to-one
     * and cannot be inverted.
     */
    public static HashMap getTranslationMap() {

        HashMap translation = new HashMap();
        translation.put("\u0e21\u0e35\u0e44\u0e02\u0e49", "fever");
        translation.put("\u0e44\u0e02\u0e49", "fever");
        translation.put("\u0e44\u0e2d", "cough");
        translation.put("\u0e04\u0e25\u0e37\u0e48\u0e19\u0e44\u0e2a\u0e49", "nuasea");
        translation.put("\u0e1b\u0e27\u0e14\u0e28\u0e35\u0e23\u0e29\u0e30", "headache");
        translation.put("\u0e15\u0e32\u0e41\u0e14\u0e07", "red-eye");
        translation.put("\u0e40\u0e08\u0e47\u0e1a\u0e04\u0e2d", "sore-throat");
        translation.put("\u0e40\u0e27\u0e35\u0e22\u0e19\u0e28\u0e35\u0e23\u0e29\u0e30", "headache");
        translation.put("\u0e1c\u0e37\u0e48\u0e19\u0e04\u0e31\u0e19", "rash");
        translation.put("\u0e1b\u0e27\u0e14\u0e02\u0e49\u0e2d", "jointache");
        translation.put("\u0e17\u0e49\u0e2d\u0e07\u0e40\u0e2a\u0e35\u0e22", "diarrhea");
        translation.put("\u0e1b\u0e31\u0e2a\u0e2a\u0e32\u0e27\u0e30\u0e2a\u0e35\u0e40\u0e02\u0e49\u0e21", "dark-urine");
        translation.put("\u0e40\u0e25\u0e37\u0e2d\u0e14\u0e2d\u0e2d\u0e01", "bleeding");
        translation.put("\u0e44\u0e21\u0e40\u0e01\u0e23\u0e19", "migraine");
        translation.put("\u0e04\u0e31\u0e14\u0e08\u0e21\u0e39\u0e01", "stuffed-nose");
        translation.put("\u0e19\u0e49\u0e33\u0e21\u0e39\u0e01\u0e44\u0e2b\u0e25", "stuffed-nose");
        translation.put("\u0e1b\u0e27\u0e14\u0e17\u0e49\u0e2d\u0e07", "stomachache");
        return translation;
    }

    /**
     * Looks the key up in this instance's copy of getTranslationMap. When the key is absent the
     * key itself is returned, and a null key gives null.
     */
    public String getTranslatedName() {

        if ( this.key != null ) {
            if( this.translations.containsKey(this.key) ) {
                return (String)this.translations.get(this.key);
            }
        }

        return this.key;
    }
    public Integer getIconResId() { return this.iconResId; }
    public String getName() { return this.name; }
    public void setId(Long id) { this.id = id; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Commas in the name become spaces so names stay intact when comma-joined, e.g. "a,b" gives "a
     * b". The key keeps its commas, and the icon is never null here.
     */
    public SymptomItem(String name, String key, int iconResId) {
        this.name = name.replace(",", " ");
        this.key = key;
        this.iconResId = iconResId;
    }

    /**
     * The icon stays null, so these items count as unmatched in Report.getUnmatchedSymptomNames.
     */
    public SymptomItem(String key) {
        this.name = key.replace(",", " ");
        this.key = key.replace(",", " ");
    }
}
