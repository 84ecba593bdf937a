// Stand-in for Jenkins core's string helpers.
package hudson;

import org.apache.commons.lang.StringUtils;

public class Util {

    public static String fixEmptyAndTrim(String s) {
        return StringUtils.trimToNull(s);
    }
}
