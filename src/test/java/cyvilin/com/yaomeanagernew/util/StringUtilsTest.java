/*
 * Pins the number formatting used for amounts on screen and the unit choice of the byte-size
 * labels, checked with fixed inputs and expected strings.
 */
package cyvilin.com.yaomeanagernew.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /** At most num decimals, trailing zeros dropped, no grouping and no exponent; null gives the default. */
    @Test
    public void double2StringKeepsFewestDecimals() {
        assertEquals("800.4", StringUtils.double2String(800.40, 2));
        assertEquals("3.14", StringUtils.double2String(3.14159, 2));
        assertEquals("12", StringUtils.double2String(12.0, 2));
        // Rounding can carry into the whole part: 0.999 to two places is 1.00, and then the zeros
        // and the dot are dropped.
        assertEquals("1", StringUtils.double2String(0.999, 2));
        assertEquals("0", StringUtils.double2String(0.0, 1));
        assertEquals("-24.5", StringUtils.double2String(-24.5, 2));
        // Double.toString would print this value as 1.23456789012E11, so this case guards against
        // exponent form.
        assertEquals("123456789012", StringUtils.double2String(1.23456789012e11, 2));
        // The casts select the Double or the String overload, which a bare null could not choose
        // between.
        assertEquals("未知", StringUtils.double2String((Double) null, 2, "未知"));
        assertEquals("未知", StringUtils.double2String((String) null, 2, "未知"));
        assertEquals("9.8", StringUtils.double2String("9.80", 2, "未知"));
    }

    /** bytes below 1 KB, then KB, MB, GB with two decimals; 1 TB and more is an error. */
    @Test
    public void getDataSizePicksTheUnit() {
        assertEquals("0bytes", StringUtils.getDataSize(0));
        assertEquals("1023bytes", StringUtils.getDataSize(1023));
        assertEquals("1.00KB", StringUtils.getDataSize(1024));
        // 115200 / 1024 = 112.5, padded to two decimals.
        assertEquals("112.50KB", StringUtils.getDataSize(115200));
        assertEquals("1.00MB", StringUtils.getDataSize(1024 * 1024));
        // 5 × 512 × 1024 = 2,621,440 bytes, which is 2.5 × 1024².
        assertEquals("2.50MB", StringUtils.getDataSize(5 * 512 * 1024));
        assertEquals("1.00GB", StringUtils.getDataSize(1024L * 1024 * 1024));
        // 1024⁴ overflows int, so the L keeps the product in long arithmetic.
        assertEquals("size: error", StringUtils.getDataSize(1024L * 1024 * 1024 * 1024));
    }
}
