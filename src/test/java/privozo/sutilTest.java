/*
 * Unit tests for sutil covering status-bit masks, a log-stamp round trip through the date and time
 * parsers, refusal of bad dates, times and IP addresses, and message placeholders. The round trip
 * reads the static sutilYear to sutilSec fields, which the parsers are expected to fill.
 */
package privozo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class sutilTest {

    sutil so = new sutil();

    @Test
    void statusBitIsOneWhenTheMaskedBitIsSet() {
        assertEquals(1, so.sCheckUPSStatus(0x30, 0x20));
        assertEquals(0, so.sCheckUPSStatus(0x10, 0x20));
        // The sign bit counts too: a negative masked value must still give 1.
        assertEquals(1, so.sCheckUPSStatus(Integer.MIN_VALUE | 1, Integer.MIN_VALUE));
        assertEquals(0, so.sCheckUPSStatus(Integer.MAX_VALUE, Integer.MIN_VALUE));
    }

    @Test
    void logStampReadsBackInEveryDateFormat() {
        // Calendar months are zero-based, so 1 is February and sutilMonth is expected to be 2.
        long time = new GregorianCalendar(2026, 1, 3, 4, 5, 6).getTimeInMillis();
        for (int format = 0; format < 3; format++) {
            // With a third argument of 1 the date and time are two spaces apart, while 4 gives one
            // space, as the last assertion shows.
            String[] stamp = so.dateLongToString(format, time, 1, 7).split("  ");
            assertEquals(1, so.getDateData(format, stamp[0]), stamp[0]);
            assertEquals(1, so.getTimeData(stamp[1]));
            assertEquals(2026, sutil.sutilYear);
            assertEquals(2, sutil.sutilMonth);
            assertEquals(3, sutil.sutilDay);
            assertEquals(4, sutil.sutilHour);
            assertEquals(5, sutil.sutilMin);
            assertEquals(6, sutil.sutilSec);
        }
        assertEquals("2026/02/03  04:05:06", so.dateLongToString(1, time, 1, 0));
        assertEquals("02/03/2026 04:05:06", so.dateLongToString(0, time, 4, 7));
    }

    @Test
    void invalidDatesAndTimesAreRefused() {
        // February 30 is refused, while 29 February in the leap year 2024 is accepted.
        assertEquals(-1, so.getDateData(1, "2026/02/30"));
        assertEquals(1, so.getDateData(1, "2024/02/29"));
        assertEquals(-1, so.getDateData(1, "2026/13/01"));
        assertEquals(-1, so.getDateData(1, "2026/01"));
        assertEquals(-1, so.getDateData(1, "2026/x1/01"));
        // Format 0 puts the month first, so a year-first date is refused.
        assertEquals(-1, so.getDateData(0, "2026/01/01"));
        assertEquals(-1, so.getTimeData("24:00:00"));
        assertEquals(-1, so.getTimeData("12:60"));
        assertEquals(-1, so.getTimeData("-1:00:00"));
    }

    @Test
    void ipAddressNeedsFourOctetsUpTo255() {
        assertEquals(1, so.sutilCheckIPAddress("192.168.0.255"));
        assertEquals(0, so.sutilCheckIPAddress("192.168.0.256"));
        assertEquals(0, so.sutilCheckIPAddress("192.168.0"));
        assertEquals(0, so.sutilCheckIPAddress("192.168..1"));
        assertEquals(0, so.sutilCheckIPAddress("192.168.0.1."));
        assertEquals(0, so.sutilCheckIPAddress("a.b.c.d"));
        assertEquals(0, so.sutilCheckIPAddress(null));
    }

    @Test
    void messageFieldsAreFilled() {
        // Both #UPS# and #device# become the UPS name, and #TIME# then becomes 5.
        assertEquals("UPS1 off in 5 min, UPS1", so.sutilTransferTIME(
            so.sutilTransferUPS("#UPS# off in #TIME# min, #device#", "UPS1"), 5));
        // The host name varies by machine, so only the placeholder's removal is checked.
        assertFalse(so.sutilTransferHOST("HOST #HOST#").contains("#HOST#"));
    }

    @Test
    void linuxIsPlatform21() {
        assertEquals(21, so.getosName());
    }
}
