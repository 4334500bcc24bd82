package cyvilin.com.yaomeanagernew.tool;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class MyToolTest {

    /** One decimal kept, also where the device writes a decimal comma. */
    @Test
    public void simpDoubleKeepsOneDecimalInACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(2.5, MyTool.simpDouble("2.46"), 0);
            assertEquals(12.3, MyTool.simpDouble(12.34), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
