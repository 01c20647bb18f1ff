package app.session;

import java.math.BigDecimal;

public class PreciseMath {

    /**
     * 除法四舍五入取浮点数
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 保留的小数位数
     * @return 浮点数
     */
    public static String divideWithScale(long dividend, long divisor, int scale) {
        // A scale of zero passes; a zero divisor makes divide throw ArithmeticException.
        if(scale<0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal dividendBigDecimal = new BigDecimal(dividend);
        BigDecimal divisorBigDecimal = new BigDecimal(divisor);
        // Rounds half up, so divideWithScale(1, 8, 2) returns "0.13".
        return dividendBigDecimal.divide(divisorBigDecimal, scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
