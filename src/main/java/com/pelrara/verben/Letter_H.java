/*
 * Orders the h verbs alphabetically, so "hear" precedes "heave" because r sorts before v.
 */
package com.pelrara.verben;

public class Letter_H {
    public static String[] letter_h = new String[]{
            "hang",
            "have",
            "hear",
            "heave",
            "hew",
            "hide",
            "hit",
            "hold",
            "hurt"
    };
}
