/*
 * Keeps g verbs in alphabetical order; "gnaw" comes after "give" because n sorts after i.
 */
package com.pelrara.verben;

public class Letter_G {
    public static String[] letter_g = new String[]{
            "geld",
            "get",
            "gild",
            "give",
            "gnaw",
            "go",
            "grind",
            "grip",
            "grow"
    };
}
