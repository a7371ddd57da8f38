/*
 * Lists r verbs in alphabetical order in one shared array, from "read" to "run".
 */
package com.pelrara.verben;

public class Letter_R {
    public static String[] letter_r = new String[]{
            "read",
            "rid",
            "ride",
            "ring",
            "rise",
            "run"
    };
}
