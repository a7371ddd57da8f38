/*
 * Keeps l verbs in alphabetical order; "lie" and "light" share a prefix, and the shorter one comes
 * first.
 */
package com.pelrara.verben;

public class Letter_L {
    public static String[] letter_l = new String[]{
            "lay",
            "lead",
            "lean",
            "leap",
            "learn",
            "leave",
            "lend",
            "let",
            "lie",
            "light",
            "lose"
    };
}
