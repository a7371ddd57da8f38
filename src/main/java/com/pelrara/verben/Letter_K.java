/*
 * Lists k verbs alphabetically in one shared array, from "keep" to "know".
 */
package com.pelrara.verben;

public class Letter_K {
    public static String[] letter_k = new String[]{
            "keep",
            "kneel",
            "knit",
            "know"
    };
}
