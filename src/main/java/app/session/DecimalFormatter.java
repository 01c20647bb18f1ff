/*
 * Formats doubles to exactly one decimal place through one shared pattern, e.g. 3.14 to "3.1".
 */
package app.session;

import java.text.DecimalFormat;

public class DecimalFormatter {

    public static DecimalFormat decimalFormat = new DecimalFormat("0.0");

    // 格式化浮点数
    public static String formatOneDecimal(double value) {
        return decimalFormat.format(value);
    }
}
