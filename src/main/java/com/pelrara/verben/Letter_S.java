/*
 * Stores lowercase s verbs in one public static array that all callers share, kept in strict
 * alphabetical order.
 */
package com.pelrara.verben;

public class Letter_S {
    /**
     * The order goes letter by letter, not by length: "shoe" precedes "shoot" because e sorts
     * before o, and "spit" precedes "split" because i sorts before l, so insert new entries in
     * their place to keep it. The blank lines before the closing brace add nothing, and no comma
     * follows "swing".
     */
    public static String[] letter_s = new String[]{
            "saw",
            "say",
            "see",
            "seek",
            "sell",
            "send",
            "set",
            "sew",
            "shake",
            "shall",
            "shave",
            "shear",
            "shed",
            "shine",
            "shit",
            "shoe",
            "shoot",
            "show",
            "shred",
            "shrink",
            "shut",
            "sing",
            "sink",
            "sit",
            "slay",
            "sleep",
            "slide",
            "sling",
            "slink",
            "slit",
            "smell",
            "smite",
            "sow",
            "speak",
            "speed",
            "spell",
            "spend",
            "spill",
            "spin",
            "spit",
            "split",
            "spoil",
            "spread",
            "spring",
            "stand",
            "steal",
            "stick",
            "sting",
            "stink",
            "strew",
            "stride",
            "strike",
            "string",
            "strive",
            "swear",
            "sweat",
            "sweep",
            "swell",
            "swim",
            "swing"


    };
}
