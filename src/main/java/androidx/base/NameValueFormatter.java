/*
 * Writes a name=value pair into an Apache HTTP CharArrayBuffer. The value is quoted when asked or
 * when it holds a separator character, and each backslash and double quote is escaped.
 * appendNameValue reserves space from calculateLength, writes the name, and adds '=' plus the
 * value only when the value is non-null.
 */
package androidx.base;

import org.apache.http.NameValuePair;
import org.apache.http.util.Asserts;
import org.apache.http.util.CharArrayBuffer;

public class NameValueFormatter {
    public static final NameValueFormatter INSTANCE = new NameValueFormatter();

    /**
     * With quote false, the value is scanned up to its first separator; with quote true, the scan
     * is skipped. For example, a b is written as "a b", and x"y is written as "x\"y" because the
     * double quote is itself a separator. Escaping runs whether or not quotes are added.
     */
    public void appendValue(CharArrayBuffer buffer, String value, boolean quote) {
        boolean needsQuote = false;
        int i = 0;
        if (!quote) {
            // quote the value when it contains a separator character
            while (true) {
                // needsQuote takes the flag as left by the previous character, so an empty value,
                // or one with no separator, ends with false.
                needsQuote = quote;
                if (i >= value.length()) {
                    break;
                }
                quote = " ;,:@()<>\\\"/[]?={}\t".indexOf(value.charAt(i)) >= 0;
                if (quote) {
                    needsQuote = quote;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            needsQuote = quote;
        }
        if (needsQuote) {
            buffer.append('\"');
        }
        for (int j = 0; j < value.length(); j++) {
            char charAt = value.charAt(j);
            if ("\"\\".indexOf(charAt) >= 0) {
                buffer.append('\\');
            }
            buffer.append(charAt);
        }
        if (needsQuote) {
            buffer.append('\"');
        }
    }

    public int calculateLength(NameValuePair nameValuePair) {
        if (nameValuePair == null) {
            return 0;
        }
        int length = nameValuePair.getName().length();
        String value = nameValuePair.getValue();
        if (value != null) {
            // The 3 covers the '=' and two possible quotes. Escape backslashes are not counted, so
            // the result only sets the initial capacity.
            return length + 3 + value.length();
        }
        return length;
    }

    public CharArrayBuffer appendNameValue(CharArrayBuffer charArrayBuffer, NameValuePair nameValuePair, boolean quote) {
        Asserts.notNull(nameValuePair, "Name / value pair");
        charArrayBuffer.ensureCapacity(calculateLength(nameValuePair));
        charArrayBuffer.append(nameValuePair.getName());
        String value = nameValuePair.getValue();
        if (value != null) {
            charArrayBuffer.append('=');
            appendValue(charArrayBuffer, value, quote);
        }
        return charArrayBuffer;
    }
}
