/*
 * Keeps the b verbs in alphabetical order in one public static array that every caller reads and
 * shares.
 */
package com.pelrara.verben;

public class Letter_B {

    /**
     * The trailing comma after the last entry adds no element, and letter_b[0] is "be".
     */
    public static String[] letter_b = new String[]{
            "be",
            "bear",
            "beat",
            "become",
            "beget",
            "begin",
            "bend",
            "bereave",
            "beseech",
            "bet",
            "bid",
            "bide",
            "bind",
            "bite",
            "bleed",
            "bless",
            "blow",
            "break",
            "breed",
            "bring",
            "broadcast",
            "build",
            "burn",
            "burst",
            "bust",
            "buy",
    };
}
