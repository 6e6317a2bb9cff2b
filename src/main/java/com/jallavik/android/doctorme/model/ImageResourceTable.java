/*
 * Builds an in-memory lookup from avatar attribute combinations to Android drawable resource ids
 * and answers lookups by those combinations. Each instance gets its own table. The constructor
 * fills one HashMap with 350 entries, keyed by the strings that ImageKey.getKey produces.
 * getResourceId rebuilds the same string from a caller's ImageKey and returns the stored id.
 * Insertion and lookup share one key format, so a change to how getKey joins its parts affects
 * both sides at once. The public string arrays list attribute values but take no part in filling
 * or reading the map.
 */
package com.jallavik.android.doctorme.model;

import com.jallavik.android.doctorme.R;

import java.util.HashMap;

/**
 * Every new instance repeats all 350 insertions in its constructor. Lookups read the map and never
 * change it, so after construction the table's contents stay as the constructor left them.
 */
public class ImageResourceTable {

    /**
     * Lists only some of the sizes the constructor registers. The table also uses very-tiny,
     * thumb, ic-small and ic-tiny as sizes, so code that walks this array to build keys never
     * reaches those entries.
     */
    public String[] sizes = {"larger", "large",  "medium", "small", "tiny"};
    /**
     * Matches the gender values used by every gender-specific entry. The only entries outside
     * these two values are the two generic ic-tiny entries at the end of the constructor, which
     * pass an empty gender.
     */
    public String[] genders = {"male", "female"};
    /**
     * The table also uses head-bw, and only with the ic-small and ic-tiny sizes. In the sized
     * blocks, no-head pairs only with larger and large, while head pairs with large and every
     * smaller size. Choosing a head type from this array therefore does not guarantee an entry for
     * every size.
     */
    public String[] headTypes = {"head", "no-head"};
    /**
     * All six values appear in every sized block and in both icon sections. Keys must use these
     * exact spellings, because lookup compares whole strings. For example, child and kids are
     * separate keys with separate entries.
     */
    public String[] ageGroups = {"kids", "child", "teen", "junior", "senior", "elder"};
    /**
     * Both conditions are registered for every size except thumb, which exists only with fine. A
     * thumb key with sick has no entry.
     */
    public String[] conditions = {"sick", "fine"};

    /**
     * Converts the ImageKey to its string with getKey and looks that string up. Two separate
     * ImageKey objects with equal field values therefore find the same entry. Example: new
     * ImageKey("medium", "female", "teen", "head", "sick") yields medium-female-teen-head-sick and
     * returns the id the constructor stored under that string.
     */
    public int getResourceId(ImageKey key) {
        // The raw map returns Object, hence the Integer cast; put boxed the stored int ids. If the
        // key was never registered, get returns null and intValue throws NullPointerException. A
        // missing combination, such as larger with head, fails here; there is no fallback image.
        return ((Integer) resourceIds.get(key.getKey())).intValue();
    }

    // Maps an image key string to a drawable resource id.
    HashMap resourceIds = new HashMap();

    /**
     * Field initializers run before this body, so resourceIds already exists when the puts below
     * execute. The entries come in twelve blocks of 21, one for each gender and age pair. Then
     * follow the ic-small and ic-tiny icon sections and two generic icon entries. All keys are
     * distinct, so insertion order does not affect lookups. A new put with an existing key would
     * replace the earlier id, as HashMap.put does.
     */
    public ImageResourceTable() {
        // Starts the 21-entry block for male kids. Every later block repeats this exact sequence,
        // changing only gender and age. The larger size exists only without a head, in a single
        // unnumbered form.
        resourceIds.put(new ImageKey("larger", "male", "kids", "no-head", "fine").getKey(), R.drawable.avatar_larger_male_kids_no_head_fine);
        // The unsuffixed large no-head key is an alias: it maps to the same drawable as the suffix
        // 1 entry below. A caller that omits the suffix therefore gets variant 1. Editing one of
        // these two entries without the other would make them differ.
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine").getKey(), R.drawable.avatar_large_male_kids_no_head_fine_1);
        // The six-argument constructor appends the suffix to the key, giving
        // large-male-kids-no-head-fine-1. Suffixes 1 to 3 select among three numbered drawables
        // for the same attributes. Any other suffix, such as 4, has no entry and makes
        // getResourceId throw.
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_male_kids_no_head_fine_1);
        // Variant 2 can be reached only through the six-argument constructor; no five-argument key
        // resolves to it.
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_male_kids_no_head_fine_2);
        // Variant 3 is the highest number registered. Numbered entries 1 to 3 exist for both
        // conditions in every one of the twelve blocks, 72 numbered entries in all.
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_male_kids_no_head_fine_3);
        // Large is the only size registered with both head types. The head form has a single
        // drawable and no numbered variants, so suffixes work only on large no-head keys.
        resourceIds.put(new ImageKey("large", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_large_male_kids_head_fine);
        // Medium, small, tiny and very-tiny appear only with head. Requesting one of these sizes
        // with no-head finds no entry.
        resourceIds.put(new ImageKey("medium", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_medium_male_kids_head_fine);
        resourceIds.put(new ImageKey("small", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_small_male_kids_head_fine);
        resourceIds.put(new ImageKey("tiny", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_tiny_male_kids_head_fine);
        // very-tiny is missing from the sizes array yet is a valid key part here. It contains a
        // hyphen, as no-head and head-bw do, so a key cannot be split back into its parts on
        // hyphens.
        resourceIds.put(new ImageKey("very-tiny", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_very_tiny_male_kids_head_fine);
        // The sick half mirrors the fine half entry for entry. It registers larger no-head, then
        // large no-head unsuffixed and 1 to 3, then large head, then medium, small, tiny and
        // very-tiny with head.
        resourceIds.put(new ImageKey("larger", "male", "kids", "no-head", "sick").getKey(), R.drawable.avatar_larger_male_kids_no_head_sick);
        // As with fine, the unsuffixed large no-head sick key resolves to the same drawable as its
        // suffix 1 entry.
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick").getKey(), R.drawable.avatar_large_male_kids_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_male_kids_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_male_kids_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "male", "kids", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_male_kids_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_large_male_kids_head_sick);
        resourceIds.put(new ImageKey("medium", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_medium_male_kids_head_sick);
        resourceIds.put(new ImageKey("small", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_small_male_kids_head_sick);
        resourceIds.put(new ImageKey("tiny", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_tiny_male_kids_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_very_tiny_male_kids_head_sick);
        // Thumb closes each block and exists only as head with fine. It is the 21st entry: 10 fine
        // entries, 10 sick entries and this one.
        resourceIds.put(new ImageKey("thumb", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_thumb_male_kids_head_fine);

        // Female kids block with the same 21-entry layout as male kids. Its keys differ from the
        // male ones only in the gender part, so the two blocks never collide.
        resourceIds.put(new ImageKey("larger", "female", "kids", "no-head", "fine").getKey(), R.drawable.avatar_larger_female_kids_no_head_fine);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine").getKey(), R.drawable.avatar_large_female_kids_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_female_kids_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_female_kids_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_female_kids_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_large_female_kids_head_fine);
        resourceIds.put(new ImageKey("medium", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_medium_female_kids_head_fine);
        resourceIds.put(new ImageKey("small", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_small_female_kids_head_fine);
        resourceIds.put(new ImageKey("tiny", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_tiny_female_kids_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_very_tiny_female_kids_head_fine);
        resourceIds.put(new ImageKey("larger", "female", "kids", "no-head", "sick").getKey(), R.drawable.avatar_larger_female_kids_no_head_sick);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick").getKey(), R.drawable.avatar_large_female_kids_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_female_kids_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_female_kids_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "female", "kids", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_female_kids_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_large_female_kids_head_sick);
        resourceIds.put(new ImageKey("medium", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_medium_female_kids_head_sick);
        resourceIds.put(new ImageKey("small", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_small_female_kids_head_sick);
        resourceIds.put(new ImageKey("tiny", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_tiny_female_kids_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_very_tiny_female_kids_head_sick);
        resourceIds.put(new ImageKey("thumb", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_thumb_female_kids_head_fine);

        // Male child block. Child and kids are separate age values matched as whole strings, so
        // this block's keys are independent of the kids blocks above.
        resourceIds.put(new ImageKey("larger", "male", "child", "no-head", "fine").getKey(), R.drawable.avatar_larger_male_child_no_head_fine);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine").getKey(), R.drawable.avatar_large_male_child_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_male_child_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_male_child_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_male_child_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "male", "child", "head", "fine").getKey(), R.drawable.avatar_large_male_child_head_fine);
        resourceIds.put(new ImageKey("medium", "male", "child", "head", "fine").getKey(), R.drawable.avatar_medium_male_child_head_fine);
        resourceIds.put(new ImageKey("small", "male", "child", "head", "fine").getKey(), R.drawable.avatar_small_male_child_head_fine);
        resourceIds.put(new ImageKey("tiny", "male", "child", "head", "fine").getKey(), R.drawable.avatar_tiny_male_child_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "male", "child", "head", "fine").getKey(), R.drawable.avatar_very_tiny_male_child_head_fine);
        resourceIds.put(new ImageKey("larger", "male", "child", "no-head", "sick").getKey(), R.drawable.avatar_larger_male_child_no_head_sick);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick").getKey(), R.drawable.avatar_large_male_child_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_male_child_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_male_child_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "male", "child", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_male_child_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "male", "child", "head", "sick").getKey(), R.drawable.avatar_large_male_child_head_sick);
        resourceIds.put(new ImageKey("medium", "male", "child", "head", "sick").getKey(), R.drawable.avatar_medium_male_child_head_sick);
        resourceIds.put(new ImageKey("small", "male", "child", "head", "sick").getKey(), R.drawable.avatar_small_male_child_head_sick);
        resourceIds.put(new ImageKey("tiny", "male", "child", "head", "sick").getKey(), R.drawable.avatar_tiny_male_child_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "male", "child", "head", "sick").getKey(), R.drawable.avatar_very_tiny_male_child_head_sick);
        resourceIds.put(new ImageKey("thumb", "male", "child", "head", "fine").getKey(), R.drawable.avatar_thumb_male_child_head_fine);

        // Female child block with the same pattern. Once it is done, 84 entries are in the map: 21
        // for each of the four gender and age pairs so far.
        resourceIds.put(new ImageKey("larger", "female", "child", "no-head", "fine").getKey(), R.drawable.avatar_larger_female_child_no_head_fine);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine").getKey(), R.drawable.avatar_large_female_child_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_female_child_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_female_child_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_female_child_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "female", "child", "head", "fine").getKey(), R.drawable.avatar_large_female_child_head_fine);
        resourceIds.put(new ImageKey("medium", "female", "child", "head", "fine").getKey(), R.drawable.avatar_medium_female_child_head_fine);
        resourceIds.put(new ImageKey("small", "female", "child", "head", "fine").getKey(), R.drawable.avatar_small_female_child_head_fine);
        resourceIds.put(new ImageKey("tiny", "female", "child", "head", "fine").getKey(), R.drawable.avatar_tiny_female_child_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "female", "child", "head", "fine").getKey(), R.drawable.avatar_very_tiny_female_child_head_fine);
        resourceIds.put(new ImageKey("larger", "female", "child", "no-head", "sick").getKey(), R.drawable.avatar_larger_female_child_no_head_sick);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick").getKey(), R.drawable.avatar_large_female_child_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_female_child_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_female_child_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "female", "child", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_female_child_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "female", "child", "head", "sick").getKey(), R.drawable.avatar_large_female_child_head_sick);
        resourceIds.put(new ImageKey("medium", "female", "child", "head", "sick").getKey(), R.drawable.avatar_medium_female_child_head_sick);
        resourceIds.put(new ImageKey("small", "female", "child", "head", "sick").getKey(), R.drawable.avatar_small_female_child_head_sick);
        resourceIds.put(new ImageKey("tiny", "female", "child", "head", "sick").getKey(), R.drawable.avatar_tiny_female_child_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "female", "child", "head", "sick").getKey(), R.drawable.avatar_very_tiny_female_child_head_sick);
        resourceIds.put(new ImageKey("thumb", "female", "child", "head", "fine").getKey(), R.drawable.avatar_thumb_female_child_head_fine);

        // Male teen block. With suffix 2, for example, the key large-male-teen-no-head-fine-2
        // selects the second numbered no-head fine drawable in this block.
        resourceIds.put(new ImageKey("larger", "male", "teen", "no-head", "fine").getKey(), R.drawable.avatar_larger_male_teen_no_head_fine);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine").getKey(), R.drawable.avatar_large_male_teen_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_male_teen_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_male_teen_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_male_teen_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_large_male_teen_head_fine);
        resourceIds.put(new ImageKey("medium", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_medium_male_teen_head_fine);
        resourceIds.put(new ImageKey("small", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_small_male_teen_head_fine);
        resourceIds.put(new ImageKey("tiny", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_tiny_male_teen_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_very_tiny_male_teen_head_fine);
        resourceIds.put(new ImageKey("larger", "male", "teen", "no-head", "sick").getKey(), R.drawable.avatar_larger_male_teen_no_head_sick);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick").getKey(), R.drawable.avatar_large_male_teen_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_male_teen_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_male_teen_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "male", "teen", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_male_teen_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_large_male_teen_head_sick);
        resourceIds.put(new ImageKey("medium", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_medium_male_teen_head_sick);
        resourceIds.put(new ImageKey("small", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_small_male_teen_head_sick);
        resourceIds.put(new ImageKey("tiny", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_tiny_male_teen_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_very_tiny_male_teen_head_sick);
        resourceIds.put(new ImageKey("thumb", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_thumb_male_teen_head_fine);

        // Female teen block. Its closing thumb entry again exists only for fine, so a teen thumb
        // key with sick finds nothing.
        resourceIds.put(new ImageKey("larger", "female", "teen", "no-head", "fine").getKey(), R.drawable.avatar_larger_female_teen_no_head_fine);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine").getKey(), R.drawable.avatar_large_female_teen_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_female_teen_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_female_teen_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_female_teen_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_large_female_teen_head_fine);
        resourceIds.put(new ImageKey("medium", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_medium_female_teen_head_fine);
        resourceIds.put(new ImageKey("small", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_small_female_teen_head_fine);
        resourceIds.put(new ImageKey("tiny", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_tiny_female_teen_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_very_tiny_female_teen_head_fine);
        resourceIds.put(new ImageKey("larger", "female", "teen", "no-head", "sick").getKey(), R.drawable.avatar_larger_female_teen_no_head_sick);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick").getKey(), R.drawable.avatar_large_female_teen_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_female_teen_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_female_teen_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "female", "teen", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_female_teen_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_large_female_teen_head_sick);
        resourceIds.put(new ImageKey("medium", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_medium_female_teen_head_sick);
        resourceIds.put(new ImageKey("small", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_small_female_teen_head_sick);
        resourceIds.put(new ImageKey("tiny", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_tiny_female_teen_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_very_tiny_female_teen_head_sick);
        resourceIds.put(new ImageKey("thumb", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_thumb_female_teen_head_fine);

        // Male junior block. Age parts are matched exactly, so junior entries are found only when
        // the caller passes junior in that exact case and spelling.
        resourceIds.put(new ImageKey("larger", "male", "junior", "no-head", "fine").getKey(), R.drawable.avatar_larger_male_junior_no_head_fine);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine").getKey(), R.drawable.avatar_large_male_junior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_male_junior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_male_junior_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_male_junior_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_large_male_junior_head_fine);
        resourceIds.put(new ImageKey("medium", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_medium_male_junior_head_fine);
        resourceIds.put(new ImageKey("small", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_small_male_junior_head_fine);
        resourceIds.put(new ImageKey("tiny", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_tiny_male_junior_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_very_tiny_male_junior_head_fine);
        resourceIds.put(new ImageKey("larger", "male", "junior", "no-head", "sick").getKey(), R.drawable.avatar_larger_male_junior_no_head_sick);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick").getKey(), R.drawable.avatar_large_male_junior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_male_junior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_male_junior_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "male", "junior", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_male_junior_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_large_male_junior_head_sick);
        resourceIds.put(new ImageKey("medium", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_medium_male_junior_head_sick);
        resourceIds.put(new ImageKey("small", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_small_male_junior_head_sick);
        resourceIds.put(new ImageKey("tiny", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_tiny_male_junior_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_very_tiny_male_junior_head_sick);
        resourceIds.put(new ImageKey("thumb", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_thumb_male_junior_head_fine);

        // Female junior block. Looking up large, female, junior, no-head, sick without a suffix
        // resolves to the same drawable as the suffix 1 entry in this block.
        resourceIds.put(new ImageKey("larger", "female", "junior", "no-head", "fine").getKey(), R.drawable.avatar_larger_female_junior_no_head_fine);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine").getKey(), R.drawable.avatar_large_female_junior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_female_junior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_female_junior_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_female_junior_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_large_female_junior_head_fine);
        resourceIds.put(new ImageKey("medium", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_medium_female_junior_head_fine);
        resourceIds.put(new ImageKey("small", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_small_female_junior_head_fine);
        resourceIds.put(new ImageKey("tiny", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_tiny_female_junior_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_very_tiny_female_junior_head_fine);
        resourceIds.put(new ImageKey("larger", "female", "junior", "no-head", "sick").getKey(), R.drawable.avatar_larger_female_junior_no_head_sick);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick").getKey(), R.drawable.avatar_large_female_junior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_female_junior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_female_junior_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "female", "junior", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_female_junior_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_large_female_junior_head_sick);
        resourceIds.put(new ImageKey("medium", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_medium_female_junior_head_sick);
        resourceIds.put(new ImageKey("small", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_small_female_junior_head_sick);
        resourceIds.put(new ImageKey("tiny", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_tiny_female_junior_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_very_tiny_female_junior_head_sick);
        resourceIds.put(new ImageKey("thumb", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_thumb_female_junior_head_fine);

        // Male senior block. Its keys differ from the male junior keys only in the age part.
        resourceIds.put(new ImageKey("larger", "male", "senior", "no-head", "fine").getKey(), R.drawable.avatar_larger_male_senior_no_head_fine);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine").getKey(), R.drawable.avatar_large_male_senior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_male_senior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_male_senior_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_male_senior_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_large_male_senior_head_fine);
        resourceIds.put(new ImageKey("medium", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_medium_male_senior_head_fine);
        resourceIds.put(new ImageKey("small", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_small_male_senior_head_fine);
        resourceIds.put(new ImageKey("tiny", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_tiny_male_senior_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_very_tiny_male_senior_head_fine);
        resourceIds.put(new ImageKey("larger", "male", "senior", "no-head", "sick").getKey(), R.drawable.avatar_larger_male_senior_no_head_sick);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick").getKey(), R.drawable.avatar_large_male_senior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_male_senior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_male_senior_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "male", "senior", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_male_senior_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_large_male_senior_head_sick);
        resourceIds.put(new ImageKey("medium", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_medium_male_senior_head_sick);
        resourceIds.put(new ImageKey("small", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_small_male_senior_head_sick);
        resourceIds.put(new ImageKey("tiny", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_tiny_male_senior_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_very_tiny_male_senior_head_sick);
        resourceIds.put(new ImageKey("thumb", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_thumb_male_senior_head_fine);

        // Female senior block. Like every block it holds ten fine and ten sick entries; only the
        // single thumb entry breaks the symmetry between the two conditions.
        resourceIds.put(new ImageKey("larger", "female", "senior", "no-head", "fine").getKey(), R.drawable.avatar_larger_female_senior_no_head_fine);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine").getKey(), R.drawable.avatar_large_female_senior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_female_senior_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_female_senior_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_female_senior_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_large_female_senior_head_fine);
        resourceIds.put(new ImageKey("medium", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_medium_female_senior_head_fine);
        resourceIds.put(new ImageKey("small", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_small_female_senior_head_fine);
        resourceIds.put(new ImageKey("tiny", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_tiny_female_senior_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_very_tiny_female_senior_head_fine);
        resourceIds.put(new ImageKey("larger", "female", "senior", "no-head", "sick").getKey(), R.drawable.avatar_larger_female_senior_no_head_sick);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick").getKey(), R.drawable.avatar_large_female_senior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_female_senior_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_female_senior_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "female", "senior", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_female_senior_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_large_female_senior_head_sick);
        resourceIds.put(new ImageKey("medium", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_medium_female_senior_head_sick);
        resourceIds.put(new ImageKey("small", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_small_female_senior_head_sick);
        resourceIds.put(new ImageKey("tiny", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_tiny_female_senior_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_very_tiny_female_senior_head_sick);
        resourceIds.put(new ImageKey("thumb", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_thumb_female_senior_head_fine);

        // Male elder block. Elder is the last value in ageGroups, and this block and the next
        // complete the twelve gender and age pairs drawn from the public arrays.
        resourceIds.put(new ImageKey("larger", "male", "elder", "no-head", "fine").getKey(), R.drawable.avatar_larger_male_elder_no_head_fine);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine").getKey(), R.drawable.avatar_large_male_elder_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_male_elder_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_male_elder_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_male_elder_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_large_male_elder_head_fine);
        resourceIds.put(new ImageKey("medium", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_medium_male_elder_head_fine);
        resourceIds.put(new ImageKey("small", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_small_male_elder_head_fine);
        resourceIds.put(new ImageKey("tiny", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_tiny_male_elder_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_very_tiny_male_elder_head_fine);
        resourceIds.put(new ImageKey("larger", "male", "elder", "no-head", "sick").getKey(), R.drawable.avatar_larger_male_elder_no_head_sick);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick").getKey(), R.drawable.avatar_large_male_elder_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_male_elder_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_male_elder_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "male", "elder", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_male_elder_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_large_male_elder_head_sick);
        resourceIds.put(new ImageKey("medium", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_medium_male_elder_head_sick);
        resourceIds.put(new ImageKey("small", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_small_male_elder_head_sick);
        resourceIds.put(new ImageKey("tiny", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_tiny_male_elder_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_very_tiny_male_elder_head_sick);
        resourceIds.put(new ImageKey("thumb", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_thumb_male_elder_head_fine);

        // Last of the twelve sized blocks. Its final thumb entry brings the sized entries to 12 ×
        // 21 = 252.
        resourceIds.put(new ImageKey("larger", "female", "elder", "no-head", "fine").getKey(), R.drawable.avatar_larger_female_elder_no_head_fine);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine").getKey(), R.drawable.avatar_large_female_elder_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine", "1").getKey(), R.drawable.avatar_large_female_elder_no_head_fine_1);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine", "2").getKey(), R.drawable.avatar_large_female_elder_no_head_fine_2);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "fine", "3").getKey(), R.drawable.avatar_large_female_elder_no_head_fine_3);
        resourceIds.put(new ImageKey("large", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_large_female_elder_head_fine);
        resourceIds.put(new ImageKey("medium", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_medium_female_elder_head_fine);
        resourceIds.put(new ImageKey("small", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_small_female_elder_head_fine);
        resourceIds.put(new ImageKey("tiny", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_tiny_female_elder_head_fine);
        resourceIds.put(new ImageKey("very-tiny", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_very_tiny_female_elder_head_fine);
        resourceIds.put(new ImageKey("larger", "female", "elder", "no-head", "sick").getKey(), R.drawable.avatar_larger_female_elder_no_head_sick);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick").getKey(), R.drawable.avatar_large_female_elder_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick", "1").getKey(), R.drawable.avatar_large_female_elder_no_head_sick_1);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick", "2").getKey(), R.drawable.avatar_large_female_elder_no_head_sick_2);
        resourceIds.put(new ImageKey("large", "female", "elder", "no-head", "sick", "3").getKey(), R.drawable.avatar_large_female_elder_no_head_sick_3);
        resourceIds.put(new ImageKey("large", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_large_female_elder_head_sick);
        resourceIds.put(new ImageKey("medium", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_medium_female_elder_head_sick);
        resourceIds.put(new ImageKey("small", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_small_female_elder_head_sick);
        resourceIds.put(new ImageKey("tiny", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_tiny_female_elder_head_sick);
        resourceIds.put(new ImageKey("very-tiny", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_very_tiny_female_elder_head_sick);
        resourceIds.put(new ImageKey("thumb", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_thumb_female_elder_head_fine);

        // Icon section for ic-small. For each of the six ages it registers head and head-bw, each
        // with fine and sick: four entries per age and 24 per gender. No other size uses head-bw,
        // and the icon sizes have no no-head, thumb or numbered variants.
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_ic_small_male_kids_head_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_ic_small_male_kids_head_sick);
        // head-bw is not listed in headTypes and is matched as a literal. Its hyphen becomes part
        // of the key, as in ic-small-male-kids-head-bw-fine.
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_male_kids_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "kids", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_male_kids_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head", "fine").getKey(), R.drawable.avatar_ic_small_male_child_head_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head", "sick").getKey(), R.drawable.avatar_ic_small_male_child_head_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_male_child_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "child", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_male_child_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_ic_small_male_teen_head_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_ic_small_male_teen_head_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_male_teen_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "teen", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_male_teen_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_ic_small_male_junior_head_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_ic_small_male_junior_head_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_male_junior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "junior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_male_junior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_ic_small_male_senior_head_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_ic_small_male_senior_head_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_male_senior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "senior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_male_senior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_ic_small_male_elder_head_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_ic_small_male_elder_head_sick);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_male_elder_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "male", "elder", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_male_elder_head_bw_sick);

        // Female ic-small entries follow the male order: age by age, head then head-bw, fine then
        // sick.
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_ic_small_female_kids_head_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_ic_small_female_kids_head_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_female_kids_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "kids", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_female_kids_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head", "fine").getKey(), R.drawable.avatar_ic_small_female_child_head_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head", "sick").getKey(), R.drawable.avatar_ic_small_female_child_head_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_female_child_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "child", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_female_child_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_ic_small_female_teen_head_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_ic_small_female_teen_head_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_female_teen_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "teen", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_female_teen_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_ic_small_female_junior_head_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_ic_small_female_junior_head_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_female_junior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "junior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_female_junior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_ic_small_female_senior_head_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_ic_small_female_senior_head_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_female_senior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "senior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_female_senior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_ic_small_female_elder_head_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_ic_small_female_elder_head_sick);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head-bw", "fine").getKey(), R.drawable.avatar_ic_small_female_elder_head_bw_fine);
        resourceIds.put(new ImageKey("ic-small", "female", "elder", "head-bw", "sick").getKey(), R.drawable.avatar_ic_small_female_elder_head_bw_sick);

        // The ic-tiny section mirrors ic-small exactly, with 48 entries across both genders. The
        // two sections differ only in the first key part, so they never share a key.
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_male_kids_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_male_kids_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_male_kids_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "kids", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_male_kids_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_male_child_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_male_child_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_male_child_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "child", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_male_child_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_male_teen_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_male_teen_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_male_teen_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "teen", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_male_teen_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_male_junior_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_male_junior_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_male_junior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "junior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_male_junior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_male_senior_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_male_senior_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_male_senior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "senior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_male_senior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_male_elder_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_male_elder_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_male_elder_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "male", "elder", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_male_elder_head_bw_sick);

        // Female ic-tiny entries. After this group the gender-specific and age-specific icon
        // entries number 96.
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_female_kids_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_female_kids_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_female_kids_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "kids", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_female_kids_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_female_child_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_female_child_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_female_child_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "child", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_female_child_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_female_teen_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_female_teen_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_female_teen_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "teen", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_female_teen_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_female_junior_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_female_junior_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_female_junior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "junior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_female_junior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_female_senior_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_female_senior_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_female_senior_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "senior", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_female_senior_head_bw_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head", "fine").getKey(), R.drawable.avatar_ic_tiny_female_elder_head_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head", "sick").getKey(), R.drawable.avatar_ic_tiny_female_elder_head_sick);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head-bw", "fine").getKey(), R.drawable.avatar_ic_tiny_female_elder_head_bw_fine);
        resourceIds.put(new ImageKey("ic-tiny", "female", "elder", "head-bw", "sick").getKey(), R.drawable.avatar_ic_tiny_female_elder_head_bw_sick);

        // Generic icon entry with empty gender, age and condition. getKey still inserts every
        // hyphen, so the stored key has separators with nothing between them. A caller must build
        // its ImageKey with the same empty strings to reach these ids. Passing null would put the
        // text null into the key and find nothing.
        resourceIds.put(new ImageKey("ic-tiny", "", "", "head-bw", "").getKey(), R.drawable.avatar_ic_tiny_head_bw);
        // Counterpart with plain head. Neither generic entry has condition variants, so the
        // condition part stays empty for both, and only ic-tiny has generic entries.
        resourceIds.put(new ImageKey("ic-tiny", "", "", "head", "").getKey(), R.drawable.avatar_ic_tiny_head);
    }

    /**
     * The table never stores ImageKey objects, only the strings their getKey returns, so
     * reassigning a key's fields after a put does not change the map. Being a static nested class,
     * it can be created without a table instance.
     */
    public static class ImageKey {
        /**
         * All parts are public and mutable. getKey reads them when called, so one object yields a
         * different key after a caller reassigns any field.
         */
        public String gender;
        /**
         * Third part of the key, after size and gender. In the table it is always one of the six
         * ageGroups values or, for the generic icons, empty.
         */
        public String age;
        /**
         * Fourth part of the key. Values used in the table are head, no-head, head-bw and, in the
         * icon sections, no others.
         */
        public String head;
        public String condition;
        /**
         * Comes first in the key even though it is declared last. Field order has no effect; only
         * the concatenation order in getKey matters.
         */
        public String size;
        /**
         * Starts as the empty literal, so keys from the five-argument constructor carry no
         * trailing part. Only the six-argument constructor replaces it.
         */
        public String suffix = "";

        /**
         * Omits head and suffix, so keys that differ only in those parts collapse to one string.
         * For example, large-male-kids-no-head-fine-2 and large-male-kids-head-fine both give
         * large-male-kids-fine. The map is keyed by getKey strings, so this string finds nothing
         * in the table.
         */
        public String getShortKey() {
            // Because the leftmost operand is a String, each + with the char '-' appends a hyphen
            // rather than adding numeric values.
            return this.size + '-' + this.gender + '-' + this.age + '-' + this.condition;
        }

        /**
         * Produces the string used both when the constructor fills the map and when getResourceId
         * looks up. The parts come in the order size, gender, age, head, condition and then the
         * optional suffix. They are joined by single hyphens with no escaping. The table stays
         * unambiguous only because none of its registered combinations produce the same string.
         */
        public String getKey() {
            // A null part is concatenated as the text null, which matches no registered key.
            // Example: tiny, female, elder, head, fine gives tiny-female-elder-head-fine.
            String idToBeReturned = this.size + '-' + this.gender  + '-' + this.age + '-' + this.head + '-' + this.condition;
            // Appends the suffix only when the field no longer holds the default value from its
            // declaration. In the code shown, that happens through the six-argument constructor.
            if (suffix != "") {
                // Example: suffix 3 turns large-female-teen-no-head-sick into
                // large-female-teen-no-head-sick-3, the key of the third numbered sick drawable
                // for female teens.
                idToBeReturned = idToBeReturned + '-' + this.suffix;
            }
            return idToBeReturned;
        }

        /**
         * Leaves suffix at its default, so keys built this way never end in a number. For large
         * no-head combinations this still resolves, because the table registers the unsuffixed key
         * as an alias of variant 1.
         */
        public ImageKey(String size, String gender, String age, String head, String condition) {
            this.size = size;
            this.gender = gender;
            this.age = age;
            this.head = head;
            this.condition = condition;
        }

        /**
         * Same as the five-argument form plus a suffix that getKey appends after the condition.
         * The table uses only 1, 2 and 3, and only for large no-head keys. A null suffix yields a
         * key ending in null, which matches nothing.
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
