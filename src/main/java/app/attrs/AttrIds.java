/*
 * Holds fixed lookup data and no behaviour: 366 int constants named ATTR_INDEX_nnn, each a
 * zero-based position, and 143 int arrays named ATTRS_nnn, each a list of id values. A caller
 * picks one array and reads the element at a position. A position therefore only has meaning for
 * the array it is applied to, and nothing here records which constant goes with which array. The
 * class is abstract and every member is static, so it is reached through its name and never needs
 * an instance. The arrays are built when the class is initialised, while the index constants are
 * compile-time constants that calling code copies in when it is compiled.
 */
package app.attrs;

/**
 * Styleable attribute id sets and the indices of single attributes within them.
 */
public abstract class AttrIds {
    /**
     * Each ATTR_INDEX constant is a zero-based slot number, and the lookup result is simply
     * array[index], with no search or mapping step. In this block the values run from 0 to 73. An
     * index can be used only with an array longer than the index. For example, 11 read against
     * ATTRS_001, which has 29 entries, counts past 2130968653 at slot 0 and lands on 2130968986.
     * The same 11 read against the six-entry ATTRS_005 throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_INDEX_001 = 11;
    /**
     * These are static final ints set from literals, so the Java compiler copies each value into
     * every class that reads it. Editing a number here has no effect on callers that are already
     * compiled until they are rebuilt. Reading one of these fields also does not cause AttrIds to
     * be initialised, unlike reading any ATTRS array.
     */
    public static final int ATTR_INDEX_002 = 32;
    public static final int ATTR_INDEX_003 = 5;
    public static final int ATTR_INDEX_004 = 3;
    public static final int ATTR_INDEX_005 = 10;
    public static final int ATTR_INDEX_006 = 18;
    /**
     * 72 is near the top of the range here, so it is valid only for arrays of at least 73 entries,
     * such as ATTRS_067 with 76 entries or ATTRS_133 with 74. Against most arrays in this class it
     * would fall past the end and throw.
     */
    public static final int ATTR_INDEX_007 = 72;
    public static final int ATTR_INDEX_008 = 12;
    public static final int ATTR_INDEX_009 = 33;
    public static final int ATTR_INDEX_010 = 7;
    public static final int ATTR_INDEX_011 = 4;
    /**
     * Holds 11, the same value as ATTR_INDEX_001. Sharing a value links nothing: 11 selects slot
     * 11 of whichever array it is applied to. The two names therefore give the same element only
     * when both are applied to the same array, and equal values are not a reason to treat the
     * names as one.
     */
    public static final int ATTR_INDEX_012 = 11;
    public static final int ATTR_INDEX_013 = 19;
    /**
     * 73 is the highest value in this block. ATTRS_133 has exactly 74 entries, so against it 73
     * reaches the last slot, which holds 2130969715. Any larger value, or the same value against a
     * shorter array, throws ArrayIndexOutOfBoundsException instead of returning a default.
     */
    public static final int ATTR_INDEX_014 = 73;
    public static final int ATTR_INDEX_015 = 13;
    public static final int ATTR_INDEX_016 = 34;
    public static final int ATTR_INDEX_017 = 8;
    public static final int ATTR_INDEX_018 = 12;
    public static final int ATTR_INDEX_019 = 20;
    public static final int ATTR_INDEX_020 = 14;
    public static final int ATTR_INDEX_021 = 35;
    public static final int ATTR_INDEX_022 = 9;
    /**
     * Slot 0 is the first entry and is in range for every array here except ATTRS_004 and
     * ATTRS_014, which are empty; against those two, even 0 throws.
     */
    public static final int ATTR_INDEX_023 = 0;
    public static final int ATTR_INDEX_024 = 13;
    public static final int ATTR_INDEX_025 = 21;
    public static final int ATTR_INDEX_026 = 0;
    public static final int ATTR_INDEX_027 = 15;
    public static final int ATTR_INDEX_028 = 36;
    public static final int ATTR_INDEX_029 = 10;
    public static final int ATTR_INDEX_030 = 1;
    public static final int ATTR_INDEX_031 = 14;
    public static final int ATTR_INDEX_032 = 22;
    public static final int ATTR_INDEX_033 = 1;
    public static final int ATTR_INDEX_034 = 16;
    public static final int ATTR_INDEX_035 = 37;
    public static final int ATTR_INDEX_036 = 2;
    public static final int ATTR_INDEX_037 = 15;
    public static final int ATTR_INDEX_038 = 23;
    public static final int ATTR_INDEX_039 = 2;
    public static final int ATTR_INDEX_040 = 0;
    public static final int ATTR_INDEX_041 = 17;
    public static final int ATTR_INDEX_042 = 39;
    public static final int ATTR_INDEX_043 = 0;
    public static final int ATTR_INDEX_044 = 3;
    public static final int ATTR_INDEX_045 = 16;
    public static final int ATTR_INDEX_046 = 24;
    public static final int ATTR_INDEX_047 = 1;
    public static final int ATTR_INDEX_048 = 18;
    public static final int ATTR_INDEX_049 = 40;
    public static final int ATTR_INDEX_050 = 1;
    public static final int ATTR_INDEX_051 = 4;
    public static final int ATTR_INDEX_052 = 17;
    public static final int ATTR_INDEX_053 = 25;
    public static final int ATTR_INDEX_054 = 2;
    public static final int ATTR_INDEX_055 = 19;
    public static final int ATTR_INDEX_056 = 41;
    public static final int ATTR_INDEX_057 = 2;
    public static final int ATTR_INDEX_058 = 5;
    public static final int ATTR_INDEX_059 = 18;
    public static final int ATTR_INDEX_060 = 26;
    public static final int ATTR_INDEX_061 = 3;
    public static final int ATTR_INDEX_062 = 20;
    public static final int ATTR_INDEX_063 = 3;
    public static final int ATTR_INDEX_064 = 6;
    public static final int ATTR_INDEX_065 = 19;
    public static final int ATTR_INDEX_066 = 27;
    public static final int ATTR_INDEX_067 = 4;
    public static final int ATTR_INDEX_068 = 21;
    public static final int ATTR_INDEX_069 = 4;
    public static final int ATTR_INDEX_070 = 7;
    public static final int ATTR_INDEX_071 = 20;
    public static final int ATTR_INDEX_072 = 28;
    public static final int ATTR_INDEX_073 = 5;
    public static final int ATTR_INDEX_074 = 22;
    public static final int ATTR_INDEX_075 = 5;
    public static final int ATTR_INDEX_076 = 8;
    public static final int ATTR_INDEX_077 = 21;
    public static final int ATTR_INDEX_078 = 29;
    public static final int ATTR_INDEX_079 = 6;
    public static final int ATTR_INDEX_080 = 24;
    public static final int ATTR_INDEX_081 = 0;
    /**
     * Neighbouring constants 081, 082 and 084 all hold 0, and each reads the first entry of its
     * array. For a single-entry array such as ATTRS_025 or ATTRS_113, 0 is the only slot that does
     * not throw, so any nonzero constant is out of range there.
     */
    public static final int ATTR_INDEX_082 = 0;
    public static final int ATTR_INDEX_083 = 6;
    public static final int ATTR_INDEX_084 = 0;
    public static final int ATTR_INDEX_085 = 9;
    public static final int ATTR_INDEX_086 = 22;
    public static final int ATTR_INDEX_087 = 30;
    public static final int ATTR_INDEX_088 = 7;
    public static final int ATTR_INDEX_089 = 1;
    public static final int ATTR_INDEX_090 = 1;
    public static final int ATTR_INDEX_091 = 7;
    public static final int ATTR_INDEX_092 = 1;
    public static final int ATTR_INDEX_093 = 23;
    public static final int ATTR_INDEX_094 = 31;
    public static final int ATTR_INDEX_095 = 8;
    public static final int ATTR_INDEX_096 = 2;
    public static final int ATTR_INDEX_097 = 8;
    public static final int ATTR_INDEX_098 = 2;
    public static final int ATTR_INDEX_099 = 24;
    public static final int ATTR_INDEX_100 = 32;
    public static final int ATTR_INDEX_101 = 9;
    public static final int ATTR_INDEX_102 = 0;
    public static final int ATTR_INDEX_103 = 3;
    public static final int ATTR_INDEX_104 = 9;
    public static final int ATTR_INDEX_105 = 3;
    public static final int ATTR_INDEX_106 = 2;
    public static final int ATTR_INDEX_107 = 25;
    public static final int ATTR_INDEX_108 = 33;
    public static final int ATTR_INDEX_109 = 10;
    public static final int ATTR_INDEX_110 = 1;
    public static final int ATTR_INDEX_111 = 4;
    public static final int ATTR_INDEX_112 = 4;
    public static final int ATTR_INDEX_113 = 3;
    public static final int ATTR_INDEX_114 = 26;
    public static final int ATTR_INDEX_115 = 34;
    public static final int ATTR_INDEX_116 = 11;
    public static final int ATTR_INDEX_117 = 0;
    public static final int ATTR_INDEX_118 = 2;
    public static final int ATTR_INDEX_119 = 5;
    public static final int ATTR_INDEX_120 = 4;
    public static final int ATTR_INDEX_121 = 35;
    public static final int ATTR_INDEX_122 = 12;
    public static final int ATTR_INDEX_123 = 6;
    public static final int ATTR_INDEX_124 = 0;
    public static final int ATTR_INDEX_125 = 0;
    public static final int ATTR_INDEX_126 = 5;
    public static final int ATTR_INDEX_127 = 0;
    public static final int ATTR_INDEX_128 = 36;
    public static final int ATTR_INDEX_129 = 13;
    public static final int ATTR_INDEX_130 = 1;
    public static final int ATTR_INDEX_131 = 1;
    public static final int ATTR_INDEX_132 = 6;
    public static final int ATTR_INDEX_133 = 1;
    public static final int ATTR_INDEX_134 = 37;
    public static final int ATTR_INDEX_135 = 14;
    public static final int ATTR_INDEX_136 = 0;
    public static final int ATTR_INDEX_137 = 0;
    public static final int ATTR_INDEX_138 = 2;
    public static final int ATTR_INDEX_139 = 2;
    public static final int ATTR_INDEX_140 = 2;
    public static final int ATTR_INDEX_141 = 38;
    public static final int ATTR_INDEX_142 = 15;
    public static final int ATTR_INDEX_143 = 1;
    public static final int ATTR_INDEX_144 = 1;
    public static final int ATTR_INDEX_145 = 3;
    public static final int ATTR_INDEX_146 = 3;
    public static final int ATTR_INDEX_147 = 3;
    public static final int ATTR_INDEX_148 = 39;
    public static final int ATTR_INDEX_149 = 16;
    public static final int ATTR_INDEX_150 = 2;
    public static final int ATTR_INDEX_151 = 2;
    public static final int ATTR_INDEX_152 = 4;
    public static final int ATTR_INDEX_153 = 4;
    public static final int ATTR_INDEX_154 = 4;
    public static final int ATTR_INDEX_155 = 40;
    public static final int ATTR_INDEX_156 = 17;
    public static final int ATTR_INDEX_157 = 3;
    public static final int ATTR_INDEX_158 = 3;
    public static final int ATTR_INDEX_159 = 6;
    public static final int ATTR_INDEX_160 = 5;
    public static final int ATTR_INDEX_161 = 0;
    public static final int ATTR_INDEX_162 = 5;
    public static final int ATTR_INDEX_163 = 41;
    public static final int ATTR_INDEX_164 = 18;
    public static final int ATTR_INDEX_165 = 4;
    public static final int ATTR_INDEX_166 = 4;
    public static final int ATTR_INDEX_167 = 7;
    public static final int ATTR_INDEX_168 = 6;
    public static final int ATTR_INDEX_169 = 1;
    public static final int ATTR_INDEX_170 = 6;
    /**
     * 42 is exactly the length of ATTRS_030, which holds 42 entries in slots 0 to 41. Against that
     * array, ATTR_INDEX_163's value of 41 reads its last id, 2130969814, while 42 is one slot past
     * the end and throws. Arrays with 43 or more entries, such as ATTRS_019, accept it.
     */
    public static final int ATTR_INDEX_171 = 42;
    public static final int ATTR_INDEX_172 = 19;
    public static final int ATTR_INDEX_173 = 5;
    public static final int ATTR_INDEX_174 = 5;
    public static final int ATTR_INDEX_175 = 8;
    public static final int ATTR_INDEX_176 = 7;
    public static final int ATTR_INDEX_177 = 2;
    public static final int ATTR_INDEX_178 = 7;
    public static final int ATTR_INDEX_179 = 43;
    public static final int ATTR_INDEX_180 = 20;
    public static final int ATTR_INDEX_181 = 6;
    public static final int ATTR_INDEX_182 = 6;
    public static final int ATTR_INDEX_183 = 9;
    public static final int ATTR_INDEX_184 = 8;
    public static final int ATTR_INDEX_185 = 3;
    public static final int ATTR_INDEX_186 = 8;
    public static final int ATTR_INDEX_187 = 44;
    public static final int ATTR_INDEX_188 = 21;
    public static final int ATTR_INDEX_189 = 7;
    public static final int ATTR_INDEX_190 = 7;
    public static final int ATTR_INDEX_191 = 10;
    public static final int ATTR_INDEX_192 = 9;
    public static final int ATTR_INDEX_193 = 4;
    public static final int ATTR_INDEX_194 = 9;
    public static final int ATTR_INDEX_195 = 45;
    public static final int ATTR_INDEX_196 = 22;
    public static final int ATTR_INDEX_197 = 8;
    public static final int ATTR_INDEX_198 = 8;
    public static final int ATTR_INDEX_199 = 10;
    public static final int ATTR_INDEX_200 = 5;
    public static final int ATTR_INDEX_201 = 10;
    public static final int ATTR_INDEX_202 = 46;
    public static final int ATTR_INDEX_203 = 23;
    public static final int ATTR_INDEX_204 = 9;
    public static final int ATTR_INDEX_205 = 9;
    public static final int ATTR_INDEX_206 = 11;
    public static final int ATTR_INDEX_207 = 6;
    public static final int ATTR_INDEX_208 = 12;
    public static final int ATTR_INDEX_209 = 47;
    public static final int ATTR_INDEX_210 = 24;
    public static final int ATTR_INDEX_211 = 10;
    public static final int ATTR_INDEX_212 = 10;
    public static final int ATTR_INDEX_213 = 12;
    public static final int ATTR_INDEX_214 = 7;
    public static final int ATTR_INDEX_215 = 14;
    public static final int ATTR_INDEX_216 = 48;
    public static final int ATTR_INDEX_217 = 25;
    public static final int ATTR_INDEX_218 = 11;
    public static final int ATTR_INDEX_219 = 11;
    public static final int ATTR_INDEX_220 = 0;
    public static final int ATTR_INDEX_221 = 13;
    public static final int ATTR_INDEX_222 = 8;
    public static final int ATTR_INDEX_223 = 49;
    public static final int ATTR_INDEX_224 = 26;
    public static final int ATTR_INDEX_225 = 12;
    public static final int ATTR_INDEX_226 = 12;
    public static final int ATTR_INDEX_227 = 1;
    public static final int ATTR_INDEX_228 = 14;
    public static final int ATTR_INDEX_229 = 9;
    public static final int ATTR_INDEX_230 = 0;
    public static final int ATTR_INDEX_231 = 50;
    public static final int ATTR_INDEX_232 = 27;
    public static final int ATTR_INDEX_233 = 13;
    public static final int ATTR_INDEX_234 = 0;
    public static final int ATTR_INDEX_235 = 13;
    public static final int ATTR_INDEX_236 = 15;
    public static final int ATTR_INDEX_237 = 51;
    public static final int ATTR_INDEX_238 = 14;
    public static final int ATTR_INDEX_239 = 1;
    public static final int ATTR_INDEX_240 = 14;
    public static final int ATTR_INDEX_241 = 0;
    public static final int ATTR_INDEX_242 = 16;
    public static final int ATTR_INDEX_243 = 0;
    public static final int ATTR_INDEX_244 = 52;
    public static final int ATTR_INDEX_245 = 15;
    public static final int ATTR_INDEX_246 = 15;
    public static final int ATTR_INDEX_247 = 1;
    public static final int ATTR_INDEX_248 = 17;
    public static final int ATTR_INDEX_249 = 1;
    public static final int ATTR_INDEX_250 = 53;
    public static final int ATTR_INDEX_251 = 16;
    public static final int ATTR_INDEX_252 = 16;
    public static final int ATTR_INDEX_253 = 2;
    public static final int ATTR_INDEX_254 = 54;
    public static final int ATTR_INDEX_255 = 0;
    public static final int ATTR_INDEX_256 = 0;
    public static final int ATTR_INDEX_257 = 17;
    public static final int ATTR_INDEX_258 = 0;
    public static final int ATTR_INDEX_259 = 19;
    public static final int ATTR_INDEX_260 = 3;
    public static final int ATTR_INDEX_261 = 55;
    public static final int ATTR_INDEX_262 = 1;
    public static final int ATTR_INDEX_263 = 1;
    public static final int ATTR_INDEX_264 = 18;
    public static final int ATTR_INDEX_265 = 20;
    public static final int ATTR_INDEX_266 = 0;
    public static final int ATTR_INDEX_267 = 4;
    public static final int ATTR_INDEX_268 = 56;
    public static final int ATTR_INDEX_269 = 2;
    public static final int ATTR_INDEX_270 = 2;
    public static final int ATTR_INDEX_271 = 19;
    public static final int ATTR_INDEX_272 = 21;
    public static final int ATTR_INDEX_273 = 1;
    public static final int ATTR_INDEX_274 = 5;
    public static final int ATTR_INDEX_275 = 57;
    public static final int ATTR_INDEX_276 = 3;
    public static final int ATTR_INDEX_277 = 20;
    public static final int ATTR_INDEX_278 = 2;
    public static final int ATTR_INDEX_279 = 6;
    public static final int ATTR_INDEX_280 = 58;
    public static final int ATTR_INDEX_281 = 4;
    public static final int ATTR_INDEX_282 = 0;
    public static final int ATTR_INDEX_283 = 21;
    public static final int ATTR_INDEX_284 = 0;
    public static final int ATTR_INDEX_285 = 3;
    public static final int ATTR_INDEX_286 = 7;
    public static final int ATTR_INDEX_287 = 59;
    public static final int ATTR_INDEX_288 = 5;
    public static final int ATTR_INDEX_289 = 1;
    public static final int ATTR_INDEX_290 = 22;
    public static final int ATTR_INDEX_291 = 0;
    public static final int ATTR_INDEX_292 = 1;
    public static final int ATTR_INDEX_293 = 4;
    public static final int ATTR_INDEX_294 = 0;
    public static final int ATTR_INDEX_295 = 8;
    public static final int ATTR_INDEX_296 = 60;
    public static final int ATTR_INDEX_297 = 6;
    public static final int ATTR_INDEX_298 = 2;
    public static final int ATTR_INDEX_299 = 23;
    public static final int ATTR_INDEX_300 = 1;
    public static final int ATTR_INDEX_301 = 2;
    public static final int ATTR_INDEX_302 = 1;
    public static final int ATTR_INDEX_303 = 9;
    public static final int ATTR_INDEX_304 = 61;
    public static final int ATTR_INDEX_305 = 7;
    public static final int ATTR_INDEX_306 = 3;
    public static final int ATTR_INDEX_307 = 24;
    public static final int ATTR_INDEX_308 = 2;
    public static final int ATTR_INDEX_309 = 3;
    public static final int ATTR_INDEX_310 = 0;
    public static final int ATTR_INDEX_311 = 0;
    public static final int ATTR_INDEX_312 = 2;
    public static final int ATTR_INDEX_313 = 10;
    /**
     * 64 needs an array of at least 65 entries. Of the arrays whose lengths are worked out in
     * these comments, ATTRS_019 (127), ATTRS_067 (76) and ATTRS_133 (74) qualify, while ATTRS_001
     * (29), ATTRS_020 (28) and ATTRS_030 (42) do not. Checking length against value this way is
     * the only guard, because nothing in this class performs a bounds check.
     */
    public static final int ATTR_INDEX_314 = 64;
    public static final int ATTR_INDEX_315 = 8;
    public static final int ATTR_INDEX_316 = 4;
    public static final int ATTR_INDEX_317 = 25;
    public static final int ATTR_INDEX_318 = 4;
    public static final int ATTR_INDEX_319 = 1;
    public static final int ATTR_INDEX_320 = 3;
    public static final int ATTR_INDEX_321 = 11;
    public static final int ATTR_INDEX_322 = 65;
    public static final int ATTR_INDEX_323 = 5;
    public static final int ATTR_INDEX_324 = 26;
    public static final int ATTR_INDEX_325 = 5;
    public static final int ATTR_INDEX_326 = 2;
    public static final int ATTR_INDEX_327 = 4;
    public static final int ATTR_INDEX_328 = 12;
    public static final int ATTR_INDEX_329 = 66;
    public static final int ATTR_INDEX_330 = 6;
    public static final int ATTR_INDEX_331 = 27;
    public static final int ATTR_INDEX_332 = 5;
    public static final int ATTR_INDEX_333 = 13;
    public static final int ATTR_INDEX_334 = 67;
    public static final int ATTR_INDEX_335 = 0;
    public static final int ATTR_INDEX_336 = 7;
    public static final int ATTR_INDEX_337 = 28;
    public static final int ATTR_INDEX_338 = 1;
    public static final int ATTR_INDEX_339 = 0;
    public static final int ATTR_INDEX_340 = 6;
    public static final int ATTR_INDEX_341 = 14;
    public static final int ATTR_INDEX_342 = 68;
    public static final int ATTR_INDEX_343 = 1;
    public static final int ATTR_INDEX_344 = 8;
    public static final int ATTR_INDEX_345 = 29;
    public static final int ATTR_INDEX_346 = 2;
    public static final int ATTR_INDEX_347 = 0;
    public static final int ATTR_INDEX_348 = 7;
    public static final int ATTR_INDEX_349 = 15;
    public static final int ATTR_INDEX_350 = 69;
    public static final int ATTR_INDEX_351 = 2;
    public static final int ATTR_INDEX_352 = 9;
    public static final int ATTR_INDEX_353 = 30;
    public static final int ATTR_INDEX_354 = 3;
    public static final int ATTR_INDEX_355 = 1;
    public static final int ATTR_INDEX_356 = 8;
    public static final int ATTR_INDEX_357 = 16;
    public static final int ATTR_INDEX_358 = 70;
    public static final int ATTR_INDEX_359 = 10;
    public static final int ATTR_INDEX_360 = 31;
    public static final int ATTR_INDEX_361 = 4;
    public static final int ATTR_INDEX_362 = 2;
    public static final int ATTR_INDEX_363 = 0;
    public static final int ATTR_INDEX_364 = 9;
    public static final int ATTR_INDEX_365 = 17;
    /**
     * The last index constant. Against ATTRS_133, the values 71, 72 and 73 read its final three
     * ids, 2130969713, 2130969714 and 2130969715. Removing any earlier id from that array would
     * shift all three, leaving 73 past the end.
     */
    public static final int ATTR_INDEX_366 = 71;

    /**
     * Every ATTRS array lists its ids in ascending order with no repeats, so a slot can also be
     * found by search. For example, Arrays.binarySearch(ATTRS_001, 2130969021) returns 12, the
     * same slot a constant of value 12 would name. Inserting an id moves every later entry up one
     * slot, so any index constant that pointed past the insertion point would then read a
     * different id. Keeping the order also keeps binary search valid. ATTRS_001 has 29 entries, in
     * slots 0 to 28.
     */
    public static final int[] ATTRS_001 = {2130968653, 2130968660, 2130968661, 2130968914, 2130968915, 2130968916,
            2130968917, 2130968918, 2130968919, 2130968962, 2130968985, 2130968986, 2130969021, 2130969156,
            2130969166, 2130969172, 2130969173, 2130969178, 2130969198, 2130969226, 2130969370, 2130969511,
            2130969564, 2130969572, 2130969573, 2130969708, 2130969712, 2130969848, 2130969864};
    /**
     * Unlike the index constants, these arrays are allocated by the class's static initialiser.
     * The first read of any ATTRS field therefore initialises AttrIds and builds all 143 arrays
     * together. ATTRS_002 holds a single id, so only slot 0 is valid for it.
     */
    public static final int[] ATTRS_002 = {16842931};
    public static final int[] ATTRS_003 = {16843071};
    /**
     * ATTRS_004 has length 0. A loop over it runs zero times, and any indexed read, including slot
     * 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_004 = {};
    /**
     * ATTRS_005 shares some ids with ATTRS_001 but at different slots, so an index chosen for one
     * array does not carry over to the other. For example, 2130969156 sits at slot 3 here but at
     * slot 13 in ATTRS_001. Reading slot 3 of ATTRS_001 gives 2130968914 instead.
     */
    public static final int[] ATTRS_005 = {2130968653, 2130968660, 2130968829, 2130969156, 2130969712, 2130969864};
    public static final int[] ATTRS_006 = {2130969048, 2130969206};
    public static final int[] ATTRS_007 = {16842994, 2130968730, 2130968733, 2130969358, 2130969359, 2130969507,
            2130969646, 2130969654};
    public static final int[] ATTRS_008 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_009 = {16842960, 16843161};
    public static final int[] ATTRS_010 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_011 = {16842964, 16843919, 16844096, 2130969021, 2130969049, 2130969345,
            2130969346, 2130969347, 2130969696};
    public static final int[] ATTRS_012 = {2130969686, 2130969687, 2130969691, 2130969692};
    public static final int[] ATTRS_013 = {2130969340, 2130969341, 2130969342};
    /**
     * ATTRS_014 is also empty, but it is a separate array object from ATTRS_004, because each
     * initialiser allocates a new array. Comparing the two with == gives false, while
     * java.util.Arrays.equals gives true.
     */
    public static final int[] ATTRS_014 = {};
    public static final int[] ATTRS_015 = {16843033, 2130969675, 2130969845, 2130969846};
    public static final int[] ATTRS_016 = {16843074, 2130969839, 2130969840, 2130969841};
    public static final int[] ATTRS_017 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_018 = {16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650,
            2130969001, 2130969002, 2130969003, 2130969004, 2130969006, 2130969007, 2130969008, 2130969009,
            2130969025, 2130969085, 2130969123, 2130969133, 2130969256, 2130969349, 2130969754, 2130969809};
    /**
     * ATTRS_019 holds 127 entries in slots 0 to 126, so every index constant in this class, whose
     * largest value is 73, is in range for it. Its two smaller ids come first at slots 0 and 1
     * because of the ascending order, and the larger ids start at slot 2.
     */
    public static final int[] ATTRS_019 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
            2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968618, 2130968619, 2130968620,
            2130968621, 2130968644, 2130968703, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
            2130968735, 2130968736, 2130968771, 2130968782, 2130968842, 2130968843, 2130968844, 2130968846,
            2130968847, 2130968848, 2130968849, 2130968874, 2130968876, 2130968898, 2130968930, 2130968982,
            2130968983, 2130968984, 2130968991, 2130968996, 2130969014, 2130969015, 2130969018, 2130969019,
            2130969020, 2130969172, 2130969191, 2130969354, 2130969355, 2130969356, 2130969357, 2130969360,
            2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
            2130969541, 2130969542, 2130969543, 2130969563, 2130969565, 2130969580, 2130969583, 2130969584,
            2130969585, 2130969611, 2130969612, 2130969613, 2130969614, 2130969667, 2130969668, 2130969719,
            2130969777, 2130969779, 2130969780, 2130969781, 2130969783, 2130969784, 2130969785, 2130969786,
            2130969797, 2130969798, 2130969869, 2130969870, 2130969872, 2130969873, 2130969939, 2130969963,
            2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971,
            2130969972};
    /**
     * ATTRS_020 has 28 entries, in slots 0 to 27. A value of 28 or more read against it throws,
     * even though many index constants hold such values for longer arrays.
     */
    public static final int[] ATTRS_020 = {2130968642, 2130968654, 2130968664, 2130968665, 2130968666, 2130968667,
            2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
            2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130969175, 2130969176, 2130969255,
            2130969433, 2130969437, 2130969518, 2130969520, 2130969937, 2130969938};
    public static final int[] ATTRS_021 = {16843065, 2130968629, 2130969161, 2130969200, 2130969205, 2130969448,
            2130969634, 2130969636, 2130969665, 2130969883, 2130969886, 2130969893, 2130969959};
    public static final int[] ATTRS_022 = {2130968617, 2130968662, 2130969021, 2130969067, 2130969068, 2130969069,
            2130969070, 2130969071, 2130969072, 2130969073, 2130969167, 2130969443, 2130969510, 2130969532,
            2130969534, 2130969535, 2130969595};
    public static final int[] ATTRS_023 = {16843072, 2130968904, 2130969219, 2130969621, 2130969629};
    public static final int[] ATTRS_024 = {16843039, 16843040, 16843840, 2130968662, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698,
            2130969148, 2130969379, 2130969380, 2130969381, 2130969532, 2130969534, 2130969535, 2130969539,
            2130969621, 2130969629, 2130969633};
    public static final int[] ATTRS_025 = {2130968624};
    public static final int[] ATTRS_026 = {2130969579, 2130969632};
    public static final int[] ATTRS_027 = {16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750,
            2130968751, 2130968752, 2130968921, 2130968922, 2130968924, 2130968925, 2130968927};
    public static final int[] ATTRS_028 = {2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759,
            2130968760, 2130968761, 2130968762, 2130968763, 2130968764};
    public static final int[] ATTRS_029 = {16843016, 2130968768, 2130968769, 2130968770};
    public static final int[] ATTRS_030 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968774, 2130968775, 2130968779, 2130968780, 2130968783, 2130968784, 2130968785, 2130968787,
            2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968798, 2130968799,
            2130968800, 2130968802, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827,
            2130968828, 2130969037, 2130969163, 2130969179, 2130969183, 2130969598, 2130969621, 2130969629,
            2130969643, 2130969799, 2130969814};
    public static final int[] ATTRS_031 = {2130968773, 2130968794, 2130968795, 2130968796, 2130969618, 2130969655,
            2130969656};
    public static final int[] ATTRS_032 = {2130969197, 2130969199, 2130969201, 2130969203, 2130969204};
    public static final int[] ATTRS_033 = {2130968818, 2130968821};
    public static final int[] ATTRS_034 = {2130968819, 2130969411, 2130969619};
    public static final int[] ATTRS_035 = {2130968833, 2130968834, 2130968835, 2130968928, 2130969051, 2130969052,
            2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969066, 2130969141,
            2130969436, 2130969605, 2130969607, 2130969697, 2130969848, 2130969850, 2130969852, 2130969860,
            2130969863, 2130969868};
    public static final int[] ATTRS_036 = {2130969270, 2130969271};
    public static final int[] ATTRS_037 = {16843173, 16843551, 16844359, 2130968625, 2130969251};
    public static final int[] ATTRS_038 = {16843015, 2130968727, 2130968737, 2130968738};
    public static final int[] ATTRS_039 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968630, 2130968633, 2130968683, 2130968684, 2130968685, 2130968767, 2130968909, 2130968910,
            2130969000, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969151, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969333, 2130969344, 2130969501, 2130969502, 2130969549,
            2130969556, 2130969561, 2130969574, 2130969575, 2130969576, 2130969896, 2130969898, 2130969900,
            2130969944};
    public static final int[] ATTRS_040 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968683, 2130968684,
            2130968685, 2130968767, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968906,
            2130968909, 2130968910, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117,
            2130969118, 2130969119, 2130969120, 2130969121, 2130969151, 2130969263, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969338, 2130969344};
    public static final int[] ATTRS_041 = {2130968912, 2130969560};
    public static final int[] ATTRS_042 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968630, 2130968633, 2130968683, 2130968684, 2130968685, 2130968767, 2130968905,
            2130968909, 2130968910, 2130968981, 2130969000, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969151, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969344, 2130969501, 2130969502,
            2130969549, 2130969556, 2130969561, 2130969576, 2130969898, 2130969900};
    public static final int[] ATTRS_043 = {2130969250, 2130969695};
    public static final int[] ATTRS_044 = {16842931, 2130969267, 2130969268, 2130969269, 2130969318, 2130969331,
            2130969332};
    public static final int[] ATTRS_045 = {2130968641, 2130968955, 2130968957, 2130968958, 2130968959, 2130968960,
            2130968961, 2130968963, 2130968964, 2130968965, 2130969446};
    public static final int[] ATTRS_046 = {2130968639, 2130968640, 2130968682, 2130968841, 2130969005, 2130969146,
            2130969666, 2130969820};
    /**
     * ATTRS_047 holds only 2130969021. That id appears in many arrays at different slots: 1 in
     * ATTRS_048, 2 in ATTRS_022, 12 in ATTRS_001 and 0 here. This is why a slot number found for
     * an id in one array cannot be reused for another.
     */
    public static final int[] ATTRS_047 = {2130969021};
    public static final int[] ATTRS_048 = {2130968832, 2130969021, 2130969059, 2130969060, 2130969163, 2130969643,
            2130969647};
    public static final int[] ATTRS_049 = {2130968686, 2130968687};
    public static final int[] ATTRS_050 = {16842766, 2130968662, 2130968663, 2130968702, 2130969021, 2130969037,
            2130969074, 2130969075, 2130969163, 2130969177, 2130969435, 2130969571, 2130969598, 2130969621,
            2130969629, 2130969643, 2130969931};
    /**
     * ATTRS_051 is a one-entry copy of the start of ATTRS_049. Slot 0 reads 2130968686 from either
     * array, but slot 1 is valid only for ATTRS_049, where it reads 2130968687.
     */
    public static final int[] ATTRS_051 = {2130968686};
    public static final int[] ATTRS_052 = {2130969174, 2130969351};
    public static final int[] ATTRS_053 = {2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969131};
    public static final int[] ATTRS_054 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969122, 2130969132,
            2130969133, 2130969134, 2130969920};
    public static final int[] ATTRS_055 = {16843017, 16843264, 2130969143};
    public static final int[] ATTRS_056 = {16842755, 16842960, 16842961};
    /**
     * ATTRS_057 equals ATTRS_056 with its middle id 16842960 left out. As a result, 16842961 sits
     * at slot 2 in ATTRS_056 but at slot 1 here. An index of 2 that works for ATTRS_056 is one
     * past the end of this two-entry array.
     */
    public static final int[] ATTRS_057 = {16842755, 16842961};
    public static final int[] ATTRS_058 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_059 = {16843173, 16844052};
    public static final int[] ATTRS_060 = {2130968627, 2130968699, 2130968721, 2130968929, 2130968950, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969529, 2130969600, 2130969601, 2130969602, 2130969952};
    public static final int[] ATTRS_061 = {2130969379, 2130969380, 2130969381, 2130969532, 2130969534, 2130969535,
            2130969537, 2130969539};
    public static final int[] ATTRS_062 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968954, 2130969144, 2130969501, 2130969503,
            2130969896, 2130969898, 2130969900};
    public static final int[] ATTRS_063 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968954, 2130969144, 2130969501, 2130969503, 2130969898, 2130969900,
            2130969954, 2130969955, 2130969956, 2130969957, 2130969958};
    public static final int[] ATTRS_064 = {2130968954, 2130969000, 2130969144, 2130969248, 2130969503, 2130969549,
            2130969551, 2130969552, 2130969553, 2130969554, 2130969657, 2130969898};
    /**
     * ATTRS_065 and ATTRS_063 both have 21 entries and share their first 16, so slots 0 to 15 read
     * the same ids from either array. Their tails are offset by one: slot 16 reads 2130969954 from
     * ATTRS_063 but 2130969953 from ATTRS_065. An index of 16 or higher therefore gives a
     * different id depending on which of the two arrays it is applied to.
     */
    public static final int[] ATTRS_065 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968954, 2130969144, 2130969501, 2130969503, 2130969898, 2130969900,
            2130969953, 2130969954, 2130969955, 2130969956, 2130969957};
    public static final int[] ATTRS_066 = {2130969144, 2130969503, 2130969504, 2130969505, 2130969521, 2130969523,
            2130969524, 2130969902, 2130969903, 2130969904, 2130969941, 2130969942, 2130969943};
    public static final int[] ATTRS_067 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968683, 2130968684, 2130968685, 2130968767, 2130968909, 2130968910,
            2130969151, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333,
            2130969344, 2130969434, 2130969439, 2130969447, 2130969452};
    public static final int[] ATTRS_068 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968986, 2130968994,
            2130969441, 2130969640};
    public static final int[] ATTRS_069 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_070 = {2130969196, 2130969202, 2130969892};
    public static final int[] ATTRS_071 = {16843436, 16843437};
    public static final int[] ATTRS_072 = {2130968655, 2130968656, 2130968657, 2130968658, 2130968662};
    public static final int[] ATTRS_073 = {2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388};
    public static final int[] ATTRS_074 = {16843296, 16843916, 2130969013, 2130969650, 2130969651, 2130969652,
            2130969653};
    public static final int[] ATTRS_075 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662,
            2130968663, 2130968938, 2130969021, 2130969178, 2130969180, 2130969181, 2130969182, 2130969184,
            2130969185, 2130969598, 2130969621, 2130969629, 2130969699, 2130969700, 2130969867};
    public static final int[] ATTRS_076 = {16842766, 16843027, 2130968772, 2130969207, 2130969618, 2130969656};
    public static final int[] ATTRS_077 = {16843277, 2130968662, 2130968966, 2130968968, 2130968969, 2130968970,
            2130969516, 2130969582, 2130969973, 2130969974, 2130969975};
    public static final int[] ATTRS_078 = {16843191, 16843192, 16843193, 16843194, 2130969217, 2130969230,
            2130969231, 2130969238, 2130969239, 2130969244};
    public static final int[] ATTRS_079 = {16843237, 2130968749, 2130968774, 2130968776, 2130968777, 2130968778,
            2130968779, 2130969598, 2130969621, 2130969629, 2130969688, 2130969699, 2130969700};
    public static final int[] ATTRS_080 = {16843015, 2130968727, 2130968729, 2130968731, 2130968732, 2130968737,
            2130968765, 2130968781, 2130969038, 2130969045, 2130969933};
    public static final int[] ATTRS_081 = {2130969689, 2130969690};
    public static final int[] ATTRS_082 = {2130968987, 2130968992, 2130968993, 2130968995, 2130969257};
    public static final int[] ATTRS_083 = {2130968737, 2130969933};
    /**
     * ATTRS_084 holds the pair 2130969621 and 2130969629 in slots 0 and 1. The same adjacent pair
     * sits at slots 3 and 4 of ATTRS_023 and at slots 6 and 7 of ATTRS_118, so the slots for this
     * pair still differ from array to array.
     */
    public static final int[] ATTRS_084 = {2130969621, 2130969629};
    public static final int[] ATTRS_085 = {2130969824, 2130969825, 2130969826, 2130969827, 2130969887, 2130969888,
            2130969889};
    public static final int[] ATTRS_086 = {16843958, 16844144, 16844159, 2130969133, 2130969349};
    public static final int[] ATTRS_087 = {16842804, 16844159, 2130969349};
    public static final int[] ATTRS_088 = {2130968662, 2130968820, 2130969249};
    public static final int[] ATTRS_089 = {2130969371, 2130969373, 2130969510, 2130969709, 2130969849};
    public static final int[] ATTRS_090 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_091 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
            2130968626, 2130968913, 2130969184, 2130969185, 2130969519, 2130969635, 2130969875};
    public static final int[] ATTRS_092 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969570, 2130969702};
    public static final int[] ATTRS_093 = {2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460};
    public static final int[] ATTRS_094 = {2130968630, 2130968633, 2130969000, 2130969500, 2130969502, 2130969549,
            2130969574, 2130969575, 2130969576, 2130969898};
    public static final int[] ATTRS_095 = {2130969522, 2130969525};
    public static final int[] ATTRS_096 = {2130968637, 2130968951, 2130969263, 2130969461, 2130969501, 2130969644};
    public static final int[] ATTRS_097 = {2130968974, 2130969264};
    public static final int[] ATTRS_098 = {2130969751, 2130969752, 2130969753};
    public static final int[] ATTRS_099 = {16843093, 16843097, 16843173, 2130969378, 2130969621};
    public static final int[] ATTRS_100 = {2130968614, 2130968662, 2130969021, 2130969215, 2130969216, 2130969220,
            2130969222, 2130969223, 2130969227, 2130969228, 2130969229, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969254, 2130969440, 2130969442};
    public static final int[] ATTRS_101 = {2130968920, 2130969154, 2130969155, 2130969225, 2130969237, 2130969444,
            2130969532, 2130969537, 2130969539, 2130969621, 2130969629};
    public static final int[] ATTRS_102 = {16842931, 16842964, 16842973, 16843039, 2130968705, 2130968992,
            2130968993, 2130969011, 2130969021, 2130969154, 2130969216, 2130969218, 2130969221, 2130969222,
            2130969223, 2130969224, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
            2130969235, 2130969236, 2130969240, 2130969242, 2130969244, 2130969245, 2130969442, 2130969621,
            2130969629, 2130969703, 2130969704, 2130969705, 2130969706, 2130969876};
    public static final int[] ATTRS_103 = {2130968816, 2130969750};
    public static final int[] ATTRS_104 = {2130968643, 2130968997, 2130968998, 2130968999, 2130969348, 2130969430,
            2130969438, 2130969506, 2130969514, 2130969527, 2130969599, 2130969670, 2130969671, 2130969672,
            2130969673, 2130969674, 2130969879, 2130969880, 2130969881};
    public static final int[] ATTRS_105 = {16843126, 16843465, 2130969528};
    public static final int[] ATTRS_106 = {2130969685};
    public static final int[] ATTRS_107 = {16842972, 16843551, 2130969306, 2130969501, 2130969944};
    /**
     * ATTRS_108 holds only 2130969411, the id found at slot 1 of ATTRS_034. Only slot 0 is valid
     * here.
     */
    public static final int[] ATTRS_108 = {2130969411};
    public static final int[] ATTRS_109 = {2130969449, 2130969936};
    public static final int[] ATTRS_110 = {2130969531, 2130969538};
    public static final int[] ATTRS_111 = {16842948, 16842987, 16842993, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969265, 2130969597, 2130969664, 2130969676};
    public static final int[] ATTRS_112 = {2130969208};
    public static final int[] ATTRS_113 = {2130968694};
    public static final int[] ATTRS_114 = {16842804, 16843087, 16843088, 2130968662, 2130968975, 2130968977,
            2130969021, 2130969142, 2130969165, 2130969510, 2130969699, 2130969700, 2130969847};
    public static final int[] ATTRS_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968631, 2130968632, 2130968645, 2130968652, 2130968662, 2130968822, 2130968903, 2130968976,
            2130969150, 2130969154, 2130969165, 2130969186, 2130969262, 2130969577, 2130969578, 2130969608,
            2130969609, 2130969610, 2130969707, 2130969716, 2130969932, 2130969945};
    public static final int[] ATTRS_116 = {2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968939,
            2130968940, 2130968941, 2130968942, 2130968943};
    public static final int[] ATTRS_117 = {2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926,
            2130968927, 2130969621, 2130969629, 2130969699, 2130969700};
    public static final int[] ATTRS_118 = {16843039, 16843040, 16843840, 2130968662, 2130968688, 2130968932,
            2130969621, 2130969629};
    public static final int[] ATTRS_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969152, 2130969153,
            2130969252, 2130969253, 2130969451, 2130969821, 2130969822, 2130969823, 2130969828, 2130969829,
            2130969830, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969842, 2130969843,
            2130969844, 2130969883, 2130969884, 2130969885, 2130969890, 2130969891, 2130969892};
    public static final int[] ATTRS_120 = {2130969660, 2130969661, 2130969662};
    public static final int[] ATTRS_121 = {16843039, 2130968612, 2130968635, 2130968659, 2130968662, 2130968663,
            2130969021, 2130969431, 2130969621, 2130969629};
    public static final int[] ATTRS_122 = {16842930, 16843126, 16843131, 16843362, 2130969564};
    /**
     * 2130968911 sits at slot 1 here and at slot 0 of ATTRS_139. With two entries, ATTRS_123
     * accepts only slots 0 and 1.
     */
    public static final int[] ATTRS_123 = {16842960, 2130968911};
    /**
     * ATTRS_124 has the same six ids in the same order as ATTRS_008, but it is a distinct array
     * object. java.util.Arrays.equals on the two returns true, while == returns false, and each
     * slot from 0 to 5 reads the same id from both.
     */
    public static final int[] ATTRS_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * ATTRS_125 holds only 16843161, which sits at slot 1 of ATTRS_009 and slot 0 of ATTRS_010.
     * Reading slot 1 here throws, even though slot 1 of ATTRS_009 gives this same id.
     */
    public static final int[] ATTRS_125 = {16843161};
    public static final int[] ATTRS_126 = {2130968978};
    public static final int[] ATTRS_127 = {16843044, 16843045, 16843074, 2130969645, 2130969669, 2130969717,
            2130969718, 2130969720, 2130969831, 2130969832, 2130969833, 2130969882, 2130969894, 2130969895};
    /**
     * ATTRS_128 holds only 2130969933, which is also the last entry of ATTRS_080 at slot 10 and of
     * ATTRS_083 at slot 1. An index that reaches the final id of one of those arrays is out of
     * range here.
     */
    public static final int[] ATTRS_128 = {2130969933};
    public static final int[] ATTRS_129 = {16842754, 16842994, 16843087};
    public static final int[] ATTRS_130 = {2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726,
            2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734,
            2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742,
            2130969744, 2130969745, 2130969747, 2130969748, 2130969749};
    public static final int[] ATTRS_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969123, 2130969133, 2130969754, 2130969809};
    public static final int[] ATTRS_132 = {2130969804};
    public static final int[] ATTRS_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
            2130968718, 2130968719, 2130968720, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
            2130968949, 2130968952, 2130968953, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031,
            2130969032, 2130969033, 2130969034, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
            2130969044, 2130969046, 2130969047, 2130969050, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969544, 2130969545, 2130969546, 2130969547,
            2130969548, 2130969557, 2130969558, 2130969559, 2130969567, 2130969568, 2130969569, 2130969621,
            2130969629, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684,
            2130969713, 2130969714, 2130969715};
    public static final int[] ATTRS_134 = {16842804, 2130969035, 2130969036};
    public static final int[] ATTRS_135 = {16842927, 16843072, 2130968728, 2130968830, 2130968831, 2130968914,
            2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969370, 2130969372, 2130969432,
            2130969442, 2130969508, 2130969509, 2130969564, 2130969708, 2130969710, 2130969711, 2130969848,
            2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969861, 2130969862};
    public static final int[] ATTRS_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968662, 2130969641};
    public static final int[] ATTRS_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969896};
    public static final int[] ATTRS_138 = {16842960, 2130968651, 2130968907, 2130968908, 2130969016, 2130969264,
            2130969498, 2130969549, 2130969677, 2130969897, 2130969899};
    public static final int[] ATTRS_139 = {2130968911, 2130969591, 2130969592, 2130969593, 2130969594};
    public static final int[] ATTRS_140 = {16842752, 16842970, 2130969533, 2130969536, 2130969819};
    public static final int[] ATTRS_141 = {16842964, 2130968662, 2130968663};
    /**
     * ATTRS_142 holds only 16842948. That id is at slot 0 of ATTRS_039, ATTRS_040, ATTRS_067 and
     * ATTRS_111, but at slot 1 of ATTRS_068, where 16842927 precedes it.
     */
    public static final int[] ATTRS_142 = {16842948};
    /**
     * ATTRS_143 is the last array and has three entries, in slots 0 to 2. Its middle id, 16842994,
     * also sits at slot 1 of ATTRS_129 but at slot 0 of ATTRS_007, so index 1 reads it here and in
     * ATTRS_129 but not in ATTRS_007.
     */
    public static final int[] ATTRS_143 = {16842960, 16842994, 16842995};
}
