/*
 * Carries a single u verb, so letter_u.length is 1 and letter_u[0] is "understand".
 */
package com.pelrara.verben;

public class Letter_U {
    public static String[] letter_u = new String[]{
            "understand"
    };
}
