// Stand-in for blankj utilcode's RegexUtils (com.blankj.utilcode.util.RegexUtils).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits (e.g. 13812345678). */
    public static boolean isMobileExact(CharSequence input) {
        // This pattern accepts any second digit from 3 to 9, so it is wider than utilcode's, which
        // allows only a listed set of carrier prefixes.
        return input != null && Pattern.matches("^1[3-9]\\d{9}$", input);
    }
}
