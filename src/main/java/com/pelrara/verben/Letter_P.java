/*
 * Stores p verbs in one shared static array, kept in alphabetical order.
 */
package com.pelrara.verben;

public class Letter_P {
    public static String[] letter_p = new String[]{
            "pay",
            "pen",
            "plead",
            "prove",
            "put"
    };
}
