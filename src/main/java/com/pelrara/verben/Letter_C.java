/*
 * Lists lowercase verbs beginning with c, sorted alphabetically.
 */
package com.pelrara.verben;

public class Letter_C {
    /**
     * The field is not final, so any code can reassign it or edit its entries; the trailing comma
     * adds no element.
     */
    public static String[] letter_c = new String[]{
            "can",
            "cast",
            "catch",
            "choose",
            "cleave",
            "cling",
            "clothe",
            "come",
            "cost",
            "creep",
            "crow",
            "cut",
    };
}
