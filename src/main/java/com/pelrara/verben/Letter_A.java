/*
 * Lists lowercase verbs beginning with a, alphabetically ordered, in one shared array.
 */
package com.pelrara.verben;

public class Letter_A {

    public static String[] letter_a = new String[]{
            "abide",
            "alight",
            "arise",
            "awake"
    };
}
