/*
 * Turns backslash escapes in a string back into characters, in a single left-to-right pass that
 * appends to a buffer.
 */
package cn.torvarex.util;

/**
 * 转义unicode编码
 */
public class UnicodeUnescaper {

    public static String unescape(String escaped) {
        if (escaped != null) {
            int i = 0;
            int length = escaped.length();
            char c;
            int ci = 0;
            // Sized to the input length, since the output is never longer than the input.
            StringBuffer unicodeStrbuffer = new StringBuffer(length);
            while (i < length) {
                c = escaped.charAt(i++);
                if (c == '\\') {
                    c = escaped.charAt(i++);
                    if (c == 'u') {
                        ci = 0;
                        for (int digit = 0; digit < 4; digit++) {
                            c = escaped.charAt(i++);
                            switch (c) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    // Letter digits add 10 plus their offset from 'a' or 'A', so
                                    // both cases decode alike: 'f' and 'F' are both 15.
                                    ci = (ci << 4) + (c - '0');
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    ci = (ci << 4) + 10 + (c - 'a');
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    ci = (ci << 4) + 10 + (c - 'A');
                                    break;
                                default:
                                    // Any non-hex character inside the four digits stops the whole
                                    // call; nothing decoded so far is returned.
                                    throw new IllegalArgumentException(
                                            "Malformed   \\uxxxx   encoding.");
                            }
                        }
                        unicodeStrbuffer.append((char) ci);
                    } else {
                        // Only t, r, n and f are mapped to control characters; any other escaped
                        // character, including a second backslash or a quote, is kept as itself
                        // and the backslash is dropped.
                        if (c == 't')
                            c = '\t';
                        else if (c == 'r')
                            c = '\r';
                        else if (c == 'n')
                            c = '\n';
                        else if (c == 'f')
                            c = '\f';
                        unicodeStrbuffer.append(c);
                    }
                } else {
                    unicodeStrbuffer.append(c);
                }
            }
            return unicodeStrbuffer.toString();
        } else {
            // Null input gives "" rather than null.
            return "";
        }
    }

}
