/*
 * Subsequence test for section index matching: a greedy scan walks value once and moves on in
 * keyword at each case-insensitive hit.
 */
package unnamed;

/**
 * Section index matching: true when the keyword's characters appear in the value in order,
 * ignoring case.
 */
public class StringMatcher {

    public static boolean match(String value, String keyword) {
        // A keyword longer than value can never fit, so it fails at once; a keyword with no
        // characters matches any non-null value.
        if (value == null || keyword == null || keyword.length() > value.length()) {
            return false;
        }
        int i = 0;
        int j = 0;
        while (i < value.length() && j < keyword.length()) {
            if (Character.toLowerCase(value.charAt(i)) == Character.toLowerCase(keyword.charAt(j))) {
                j++;
            }
            i++;
        }
        // Example: value "Banana" and keyword "bn" match b at 0 and n at 2, so j reaches 2 and the
        // result is true.
        return j == keyword.length();
    }
}
