package cyvilin.com.yaomeanagernew.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateFormatDateTest {

    /**
     * The login's expiry date, in the format logInActivity passes; text that does not parse gives 0, which the
     * expiry check counts as expired.
     */
    @Test
    public void parsesTheExpiryOrGivesZero() {
        String format = "yyyy-MM-dd hh:mm:ss";
        assertEquals(LocalDateTime.of(2017, 9, 10, 10, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                DateFormatDate.stringToLong("2017-09-10 10:30:00", format));
        assertEquals(0, DateFormatDate.stringToLong("2017/09/10", format));
        assertEquals(0, DateFormatDate.stringToLong("", format));
        assertEquals(0, DateFormatDate.stringToLong(null, format));
    }
}
