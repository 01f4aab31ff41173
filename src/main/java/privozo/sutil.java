package privozo;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shared helpers: the platform code, date strings, UPS status bits, IP address checks and the
 * #TIME#, #HOST# and #UPS# fields of message texts.
 */
public class sutil {

    /** Results of the last successful getDateData / getTimeData call. */
    public static int sutilYear;
    public static int sutilMonth;
    public static int sutilDay;
    public static int sutilHour;
    public static int sutilMin;
    public static int sutilSec;

    /**
     * The platform code: 21 on Linux and on any platform without a code of its own (the pure-Java
     * platform), 6 on Mac OS X, 1 on Windows, 9 on SunOS.
     */
    public int getosName() {
        String name = System.getProperty("os.name", "");
        if (name.startsWith("Windows"))
            return 1;
        if (name.startsWith("Mac OS X"))
            return 6;
        if (name.equalsIgnoreCase("SunOS"))
            return 9;
        return 21;
    }

    /**
     * Date format 0 writes the date as MM/dd/yyyy, 1 as yyyy/MM/dd and 2 as dd/MM/yyyy. Type 1 is
     * the log stamp, date and time separated by two spaces as the log fields are; other types use
     * one space. The time is always HH:mm:ss. The language does not change the numbers.
     */
    public String dateLongToString(int dateFormat, long time, int type, int language) {
        Calendar c = new GregorianCalendar();
        c.setTimeInMillis(time);
        String year = Integer.toString(c.get(Calendar.YEAR));
        String month = twoDigits(c.get(Calendar.MONTH) + 1);
        String day = twoDigits(c.get(Calendar.DAY_OF_MONTH));
        String date;
        switch (dateFormat) {
            case 1:
                date = year + "/" + month + "/" + day;
                break;
            case 2:
                date = day + "/" + month + "/" + year;
                break;
            default:
                date = month + "/" + day + "/" + year;
                break;
        }
        String clock = twoDigits(c.get(Calendar.HOUR_OF_DAY)) + ":"
                + twoDigits(c.get(Calendar.MINUTE)) + ":" + twoDigits(c.get(Calendar.SECOND));
        return date + (type == 1 ? "  " : " ") + clock;
    }

    String twoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * 1 when any bit of mask is set in status, else 0.
     */
    public int sCheckUPSStatus(int status, int mask) {
        return (status & mask) != 0 ? 1 : 0;
    }

    /**
     * 1 for a dotted address of four decimal numbers 0..255, else 0.
     */
    public int sutilCheckIPAddress(String address) {
        if (address == null)
            return 0;
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4)
            return 0;
        for (int i = 0; i < 4; i++) {
            if (readNumber(parts[i], 0, 255) < 0)
                return 0;
        }
        return 1;
    }

    /**
     * Reads a date written in dateFormat (see dateLongToString) into sutilYear, sutilMonth and
     * sutilDay. Returns 1, or -1 when the text is no valid date in that format.
     */
    public int getDateData(int dateFormat, String text) {
        if (text == null)
            return -1;
        String[] parts = text.trim().split("/", -1);
        if (parts.length != 3)
            return -1;
        int year, month, day;
        switch (dateFormat) {
            case 1:
                year = readNumber(parts[0], 1, 9999);
                month = readNumber(parts[1], 1, 12);
                day = readNumber(parts[2], 1, 31);
                break;
            case 2:
                day = readNumber(parts[0], 1, 31);
                month = readNumber(parts[1], 1, 12);
                year = readNumber(parts[2], 1, 9999);
                break;
            default:
                month = readNumber(parts[0], 1, 12);
                day = readNumber(parts[1], 1, 31);
                year = readNumber(parts[2], 1, 9999);
                break;
        }
        if (year < 0 || month < 0 || day < 0)
            return -1;
        if (day > new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH))
            return -1;
        sutilYear = year;
        sutilMonth = month;
        sutilDay = day;
        return 1;
    }

    /**
     * Reads HH:mm:ss into sutilHour, sutilMin and sutilSec. Returns 1, or -1 when the text is no
     * valid time.
     */
    public int getTimeData(String text) {
        if (text == null)
            return -1;
        String[] parts = text.trim().split(":", -1);
        if (parts.length != 3)
            return -1;
        int hour = readNumber(parts[0], 0, 23);
        int min = readNumber(parts[1], 0, 59);
        int sec = readNumber(parts[2], 0, 59);
        if (hour < 0 || min < 0 || sec < 0)
            return -1;
        sutilHour = hour;
        sutilMin = min;
        sutilSec = sec;
        return 1;
    }

    /** The number written in digits only, or -1 when it is not one or lies outside low..high. */
    int readNumber(String text, int low, int high) {
        if (text.length() == 0 || text.length() > 4)
            return -1;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i)))
                return -1;
        }
        int value = Integer.parseInt(text);
        return (value < low || value > high) ? -1 : value;
    }

    /** Puts the time value into #TIME#. */
    public String sutilTransferTIME(String text, int time) {
        return text.replace("#TIME#", Integer.toString(time));
    }

    /** Puts this machine's host name into #HOST#. */
    public String sutilTransferHOST(String text) {
        String host = "";
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
        }
        return text.replace("#HOST#", host);
    }

    /** Puts the UPS name into #UPS# and #device#. */
    public String sutilTransferUPS(String text, String ups) {
        return text.replace("#UPS#", ups).replace("#device#", ups);
    }
}
