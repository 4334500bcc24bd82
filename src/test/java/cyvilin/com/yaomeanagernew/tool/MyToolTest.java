package cyvilin.com.yaomeanagernew.tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import cyvilin.com.yaomeanagernew.util.StringUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyToolTest {

    /** One decimal kept, and amounts read back as numbers (the sales chart), also where the device writes a decimal comma. */
    @Test
    public void roundingKeepsTheDecimalPointInACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(2.5, MyTool.simpDouble("2.46"), 0);
            assertEquals(12.3, MyTool.simpDouble(12.34), 0);
            assertEquals("47.4", StringUtils.double2String(47.40, 2));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
