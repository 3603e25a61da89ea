// Stand-in for outside code that no registry serves under this name: the string helpers that
// app.web.AcademyWebViewClient calls. The int mask is a default-argument mask and changes nothing.
package d.k;

public final class c_2 {
    /** True when s starts with prefix. */
    public static boolean i(String s, String prefix, boolean ignoreCase, int mask) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** The index of sub in s at or after from, or -1. */
    public static int c(String s, String sub, int from, boolean ignoreCase) {
        for (int k = Math.max(from, 0); k <= s.length() - sub.length(); k++) {
            if (s.regionMatches(ignoreCase, k, sub, 0, sub.length())) {
                return k;
            }
        }
        return -1;
    }

    /** True when s contains sub. */
    public static boolean a(String s, String sub, boolean ignoreCase, int mask) {
        return c(s, sub, 0, ignoreCase) >= 0;
    }
}
