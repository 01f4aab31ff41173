package monitor1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ResourceBundle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sclass.SPreferenceClass;

import jalnono.Jar;
import jalnono.SimpleRMIInterface;
import upsdriver.UPSDriver;

/** ThreadTimer's schedules and the rules they rest on, against an in-process data server. */
class MonitorTest {

    static SimpleRMIInterface s;
    static util u = new util();

    /** One pass of the loop that leaves the queues to the test. */
    static ThreadTimer timer = new ThreadTimer(0) {
        void EventHandle() {
        }

        void MessagesHandle() {
        }
    };

    @BeforeAll
    static void start() throws Exception {
        Monitor1.osName = 21;
        Monitor1.resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", SPreferenceClass.locales[7]);
        s = Jar.store();
        Monitor1.myServerObject = s;
        UPSDriver.server = s;
        UPSDriver.load("stubs/ups/online.txt");
    }

    static void pass() {
        ThreadTimer.oldTime = System.currentTimeMillis() - 1000;
        timer.reDraw();
    }

    static void drainMessages() {
        while (!u.ReadMessageQueue().equals(""))
            ;
    }

    @Test
    void scheduledShutdownCommandsTheUpsAndRemovesAOneTimeSchedule() throws Exception {
        s.setData(21, 1501, 2, "", -1, 0);
        s.setData(21, 1510, 1, "", 0, 0);
        s.setData(21, 1502, 7, "", 1, 0);
        s.setData(21, 1512, -1, "next", 1, 0);
        ThreadTimer.schOffTime = System.currentTimeMillis() - 1000;
        ThreadTimer.schOnTime = ThreadTimer.schOffTime + 2 * 3600 * 1000;
        ThreadTimer.schOffUPSList = "Acme 1000VA(01),/dev/ttyS0;";
        ThreadTimer.offNumber = 0;
        drainMessages();
        pass();
        assertEquals("22,0,0,-1", s.getDataString(21, 138, -1, 0), "special date shutdown");
        assertEquals("20,-1,0,-1", s.getDataString(21, 138, -1, 0), "system shutdown");
        assertEquals(12, s.getDataInt(21, 112, 0, 0));
        assertEquals("S.2R0120,01", s.getDataString(21, 119, 0, 0));
        assertEquals(1, ThreadTimer.shutdownNowFlag);
        assertEquals("6,-1,0", u.ReadMessageQueue());
        assertEquals(-1, ThreadTimer.offNumber);
        assertEquals(3, s.getDataInt(21, 116, -1, 0));
        assertEquals(1, s.getDataInt(21, 1501, -1, 0), "one-time schedule removed");
        assertEquals(7, s.getDataInt(21, 1502, 0, 0));
        assertEquals("next", s.getDataString(21, 1512, 0, 0));
        ThreadTimer.shutdownNowFlag = 0;
    }

    @Test
    void scheduledTestPostsTheTestCommand() throws Exception {
        s.setData(21, 1601, 1, "", -1, 0);
        s.setData(21, 1602, 3, "", 0, 0);
        s.setData(21, 1611, 5, "", 0, 0);
        s.setData(21, 1610, 1, "", 0, 0);
        s.setData(21, 1613, -1, "Acme 1000VA(01),/dev/ttyS0;", 0, 0);
        ThreadTimer.schTestTime = System.currentTimeMillis() - 1000;
        ThreadTimer.testNumber = 0;
        pass();
        assertEquals(10, s.getDataInt(21, 112, 0, 0));
        assertEquals("T05,01", s.getDataString(21, 119, 0, 0));
        assertEquals(2, s.getUPSInfoInt(21, 604, 0, 0, -1, 0));
        assertEquals(5, s.getDataInt(21, 116, -1, 0));
        assertEquals(0, s.getDataInt(21, 1601, -1, 0));
        assertEquals(-1, ThreadTimer.testNumber);
    }

    @Test
    void upsOffCommandCarriesOffTimeRestartMinutesAndAddress() throws Exception {
        s.setUPSInfoData(21, 810, 150, "", -1, 0, 0, -1, 0);
        ThreadTimer.schOffTime = 0;
        ThreadTimer.schOnTime = 30 * 60 * 1000;
        timer.ShutdownUPS(0, 0, 1);
        assertEquals("S03R0030,01", s.getDataString(21, 119, 0, 0));
        s.setUPSInfoData(21, 810, 0, "", -1, 0, 0, -1, 0);
    }

    @Test
    void messageQueueKeepsOrderAndDropsTheOldestWhenFull() {
        drainMessages();
        for (int i = 0; i < 40; i++)
            u.WriteMessageQueue(i, 0, 0);
        for (int i = 9; i < 40; i++)
            assertEquals(i + ",0,0", u.ReadMessageQueue());
        assertEquals("", u.ReadMessageQueue());
    }

    @Test
    void portNamesGiveTheirIndex() {
        assertEquals(0, u.utilGetPortIndex("/dev/ttyS0"));
        assertEquals(-1, u.utilGetPortIndex("/dev/ttyS9"));
    }
}
