/*
 * Writes event and data log lines through the in-process data server that Gui.startManager
 * installs, then reads the last line of each file in Jar.storePath() back through LogReader and
 * checks that the manager's parsers recover what was written. The event test covers a plain event,
 * a UPS name with a parenthesised part, and a module event that carries an extra code.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import privozo.sutil;

import jalnono.Jar;

/** The data server's log lines, read back by the manager's parsers. */
class LogsTest {

    static mautil mu = new mautil();

    @BeforeAll
    static void start() throws Exception {
        Gui.startManager();
    }

    /**
     * Returns the final line of a log in the store folder; an empty file makes get(-1) throw, so a
     * line must be written before this is called.
     */
    static String lastLine(String log) throws Exception {
        List<String> lines = Files.readAllLines(new File(Jar.storePath(), log).toPath());
        return lines.get(lines.size() - 1);
    }

    @Test
    void eventLinesReadBackToTheirEventTextTpsCodesIncluded() throws Exception {
        Manager2.myServerObject.EventLogRecord(21, 0, "", "/dev/ttyS0", "Acme(01)", "", -1);
        String line = lastLine("event.log");
        String text = LogReader.eventText(line);
        assertEquals(0, mautil.schWeek, line);
        // The parser leaves the date in mautil fields: the first ten characters of today's long
        // date must appear in the line, and their first four must equal the parsed year.
        String today = new sutil().dateLongToString(1, System.currentTimeMillis(), 1, 0).substring(0, 10);
        assertTrue(line.contains(today) && mautil.schYear == Integer.parseInt(today.substring(0, 4)), line);
        assertEquals("Acme(01)" + mu.magetResourceMsg("EVENT_UPSINPORT") + "/dev/ttyS0 "
                     + mu.magetResourceMsg("EVENT_POWER_FAILURE"), text);

        Manager2.myServerObject.EventLogRecord(21, 61, "", "/dev/ttyS0", "TPS(Inverter3)", "", -1);
        assertTrue(LogReader.eventText(lastLine("event.log")).endsWith(mu.magetResourceMsg("EVENT_INVERTER_FAILURE")));

        Manager2.myServerObject.EventLogRecord(21, 16, "", "/dev/ttyS0", "Acme", "E12", 2);
        text = LogReader.eventText(lastLine("event.log"));
        assertTrue(text.startsWith("Acme" + mu.magetResourceMsg("ModuleName") + "2"), text);
        assertTrue(text.contains("E12"), text);
    }

    @Test
    void dataLinesReadBackToTheReadings() throws Exception {
        upsdriver.UPSDriver.server = Manager2.myServerObject;
        upsdriver.UPSDriver.load("stubs/ups/online.txt");
        Manager2.myServerObject.WriteDataLog(21);
        assertEquals("/dev/ttyS0,Acme 1000VA,4,230,13.6,50.0,35,25", LogReader.dataLog(lastLine("data.log")));
    }
}
