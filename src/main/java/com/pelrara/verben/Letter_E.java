/*
 * Carries a single e verb, so letter_e.length is 1 and letter_e[0] is "eat".
 */
package com.pelrara.verben;

public class Letter_E {

    public static String[] letter_e = new String[]{
            "eat"
    };
}
