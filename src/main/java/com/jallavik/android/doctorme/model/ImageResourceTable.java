package com.jallavik.android.doctorme.model;

import java.util.HashMap;

/**
 * Lookup table from a composed image key string to a drawable resource id. Every instance fills
 * its own map of 350 entries in the constructor, so creating a new table repeats that work.
 */
public class ImageResourceTable {

    /**
     * Only part of the size values the table uses. Keys also use "very-tiny", "thumb", "ic-small"
     * and "ic-tiny", so these arrays cannot list every registered key.
     */
    public String[] sizes = {"larger", "large",  "medium", "small", "tiny"};
    /**
     * Every registered key uses one of these two values, except the two generic "ic-tiny" entries
     * at the end of the constructor, whose gender is empty.
     */
    public String[] genders = {"male", "female"};
    /**
     * The "ic-small" and "ic-tiny" keys also use "head-bw", which is not listed here.
     */
    public String[] headTypes = {"head", "no-head"};
    /**
     * Each of the six groups has its own block of entries for each gender. The order here matches
     * the order of those blocks.
     */
    public String[] ageGroups = {"kids", "child", "teen", "junior", "senior", "elder"};
    /**
     * Every "thumb" key uses "fine". Only the other sizes register both conditions.
     */
    public String[] conditions = {"sick", "fine"};

    /**
     * The key must match a string registered in the constructor. For an unknown key, get returns
     * null and the intValue call throws a NullPointerException, so callers should only build
     * combinations that exist.
     */
    public int getResourceId(ImageKey key) {
        // The raw HashMap returns Object, so the value is cast back to the Integer that autoboxing
        // stored in put.
        return ((Integer) resourceIds.get(key.getKey())).intValue();
    }

    // Maps an image key string to a drawable resource id.
    HashMap resourceIds = new HashMap();

    /**
     * The entries follow one pattern per age group and gender, which tells you which combinations
     * exist. "larger" appears only with "no-head". "large" appears with both "no-head" and "head".
     * "medium", "small", "tiny" and "very-tiny" appear only with "head". A later put with the same
     * key string would silently replace the earlier id.
     */
    public ImageResourceTable() {
        // The key is computed once, at insertion. Changing an ImageKey's fields afterwards does
        // not change which entry is stored.
        resourceIds.put(new ImageKey("larger", "male", "kids", "no-head", "fine").getKey(), 2131230953);
        // The unsuffixed "large" "no-head" key gets the same id as the "-1" variant below. A
        // lookup without a suffix therefore yields the first variant.
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine").getKey(), 2131230911);
        // Variants "1" to "3" exist only for "large" "no-head". The key string is
        // "large-male-kids-no-head-fine-1".
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine", "1").getKey(), 2131230911);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine", "2").getKey(), 2131230912);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine", "3").getKey(), 2131230913);
        // "large" with "head" has no numbered variants. A suffix on this combination would give a
        // key that is not in the table.
        resourceIds.put(new ImageKey("large", "male", "kids", "head", "fine").getKey(), 2131230914);
        // From "medium" down to "very-tiny", only "head" images exist. Asking for "no-head" at
        // these sizes finds no entry.
        resourceIds.put(new ImageKey("medium", "male", "kids", "head", "fine").getKey(), 2131230977);
        resourceIds.put(new ImageKey("small", "male", "kids", "head", "fine").getKey(), 2131231001);
        resourceIds.put(new ImageKey("tiny", "male", "kids", "head", "fine").getKey(), 2131231037);
        // "very-tiny" is not in the sizes array, yet each age group and gender registers it.
        resourceIds.put(new ImageKey("very-tiny", "male", "kids", "head", "fine").getKey(), 2131231061);
        // The "sick" half of each block mirrors the "fine" half, including the three numbered
        // "large" "no-head" variants.
        resourceIds.put(new ImageKey("larger", "male", "kids", "no-head", "sick").getKey(), 2131230954);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick").getKey(), 2131230916);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick", "1").getKey(), 2131230916);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick", "2").getKey(), 2131230917);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick", "3").getKey(), 2131230918);
        resourceIds.put(new ImageKey("large", "male", "kids", "head", "sick").getKey(), 2131230915);
        resourceIds.put(new ImageKey("medium", "male", "kids", "head", "sick").getKey(), 2131230978);
        resourceIds.put(new ImageKey("small", "male", "kids", "head", "sick").getKey(), 2131231002);
        resourceIds.put(new ImageKey("tiny", "male", "kids", "head", "sick").getKey(), 2131231038);
        resourceIds.put(new ImageKey("very-tiny", "male", "kids", "head", "sick").getKey(), 2131231062);
        // Each group has only one "thumb" entry, always with "head" and "fine". A "thumb" key with
        // "sick" or "no-head" is not registered.
        resourceIds.put(new ImageKey("thumb", "male", "kids", "head", "fine").getKey(), 2131231016);

        // Same layout as the male block above: 21 entries per age group and gender, for 252 across
        // all twelve blocks.
        resourceIds.put(new ImageKey("larger", "female", "kids", "no-head", "fine").getKey(), 2131230941);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine").getKey(), 2131230863);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine", "1").getKey(), 2131230863);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine", "2").getKey(), 2131230864);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine", "3").getKey(), 2131230865);
        resourceIds.put(new ImageKey("large", "female", "kids", "head", "fine").getKey(), 2131230866);
        resourceIds.put(new ImageKey("medium", "female", "kids", "head", "fine").getKey(), 2131230965);
        resourceIds.put(new ImageKey("small", "female", "kids", "head", "fine").getKey(), 2131230989);
        resourceIds.put(new ImageKey("tiny", "female", "kids", "head", "fine").getKey(), 2131231025);
        resourceIds.put(new ImageKey("very-tiny", "female", "kids", "head", "fine").getKey(), 2131231049);
        resourceIds.put(new ImageKey("larger", "female", "kids", "no-head", "sick").getKey(), 2131230942);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick").getKey(), 2131230868);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick", "1").getKey(), 2131230868);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick", "2").getKey(), 2131230869);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick", "3").getKey(), 2131230870);
        resourceIds.put(new ImageKey("large", "female", "kids", "head", "sick").getKey(), 2131230867);
        resourceIds.put(new ImageKey("medium", "female", "kids", "head", "sick").getKey(), 2131230966);
        resourceIds.put(new ImageKey("small", "female", "kids", "head", "sick").getKey(), 2131230990);
        resourceIds.put(new ImageKey("tiny", "female", "kids", "head", "sick").getKey(), 2131231026);
        resourceIds.put(new ImageKey("very-tiny", "female", "kids", "head", "sick").getKey(), 2131231050);
        resourceIds.put(new ImageKey("thumb", "female", "kids", "head", "fine").getKey(), 2131231010);

        resourceIds.put(new ImageKey("larger", "male", "child", "no-head", "fine").getKey(), 2131230947);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine").getKey(), 2131230887);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine", "1").getKey(), 2131230887);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine", "2").getKey(), 2131230888);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine", "3").getKey(), 2131230889);
        resourceIds.put(new ImageKey("large", "male", "child", "head", "fine").getKey(), 2131230890);
        resourceIds.put(new ImageKey("medium", "male", "child", "head", "fine").getKey(), 2131230971);
        resourceIds.put(new ImageKey("small", "male", "child", "head", "fine").getKey(), 2131230995);
        resourceIds.put(new ImageKey("tiny", "male", "child", "head", "fine").getKey(), 2131231031);
        resourceIds.put(new ImageKey("very-tiny", "male", "child", "head", "fine").getKey(), 2131231055);
        resourceIds.put(new ImageKey("larger", "male", "child", "no-head", "sick").getKey(), 2131230948);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick").getKey(), 2131230892);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick", "1").getKey(), 2131230892);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick", "2").getKey(), 2131230893);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick", "3").getKey(), 2131230894);
        resourceIds.put(new ImageKey("large", "male", "child", "head", "sick").getKey(), 2131230891);
        resourceIds.put(new ImageKey("medium", "male", "child", "head", "sick").getKey(), 2131230972);
        resourceIds.put(new ImageKey("small", "male", "child", "head", "sick").getKey(), 2131230996);
        resourceIds.put(new ImageKey("tiny", "male", "child", "head", "sick").getKey(), 2131231032);
        resourceIds.put(new ImageKey("very-tiny", "male", "child", "head", "sick").getKey(), 2131231056);
        resourceIds.put(new ImageKey("thumb", "male", "child", "head", "fine").getKey(), 2131231013);

        resourceIds.put(new ImageKey("larger", "female", "child", "no-head", "fine").getKey(), 2131230935);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine").getKey(), 2131230839);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine", "1").getKey(), 2131230839);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine", "2").getKey(), 2131230840);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine", "3").getKey(), 2131230841);
        resourceIds.put(new ImageKey("large", "female", "child", "head", "fine").getKey(), 2131230842);
        resourceIds.put(new ImageKey("medium", "female", "child", "head", "fine").getKey(), 2131230959);
        resourceIds.put(new ImageKey("small", "female", "child", "head", "fine").getKey(), 2131230983);
        resourceIds.put(new ImageKey("tiny", "female", "child", "head", "fine").getKey(), 2131231019);
        resourceIds.put(new ImageKey("very-tiny", "female", "child", "head", "fine").getKey(), 2131231043);
        resourceIds.put(new ImageKey("larger", "female", "child", "no-head", "sick").getKey(), 2131230936);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick").getKey(), 2131230844);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick", "1").getKey(), 2131230844);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick", "2").getKey(), 2131230845);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick", "3").getKey(), 2131230846);
        resourceIds.put(new ImageKey("large", "female", "child", "head", "sick").getKey(), 2131230843);
        resourceIds.put(new ImageKey("medium", "female", "child", "head", "sick").getKey(), 2131230960);
        resourceIds.put(new ImageKey("small", "female", "child", "head", "sick").getKey(), 2131230984);
        resourceIds.put(new ImageKey("tiny", "female", "child", "head", "sick").getKey(), 2131231020);
        resourceIds.put(new ImageKey("very-tiny", "female", "child", "head", "sick").getKey(), 2131231044);
        resourceIds.put(new ImageKey("thumb", "female", "child", "head", "fine").getKey(), 2131231007);

        resourceIds.put(new ImageKey("larger", "male", "teen", "no-head", "fine").getKey(), 2131230957);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine").getKey(), 2131230927);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine", "1").getKey(), 2131230927);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine", "2").getKey(), 2131230928);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine", "3").getKey(), 2131230929);
        resourceIds.put(new ImageKey("large", "male", "teen", "head", "fine").getKey(), 2131230930);
        resourceIds.put(new ImageKey("medium", "male", "teen", "head", "fine").getKey(), 2131230981);
        resourceIds.put(new ImageKey("small", "male", "teen", "head", "fine").getKey(), 2131231005);
        resourceIds.put(new ImageKey("tiny", "male", "teen", "head", "fine").getKey(), 2131231041);
        resourceIds.put(new ImageKey("very-tiny", "male", "teen", "head", "fine").getKey(), 2131231065);
        resourceIds.put(new ImageKey("larger", "male", "teen", "no-head", "sick").getKey(), 2131230958);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick").getKey(), 2131230932);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick", "1").getKey(), 2131230932);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick", "2").getKey(), 2131230933);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick", "3").getKey(), 2131230934);
        resourceIds.put(new ImageKey("large", "male", "teen", "head", "sick").getKey(), 2131230931);
        resourceIds.put(new ImageKey("medium", "male", "teen", "head", "sick").getKey(), 2131230982);
        resourceIds.put(new ImageKey("small", "male", "teen", "head", "sick").getKey(), 2131231006);
        resourceIds.put(new ImageKey("tiny", "male", "teen", "head", "sick").getKey(), 2131231042);
        resourceIds.put(new ImageKey("very-tiny", "male", "teen", "head", "sick").getKey(), 2131231066);
        resourceIds.put(new ImageKey("thumb", "male", "teen", "head", "fine").getKey(), 2131231018);

        resourceIds.put(new ImageKey("larger", "female", "teen", "no-head", "fine").getKey(), 2131230945);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine").getKey(), 2131230879);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine", "1").getKey(), 2131230879);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine", "2").getKey(), 2131230880);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine", "3").getKey(), 2131230881);
        resourceIds.put(new ImageKey("large", "female", "teen", "head", "fine").getKey(), 2131230882);
        resourceIds.put(new ImageKey("medium", "female", "teen", "head", "fine").getKey(), 2131230969);
        resourceIds.put(new ImageKey("small", "female", "teen", "head", "fine").getKey(), 2131230993);
        resourceIds.put(new ImageKey("tiny", "female", "teen", "head", "fine").getKey(), 2131231029);
        resourceIds.put(new ImageKey("very-tiny", "female", "teen", "head", "fine").getKey(), 2131231053);
        resourceIds.put(new ImageKey("larger", "female", "teen", "no-head", "sick").getKey(), 2131230946);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick").getKey(), 2131230884);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick", "1").getKey(), 2131230884);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick", "2").getKey(), 2131230885);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick", "3").getKey(), 2131230886);
        resourceIds.put(new ImageKey("large", "female", "teen", "head", "sick").getKey(), 2131230883);
        resourceIds.put(new ImageKey("medium", "female", "teen", "head", "sick").getKey(), 2131230970);
        resourceIds.put(new ImageKey("small", "female", "teen", "head", "sick").getKey(), 2131230994);
        resourceIds.put(new ImageKey("tiny", "female", "teen", "head", "sick").getKey(), 2131231030);
        resourceIds.put(new ImageKey("very-tiny", "female", "teen", "head", "sick").getKey(), 2131231054);
        resourceIds.put(new ImageKey("thumb", "female", "teen", "head", "fine").getKey(), 2131231012);

        resourceIds.put(new ImageKey("larger", "male", "junior", "no-head", "fine").getKey(), 2131230951);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine").getKey(), 2131230903);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine", "1").getKey(), 2131230903);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine", "2").getKey(), 2131230904);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine", "3").getKey(), 2131230905);
        resourceIds.put(new ImageKey("large", "male", "junior", "head", "fine").getKey(), 2131230906);
        resourceIds.put(new ImageKey("medium", "male", "junior", "head", "fine").getKey(), 2131230975);
        resourceIds.put(new ImageKey("small", "male", "junior", "head", "fine").getKey(), 2131230999);
        resourceIds.put(new ImageKey("tiny", "male", "junior", "head", "fine").getKey(), 2131231035);
        resourceIds.put(new ImageKey("very-tiny", "male", "junior", "head", "fine").getKey(), 2131231059);
        resourceIds.put(new ImageKey("larger", "male", "junior", "no-head", "sick").getKey(), 2131230952);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick").getKey(), 2131230908);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick", "1").getKey(), 2131230908);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick", "2").getKey(), 2131230909);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick", "3").getKey(), 2131230910);
        resourceIds.put(new ImageKey("large", "male", "junior", "head", "sick").getKey(), 2131230907);
        resourceIds.put(new ImageKey("medium", "male", "junior", "head", "sick").getKey(), 2131230976);
        resourceIds.put(new ImageKey("small", "male", "junior", "head", "sick").getKey(), 2131231000);
        resourceIds.put(new ImageKey("tiny", "male", "junior", "head", "sick").getKey(), 2131231036);
        resourceIds.put(new ImageKey("very-tiny", "male", "junior", "head", "sick").getKey(), 2131231060);
        resourceIds.put(new ImageKey("thumb", "male", "junior", "head", "fine").getKey(), 2131231015);

        resourceIds.put(new ImageKey("larger", "female", "junior", "no-head", "fine").getKey(), 2131230939);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine").getKey(), 2131230855);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine", "1").getKey(), 2131230855);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine", "2").getKey(), 2131230856);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine", "3").getKey(), 2131230857);
        resourceIds.put(new ImageKey("large", "female", "junior", "head", "fine").getKey(), 2131230858);
        resourceIds.put(new ImageKey("medium", "female", "junior", "head", "fine").getKey(), 2131230963);
        resourceIds.put(new ImageKey("small", "female", "junior", "head", "fine").getKey(), 2131230987);
        resourceIds.put(new ImageKey("tiny", "female", "junior", "head", "fine").getKey(), 2131231023);
        resourceIds.put(new ImageKey("very-tiny", "female", "junior", "head", "fine").getKey(), 2131231047);
        resourceIds.put(new ImageKey("larger", "female", "junior", "no-head", "sick").getKey(), 2131230940);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick").getKey(), 2131230860);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick", "1").getKey(), 2131230860);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick", "2").getKey(), 2131230861);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick", "3").getKey(), 2131230862);
        resourceIds.put(new ImageKey("large", "female", "junior", "head", "sick").getKey(), 2131230859);
        resourceIds.put(new ImageKey("medium", "female", "junior", "head", "sick").getKey(), 2131230964);
        resourceIds.put(new ImageKey("small", "female", "junior", "head", "sick").getKey(), 2131230988);
        resourceIds.put(new ImageKey("tiny", "female", "junior", "head", "sick").getKey(), 2131231024);
        resourceIds.put(new ImageKey("very-tiny", "female", "junior", "head", "sick").getKey(), 2131231048);
        resourceIds.put(new ImageKey("thumb", "female", "junior", "head", "fine").getKey(), 2131231009);

        resourceIds.put(new ImageKey("larger", "male", "senior", "no-head", "fine").getKey(), 2131230955);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine").getKey(), 2131230919);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine", "1").getKey(), 2131230919);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine", "2").getKey(), 2131230920);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine", "3").getKey(), 2131230921);
        resourceIds.put(new ImageKey("large", "male", "senior", "head", "fine").getKey(), 2131230922);
        resourceIds.put(new ImageKey("medium", "male", "senior", "head", "fine").getKey(), 2131230979);
        resourceIds.put(new ImageKey("small", "male", "senior", "head", "fine").getKey(), 2131231003);
        resourceIds.put(new ImageKey("tiny", "male", "senior", "head", "fine").getKey(), 2131231039);
        resourceIds.put(new ImageKey("very-tiny", "male", "senior", "head", "fine").getKey(), 2131231063);
        resourceIds.put(new ImageKey("larger", "male", "senior", "no-head", "sick").getKey(), 2131230956);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick").getKey(), 2131230924);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick", "1").getKey(), 2131230924);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick", "2").getKey(), 2131230925);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick", "3").getKey(), 2131230926);
        resourceIds.put(new ImageKey("large", "male", "senior", "head", "sick").getKey(), 2131230923);
        resourceIds.put(new ImageKey("medium", "male", "senior", "head", "sick").getKey(), 2131230980);
        resourceIds.put(new ImageKey("small", "male", "senior", "head", "sick").getKey(), 2131231004);
        resourceIds.put(new ImageKey("tiny", "male", "senior", "head", "sick").getKey(), 2131231040);
        resourceIds.put(new ImageKey("very-tiny", "male", "senior", "head", "sick").getKey(), 2131231064);
        resourceIds.put(new ImageKey("thumb", "male", "senior", "head", "fine").getKey(), 2131231017);

        resourceIds.put(new ImageKey("larger", "female", "senior", "no-head", "fine").getKey(), 2131230943);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine").getKey(), 2131230871);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine", "1").getKey(), 2131230871);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine", "2").getKey(), 2131230872);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine", "3").getKey(), 2131230873);
        resourceIds.put(new ImageKey("large", "female", "senior", "head", "fine").getKey(), 2131230874);
        resourceIds.put(new ImageKey("medium", "female", "senior", "head", "fine").getKey(), 2131230967);
        resourceIds.put(new ImageKey("small", "female", "senior", "head", "fine").getKey(), 2131230991);
        resourceIds.put(new ImageKey("tiny", "female", "senior", "head", "fine").getKey(), 2131231027);
        resourceIds.put(new ImageKey("very-tiny", "female", "senior", "head", "fine").getKey(), 2131231051);
        resourceIds.put(new ImageKey("larger", "female", "senior", "no-head", "sick").getKey(), 2131230944);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick").getKey(), 2131230876);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick", "1").getKey(), 2131230876);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick", "2").getKey(), 2131230877);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick", "3").getKey(), 2131230878);
        resourceIds.put(new ImageKey("large", "female", "senior", "head", "sick").getKey(), 2131230875);
        resourceIds.put(new ImageKey("medium", "female", "senior", "head", "sick").getKey(), 2131230968);
        resourceIds.put(new ImageKey("small", "female", "senior", "head", "sick").getKey(), 2131230992);
        resourceIds.put(new ImageKey("tiny", "female", "senior", "head", "sick").getKey(), 2131231028);
        resourceIds.put(new ImageKey("very-tiny", "female", "senior", "head", "sick").getKey(), 2131231052);
        resourceIds.put(new ImageKey("thumb", "female", "senior", "head", "fine").getKey(), 2131231011);

        resourceIds.put(new ImageKey("larger", "male", "elder", "no-head", "fine").getKey(), 2131230949);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine").getKey(), 2131230895);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine", "1").getKey(), 2131230895);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine", "2").getKey(), 2131230896);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine", "3").getKey(), 2131230897);
        resourceIds.put(new ImageKey("large", "male", "elder", "head", "fine").getKey(), 2131230898);
        resourceIds.put(new ImageKey("medium", "male", "elder", "head", "fine").getKey(), 2131230973);
        resourceIds.put(new ImageKey("small", "male", "elder", "head", "fine").getKey(), 2131230997);
        resourceIds.put(new ImageKey("tiny", "male", "elder", "head", "fine").getKey(), 2131231033);
        resourceIds.put(new ImageKey("very-tiny", "male", "elder", "head", "fine").getKey(), 2131231057);
        resourceIds.put(new ImageKey("larger", "male", "elder", "no-head", "sick").getKey(), 2131230950);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick").getKey(), 2131230900);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick", "1").getKey(), 2131230900);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick", "2").getKey(), 2131230901);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick", "3").getKey(), 2131230902);
        resourceIds.put(new ImageKey("large", "male", "elder", "head", "sick").getKey(), 2131230899);
        resourceIds.put(new ImageKey("medium", "male", "elder", "head", "sick").getKey(), 2131230974);
        resourceIds.put(new ImageKey("small", "male", "elder", "head", "sick").getKey(), 2131230998);
        resourceIds.put(new ImageKey("tiny", "male", "elder", "head", "sick").getKey(), 2131231034);
        resourceIds.put(new ImageKey("very-tiny", "male", "elder", "head", "sick").getKey(), 2131231058);
        resourceIds.put(new ImageKey("thumb", "male", "elder", "head", "fine").getKey(), 2131231014);

        resourceIds.put(new ImageKey("larger", "female", "elder", "no-head", "fine").getKey(), 2131230937);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine").getKey(), 2131230847);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine", "1").getKey(), 2131230847);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine", "2").getKey(), 2131230848);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine", "3").getKey(), 2131230849);
        resourceIds.put(new ImageKey("large", "female", "elder", "head", "fine").getKey(), 2131230850);
        resourceIds.put(new ImageKey("medium", "female", "elder", "head", "fine").getKey(), 2131230961);
        resourceIds.put(new ImageKey("small", "female", "elder", "head", "fine").getKey(), 2131230985);
        resourceIds.put(new ImageKey("tiny", "female", "elder", "head", "fine").getKey(), 2131231021);
        resourceIds.put(new ImageKey("very-tiny", "female", "elder", "head", "fine").getKey(), 2131231045);
        resourceIds.put(new ImageKey("larger", "female", "elder", "no-head", "sick").getKey(), 2131230938);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick").getKey(), 2131230852);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick", "1").getKey(), 2131230852);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick", "2").getKey(), 2131230853);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick", "3").getKey(), 2131230854);
        resourceIds.put(new ImageKey("large", "female", "elder", "head", "sick").getKey(), 2131230851);
        resourceIds.put(new ImageKey("medium", "female", "elder", "head", "sick").getKey(), 2131230962);
        resourceIds.put(new ImageKey("small", "female", "elder", "head", "sick").getKey(), 2131230986);
        resourceIds.put(new ImageKey("tiny", "female", "elder", "head", "sick").getKey(), 2131231022);
        resourceIds.put(new ImageKey("very-tiny", "female", "elder", "head", "sick").getKey(), 2131231046);
        resourceIds.put(new ImageKey("thumb", "female", "elder", "head", "fine").getKey(), 2131231008);

        // "ic-small" entries have no "no-head" and no numbered variants. Instead, every age group
        // and gender has "head" and "head-bw", each for "fine" and "sick": 4 entries × 6 groups ×
        // 2 genders = 48.
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head", "fine").getKey(), 2131231156);
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head", "sick").getKey(), 2131231158);
        // "head-bw" is accepted only by the "ic-small" and "ic-tiny" entries. Other sizes do not
        // register it.
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head-bw", "fine").getKey(), 2131231157);
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head-bw", "sick").getKey(), 2131231159);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head", "fine").getKey(), 2131231144);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head", "sick").getKey(), 2131231146);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head-bw", "fine").getKey(), 2131231145);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head-bw", "sick").getKey(), 2131231147);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head", "fine").getKey(), 2131231164);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head", "sick").getKey(), 2131231166);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head-bw", "fine").getKey(), 2131231165);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head-bw", "sick").getKey(), 2131231167);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head", "fine").getKey(), 2131231152);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head", "sick").getKey(), 2131231154);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head-bw", "fine").getKey(), 2131231153);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head-bw", "sick").getKey(), 2131231155);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head", "fine").getKey(), 2131231160);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head", "sick").getKey(), 2131231162);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head-bw", "fine").getKey(), 2131231161);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head-bw", "sick").getKey(), 2131231163);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head", "fine").getKey(), 2131231148);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head", "sick").getKey(), 2131231150);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head-bw", "fine").getKey(), 2131231149);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head-bw", "sick").getKey(), 2131231151);

        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head", "fine").getKey(), 2131231132);
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head", "sick").getKey(), 2131231134);
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head-bw", "fine").getKey(), 2131231133);
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head-bw", "sick").getKey(), 2131231135);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head", "fine").getKey(), 2131231120);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head", "sick").getKey(), 2131231122);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head-bw", "fine").getKey(), 2131231121);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head-bw", "sick").getKey(), 2131231123);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head", "fine").getKey(), 2131231140);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head", "sick").getKey(), 2131231142);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head-bw", "fine").getKey(), 2131231141);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head-bw", "sick").getKey(), 2131231143);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head", "fine").getKey(), 2131231128);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head", "sick").getKey(), 2131231130);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head-bw", "fine").getKey(), 2131231129);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head-bw", "sick").getKey(), 2131231131);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head", "fine").getKey(), 2131231136);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head", "sick").getKey(), 2131231138);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head-bw", "fine").getKey(), 2131231137);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head-bw", "sick").getKey(), 2131231139);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head", "fine").getKey(), 2131231124);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head", "sick").getKey(), 2131231126);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head-bw", "fine").getKey(), 2131231125);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head-bw", "sick").getKey(), 2131231127);

        // "ic-tiny" uses the same four-entry pattern per age group and gender as "ic-small", for
        // another 48 entries.
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head", "fine").getKey(), 2131231204);
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head", "sick").getKey(), 2131231206);
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head-bw", "fine").getKey(), 2131231205);
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head-bw", "sick").getKey(), 2131231207);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head", "fine").getKey(), 2131231192);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head", "sick").getKey(), 2131231194);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head-bw", "fine").getKey(), 2131231193);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head-bw", "sick").getKey(), 2131231195);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head", "fine").getKey(), 2131231212);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head", "sick").getKey(), 2131231214);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head-bw", "fine").getKey(), 2131231213);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head-bw", "sick").getKey(), 2131231215);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head", "fine").getKey(), 2131231200);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head", "sick").getKey(), 2131231202);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head-bw", "fine").getKey(), 2131231201);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head-bw", "sick").getKey(), 2131231203);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head", "fine").getKey(), 2131231208);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head", "sick").getKey(), 2131231210);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head-bw", "fine").getKey(), 2131231209);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head-bw", "sick").getKey(), 2131231211);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head", "fine").getKey(), 2131231196);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head", "sick").getKey(), 2131231198);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head-bw", "fine").getKey(), 2131231197);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head-bw", "sick").getKey(), 2131231199);

        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head", "fine").getKey(), 2131231180);
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head", "sick").getKey(), 2131231182);
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head-bw", "fine").getKey(), 2131231181);
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head-bw", "sick").getKey(), 2131231183);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head", "fine").getKey(), 2131231168);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head", "sick").getKey(), 2131231170);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head-bw", "fine").getKey(), 2131231169);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head-bw", "sick").getKey(), 2131231171);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head", "fine").getKey(), 2131231188);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head", "sick").getKey(), 2131231190);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head-bw", "fine").getKey(), 2131231189);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head-bw", "sick").getKey(), 2131231191);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head", "fine").getKey(), 2131231176);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head", "sick").getKey(), 2131231178);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head-bw", "fine").getKey(), 2131231177);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head-bw", "sick").getKey(), 2131231179);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head", "fine").getKey(), 2131231184);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head", "sick").getKey(), 2131231186);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head-bw", "fine").getKey(), 2131231185);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head-bw", "sick").getKey(), 2131231187);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head", "fine").getKey(), 2131231172);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head", "sick").getKey(), 2131231174);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head-bw", "fine").getKey(), 2131231173);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head-bw", "sick").getKey(), 2131231175);

        // Empty gender, age and condition still contribute their '-' separators. This key is
        // "ic-tiny---head-bw-" and the next is "ic-tiny---head-". A lookup must use empty strings
        // in those fields to match.
        resourceIds.put(new ImageKey("ic-tiny", "", "", "head-bw", "").getKey(), 2131231100);
        resourceIds.put(new ImageKey("ic-tiny", "", "", "head", "").getKey(), 2131231101);
    }

    /**
     * Holds the parts of an image key. Fields are public and mutable, and getKey recomputes the
     * string on every call, so changing a field before a lookup changes which entry is found.
     */
    public static class ImageKey {
        public String gender;
        public String age;
        public String head;
        public String condition;
        public String size;
        /**
         * The five-argument constructor leaves this at its initial value, so getKey appends no
         * suffix for those keys.
         */
        public String suffix = "";

        /**
         * Leaves out head and suffix. Keys that differ only in those parts share a short key, e.g.
         * "large-male-kids-fine" for both "head" and "no-head". The constructor's map is built
         * with getKey, not with this short key.
         */
        public String getShortKey() {
            return this.size + '-' + this.gender + '-' + this.age + '-' + this.condition;
        }

        /**
         * Joins the parts in the order size, gender, age, head, condition. For example, ("small",
         * "female", "teen", "head", "sick") gives "small-female-teen-head-sick". A null field
         * appears as the text "null", which matches no registered key.
         */
        public String getKey() {
            String idToBeReturned = this.size + '-' + this.gender  + '-' + this.age + '-' + this.head + '-' + this.condition;
            // A suffix set through the six-argument constructor is appended after one more '-'.
            // For example, suffix "3" turns "large-male-elder-no-head-sick" into
            // "large-male-elder-no-head-sick-3".
            if (suffix != "") {
                idToBeReturned = idToBeReturned + '-' + this.suffix;
            }
            return idToBeReturned;
        }

        /**
         * Argument order is size, gender, age, head, condition. This is not the order the public
         * fields are declared in, so swapped arguments give a key the table does not hold.
         */
        public ImageKey(String size, String gender, String age, String head, String condition) {
            this.size = size;
            this.gender = gender;
            this.age = age;
            this.head = head;
            this.condition = condition;
        }

        /**
         * Same argument order as the five-argument constructor, plus a trailing suffix. The table
         * registers suffixes "1" to "3" only for "large" with "no-head".
         */
        public ImageKey(String size, String gender, String age, String head, String condition, String suffix) {
            this.size = size;
            this.gender = gender;
            this.age = age;
            this.head = head;
            this.condition = condition;
            this.suffix = suffix;
        }


    }


}
