/*
 * Orders the t verbs alphabetically; "telecast" precedes "tell" because e sorts before l.
 */
package com.pelrara.verben;

public class Letter_T {
    public static String[] letter_t = new String[]{
            "take",
            "teach",
            "tear",
            "telecast",
            "tell",
            "think",
            "thrive",
            "throw",
            "thrust",
            "tread"
    };
}
