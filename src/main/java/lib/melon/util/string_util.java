/*
 * Converts numbers to and from strings, including a format with a comma between each group of
 * three digits.
 */
package lib.melon.util;

public class string_util {
    public static String longToString(long l)
    {
        return String.valueOf(l);
    }
    public static String floatToString(float f)
    {
        return String.valueOf(f);
    }

    /**
     * Integer.valueOf throws NumberFormatException for text that is not an integer.
     */
    public static int stringToInt(String string)
    {
        return Integer.valueOf(string);
    }
    public static float stringToFloat(String string)
    {
        return Float.valueOf(string);
    }

    public static String int_to_string_with_comma(int l) {
        String string = String.valueOf(l);

        int length = string.length();
        int max_index = length - 1;
        // One comma is reserved for each full group of three after the first digit: 1234567 has 7
        // digits, so (7 - 1) / 3 = 2 commas and a 9-char buffer.
        char [] strBuf = new char[length + (max_index / 3)];

        int buf_index = strBuf.length - 1;
        int digits_in_group = 0;
        for (int ii = max_index ; ii >= 0; --ii)
        {
            strBuf[buf_index--] = string.charAt(ii);
            digits_in_group++;

            // Digits are copied from the right, and the buf_index check stops a leading comma:
            // 123456 fills the buffer exactly and gives 123,456 rather than ,123,456.
            if (digits_in_group >= 3 && buf_index >= 0) {
                digits_in_group = 0;
                strBuf[buf_index--] = ',';
            }
        }

        return new String(strBuf);
    }
    /**
     * Same grouping as int_to_string_with_comma, for long values.
     */
    public static String long_to_string_with_comma(long l) {
        String string = String.valueOf(l);

        int length = string.length();
        int max_index = length - 1;
        char [] strBuf = new char[length + (max_index / 3)];

        int buf_index = strBuf.length - 1;
        int digits_in_group = 0;
        for (int ii = max_index ; ii >= 0; --ii)
        {
            strBuf[buf_index--] = string.charAt(ii);
            digits_in_group++;

            if (digits_in_group >= 3 && buf_index >= 0) {
                digits_in_group = 0;
                strBuf[buf_index--] = ',';
            }
        }

        return new String(strBuf);
    }

}
