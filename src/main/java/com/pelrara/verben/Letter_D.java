/*
 * Stores d verbs in one shared static array, sorted alphabetically; letter_d[0] is "deal".
 */
package com.pelrara.verben;

public class Letter_D {
    public static String[] letter_d = new String[]{
            "deal",
            "dig",
            "do",
            "draw",
            "dream",
            "drink",
            "drive",
            "dwell"
    };
}
