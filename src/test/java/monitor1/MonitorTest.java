/*
 * Runs single ThreadTimer passes, plus direct util and Monitor1 calls, against an in-process data
 * server loaded with the online reading file, then checks the resulting commands, queued messages,
 * log lines, popups, and mail, SMS and pager output. The shared timer overrides EventHandle and
 * MessagesHandle with empty bodies, so its pass leaves events and messages queued for the test to
 * read; tests that need events handled build a fresh ThreadTimer instead. Server items,
 * ThreadTimer statics and the message queue are shared, so each test sets what it relies on and
 * drains or resets what it raises.
 */
package monitor1;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JTextArea;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sclass.SPreferenceClass;

import jalnono.Jar;
import jalnono.SimpleRMIInterface;
import jalnono.WarnDialog;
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
        // The assertions compare output with resource texts, so the bundle for locale 7 is set
        // before anything runs.
        Monitor1.resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", SPreferenceClass.locales[7]);
        s = Jar.store();
        Monitor1.myServerObject = s;
        UPSDriver.server = s;
        UPSDriver.load("stubs/ups/online.txt");
    }

    static void pass() {
        // Moving oldTime one second back makes each call count as a full second elapsed, so the
        // once-a-second work runs on every pass regardless of real time.
        ThreadTimer.oldTime = System.currentTimeMillis() - 1000;
        timer.reDraw();
    }

    static void drainMessages() {
        // ReadMessageQueue returns an empty string once nothing is queued, which ends the loop.
        while (!u.ReadMessageQueue().equals(""))
            ;
    }

    @Test
    void scheduledShutdownCommandsTheUpsAndRemovesAOneTimeSchedule() throws Exception {
        // Two shutdown schedules are stored; entry 1's values 7 and "next" are there to show,
        // after the pass, that removing entry 0 moves entry 1 down.
        s.setData(21, 1501, 2, "", -1, 0);
        s.setData(21, 1510, 1, "", 0, 0);
        s.setData(21, 1502, 7, "", 1, 0);
        s.setData(21, 1512, -1, "next", 1, 0);
        // An off time one second past and an on time two hours after it make entry 0 due now for
        // the UPS named in the list.
        ThreadTimer.schOffTime = System.currentTimeMillis() - 1000;
        ThreadTimer.schOnTime = ThreadTimer.schOffTime + 2 * 3600 * 1000;
        ThreadTimer.schOffUPSList = "Acme 1000VA(01),/dev/ttyS0;";
        ThreadTimer.offNumber = 0;
        drainMessages();
        pass();
        // Item 138 yields its two requests in order, and the command text's R0120 matches the 120
        // minutes between off and on time.
        assertEquals("22,0,0,-1", s.getDataString(21, 138, -1, 0), "special date shutdown");
        assertEquals("20,-1,0,-1", s.getDataString(21, 138, -1, 0), "system shutdown");
        assertEquals(12, s.getDataInt(21, 112, 0, 0));
        assertEquals("S.2R0120,01", s.getDataString(21, 119, 0, 0));
        assertEquals(1, ThreadTimer.shutdownNowFlag);
        assertEquals("6,-1,0", u.ReadMessageQueue());
        assertEquals(-1, ThreadTimer.offNumber);
        assertEquals(3, s.getDataInt(21, 116, -1, 0));
        // The fired entry is removed, so the count drops from 2 to 1 and entry 1's fields now sit
        // at index 0.
        assertEquals(1, s.getDataInt(21, 1501, -1, 0), "one-time schedule removed");
        assertEquals(7, s.getDataInt(21, 1502, 0, 0));
        assertEquals("next", s.getDataString(21, 1512, 0, 0));
        // shutdownNowFlag is static and is cleared so that later passes do not act on it.
        ThreadTimer.shutdownNowFlag = 0;
    }

    @Test
    void scheduledTestPostsTheTestCommand() throws Exception {
        // One test schedule is stored with 5 at 1611 and the UPS list at 1613, due one second ago.
        s.setData(21, 1601, 1, "", -1, 0);
        s.setData(21, 1602, 3, "", 0, 0);
        s.setData(21, 1611, 5, "", 0, 0);
        s.setData(21, 1610, 1, "", 0, 0);
        s.setData(21, 1613, -1, "Acme 1000VA(01),/dev/ttyS0;", 0, 0);
        ThreadTimer.schTestTime = System.currentTimeMillis() - 1000;
        ThreadTimer.testNumber = 0;
        pass();
        // The pass sets command 10 with text T05,01, the 05 following the 5 at 1611, sets 604 for
        // the UPS to 2 and 116 to 5, removes the entry so 1601 drops to 0, and resets testNumber
        // to -1.
        assertEquals(10, s.getDataInt(21, 112, 0, 0));
        assertEquals("T05,01", s.getDataString(21, 119, 0, 0));
        assertEquals(2, s.getUPSInfoInt(21, 604, 0, 0, -1, 0));
        assertEquals(5, s.getDataInt(21, 116, -1, 0));
        assertEquals(0, s.getDataInt(21, 1601, -1, 0));
        assertEquals(-1, ThreadTimer.testNumber);
    }

    @Test
    void upsOffCommandCarriesOffTimeRestartMinutesAndAddress() throws Exception {
        // Item 810 is set to 150 for the UPS; with schOnTime 30 minutes after schOffTime the
        // restart part of the command reads R0030, and 810 is reset afterwards because the server
        // is shared.
        s.setUPSInfoData(21, 810, 150, "", -1, 0, 0, -1, 0);
        ThreadTimer.schOffTime = 0;
        ThreadTimer.schOnTime = 30 * 60 * 1000;
        timer.ShutdownUPS(0, 0, 1);
        assertEquals("S03R0030,01", s.getDataString(21, 119, 0, 0));
        s.setUPSInfoData(21, 810, 0, "", -1, 0, 0, -1, 0);
    }

    static String stubLog() throws Exception {
        // Reads the file named by the STUB_LOG environment variable, where the wall, smbclient and
        // poweroff lines checked below appear; a missing file reads as empty.
        File log = new File(System.getenv("STUB_LOG"));
        return log.exists() ? Files.readString(log.toPath()) : "";
    }

    static List<String> lines(String log) throws Exception {
        // Lines of a log in the store folder, or none when the file has not been written yet.
        File file = new File(Jar.storePath(), log);
        return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
    }

    static String popupText(WarnDialog popup) throws Exception {
        // The empty invokeAndWait lets queued event-thread updates to the popup finish before its
        // first component, the text area, is read.
        SwingUtilities.invokeAndWait(() -> { });
        return ((JTextArea) popup.getContentPane().getComponent(0)).getText();
    }

    @Test
    void eventIsLoggedWhenRecordIsTickedAndBroadcastToTheChosenRecipients() throws Exception {
        // Ticks 312 and 315 for event 5, turns broadcasting on with 2101 and 2102, and stores two
        // recipients at 2104 indexes 0 and 1, of which 2105 ticks only index 0.
        s.setData(21, 312, 1, "", 5, 0);
        s.setData(21, 315, 1, "", 5, 0);
        s.setData(21, 2101, 1, "", -1, 0);
        s.setData(21, 2102, 1, "", -1, 0);
        s.setData(21, 2103, 2, "", -1, 0);
        s.setData(21, 2104, -1, "PC-A", 0, 0);
        s.setData(21, 2105, 1, "", 0, 0);
        s.setData(21, 2104, -1, "PC-B", 1, 0);
        int logged = lines("event.log").size();
        // Posting 5 at 138 raises event 5; a fresh ThreadTimer, whose EventHandle is not emptied,
        // handles it in one pass with oldTime set to now.
        s.setUPSInfoData(21, 138, 5, "", -1, 0, 0, -1, 0);
        ThreadTimer.oldTime = System.currentTimeMillis();
        new ThreadTimer(0).reDraw();
        List<String> log = lines("event.log");
        assertEquals(logged + 1, log.size());
        // Exactly one event.log line is added and it reads back as a space followed by the
        // power-failure text; the text with the UPS name filled in goes to the broadcast popup, to
        // wall, and to smbclient for PC-A only.
        assertEquals(" " + u.mgetResourceMsg("EVENT_POWER_FAILURE"), manager2.LogReader.eventText(log.get(logged)));
        String text = u.utilTransferUPS(u.mgetResourceMsg("EVENT_POWER_FAILURE"), u.mgetResourceMsg("UPS_NAME"));
        assertEquals(text, popupText(util.broadcastFrame));
        assertTrue(stubLog().contains("wall : " + text + "\n"));
        assertTrue(stubLog().contains("smbclient -M PC-A: " + text + "\n"));
        assertFalse(stubLog().contains("PC-B"), "not ticked");

        // With 312 cleared and 315 still ticked, the same event adds no line.
        s.setData(21, 312, 0, "", 5, 0);
        s.setUPSInfoData(21, 138, 5, "", -1, 0, 0, -1, 0);
        new ThreadTimer(0).reDraw();
        assertEquals(logged + 1, lines("event.log").size(), "Record not ticked");
    }

    @Test
    void powerFailureNoticeCountsDownInAPopupBesideTheBroadcastEveryAlarmInterval() throws Exception {
        // With 211 at 2, broadcasting on and AlarmIntervalCounter at 0, three one-second passes on
        // the on-battery readings must give two notices; the finally block restores the online
        // readings for later tests.
        s.setData(21, 211, 2, "", -1, 0);
        s.setData(21, 2101, 1, "", -1, 0);
        s.setData(21, 2102, 1, "", -1, 0);
        UPSDriver.load("stubs/ups/onbattery.txt");
        try {
            drainMessages();
            ThreadTimer.AlarmIntervalCounter = 0;
            ThreadTimer real = new ThreadTimer(0);
            // split(...).length is one more than the number of occurrences, and only the
            // difference is compared, so notices already in the log do not matter.
            int notices = stubLog().split("input power failed").length;
            for (int i = 0; i < 3; i++) {
                ThreadTimer.oldTime = System.currentTimeMillis() - 1000;
                real.reDraw();
            }
            assertEquals(notices + 2, stubLog().split("input power failed").length, "2 notices in 3 s");
            // The popup text is checked around its #device# placeholder (8 characters): it must
            // start with the part before it and end with the part after, with #TIME# replaced by
            // the seconds left in 702.
            String shown = popupText(util.warnFrame);
            int left = s.getUPSInfoInt(21, 702, 0, 0, -1, 0);
            String notice = u.mgetResourceMsg("MSG_POWER_FAIL2");
            int device = notice.indexOf("#device#");
            assertTrue(shown.startsWith(notice.substring(0, device)), shown);
            assertTrue(shown.endsWith(notice.substring(device + 8).replace("#TIME#", "" + left)), shown);
            // After 1.5 s with no pass the popup text must have changed, so the popup counts down
            // on its own.
            Thread.sleep(1500);
            assertNotEquals(shown, popupText(util.warnFrame), "counts down");
            assertTrue(popupText(util.broadcastFrame).contains("input power failed"));
        } finally {
            UPSDriver.load("stubs/ups/online.txt");
        }
    }

    @Test
    void lowBatteryWith811ShutsTheUpsDownOnce() throws Exception {
        UPSDriver.load("stubs/ups/onbattery.txt");
        // With 701 at 34 and 811 at 1, each of four passes is checked for command 11 and item 112
        // is reset after each, so exactly one pass may send it.
        s.setUPSInfoData(21, 701, 34, "", -1, 0, 0, -1, 0);
        s.setUPSInfoData(21, 811, 1, "", -1, 0, 0, -1, 0);
        s.setData(21, 112, 0, "", 0, 0);
        try {
            int commands = 0;
            for (int i = 0; i < 4; i++) {
                pass();
                if (s.getDataInt(21, 112, 0, 0) == 11)
                    commands++;
                s.setData(21, 112, 0, "", 0, 0);
            }
            assertEquals(1, commands);
        } finally {
            // Cleanup restores the readings, flags and delay, empties the message queue, and reads
            // 138 until it returns null so that later tests start with no pending requests.
            UPSDriver.load("stubs/ups/online.txt");
            s.setUPSInfoData(21, 811, 0, "", -1, 0, 0, -1, 0);
            ThreadTimer.shutdownNowFlag = 0;
            ThreadTimer.startClientDelay = 0;
            drainMessages();
            while (s.getDataString(21, 138, -1, 0) != null)
                ;
        }
    }

    @Test
    void dataLogGetsALinePerUpsEveryInterval() throws Exception {
        // With 302 at 2 and DataLogRecordInterval at -1, five passes must add exactly two lines.
        s.setData(21, 302, 2, "", -1, 0);
        ThreadTimer.DataLogRecordInterval = -1;
        int logged = lines("data.log").size();
        for (int i = 0; i < 5; i++)
            pass();
        List<String> log = lines("data.log");
        // The last line parses to the same fields that LogsTest expects from the online readings.
        assertEquals(logged + 2, log.size());
        assertEquals("/dev/ttyS0,Acme 1000VA,4,230,13.6,50.0,35,25",
                     manager2.LogReader.dataLog(log.get(log.size() - 1)));
    }

    /** Posts power failure (event 5) with only the flag item ticked, and runs a pass. */
    static void powerFailureWith(int item) throws Exception {
        // Clears all five notify flags for event 5 except the one asked for, so only the channel
        // under test can send anything.
        for (int flag : new int[] {312, 315, 316, 319, 320})
            s.setData(21, flag, flag == item ? 1 : 0, "", 5, 0);
        s.setUPSInfoData(21, 138, 5, "", -1, 0, 0, -1, 0);
        ThreadTimer.oldTime = System.currentTimeMillis();
        new ThreadTimer(0).reDraw();
    }

    static File modem() throws Exception {
        // An empty temp file serves as the modem port, so the AT text the monitor writes can be
        // read back and compared.
        File modem = File.createTempFile("modem", "");
        modem.deleteOnExit();
        return modem;
    }

    @Test
    void eMailGoesToEachRecipientWhenTickedAndTheTestMailToTheChosenAddress() throws Exception {
        // GreenMail listens on a free local port named in 286, with the sender at 287; the list at
        // 288 ends in a comma that adds no recipient, so with 316 ticked exactly two mails arrive,
        // one per address.
        GreenMail smtp = new GreenMail(new ServerSetup(Jar.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            s.setData(21, 286, -1, "127.0.0.1:" + smtp.getSmtp().getPort(), -1, 0);
            s.setData(21, 287, -1, "winpower@localhost", -1, 0);
            s.setData(21, 288, -1, "a@example.com,b@example.com,", -1, 0);
            powerFailureWith(316);
            assertTrue(smtp.waitForIncomingEmail(5000, 2));
            MimeMessage[] mails = smtp.getReceivedMessages();
            assertEquals("a@example.com", mails[0].getAllRecipients()[0].toString());
            assertEquals("b@example.com", mails[1].getAllRecipients()[0].toString());
            assertEquals("Winpower", mails[0].getSubject());
            assertTrue(GreenMailUtil.getBody(mails[0]).contains("Input Power Fail"), GreenMailUtil.getBody(mails[0]));

            // With only 312 ticked no mail is sent; request 16 at 116 then sends one test mail to
            // the address at 289, so the third mail is the test mail, and checkRequests clears 116
            // to 0.
            powerFailureWith(312);
            s.setData(21, 289, -1, "test@example.com", -1, 0);
            s.setData(21, 116, 16, "", -1, 0);
            Monitor1.checkRequests();
            assertTrue(smtp.waitForIncomingEmail(5000, 3));
            assertEquals(3, smtp.getReceivedMessages().length, "no mail unticked");
            assertEquals("test@example.com", smtp.getReceivedMessages()[2].getAllRecipients()[0].toString());
            assertEquals(0, s.getDataInt(21, 116, -1, 0));
        } finally {
            smtp.stop();
        }
    }

    @Test
    void smsGoesToEachPhoneThroughTheModemWhenTickedAndTheTestSmsToItsPhone() throws Exception {
        File modem = modem();
        s.setData(21, 268, -1, "111,222,", -1, 0);
        s.setData(21, 270, -1, modem.getPath(), -1, 0);
        s.setData(21, 271, 19200, "", -1, 0);
        powerFailureWith(319);
        String sent = Files.readString(modem.toPath());
        assertTrue(sent.startsWith("AT\rAT+CMGF=1\rAT+CMGS=\"111\"\r"), sent);
        assertTrue(sent.contains("Input Power Fail.\u001aAT+CMGS=\"222\"\r"), sent);
        assertTrue(sent.endsWith("Input Power Fail.\u001a"), sent);

        powerFailureWith(312);
        assertEquals(sent, Files.readString(modem.toPath()), "no SMS unticked");

        // The test SMS uses its own phone (275), modem file (277) and speed (278), and is sent by
        // request 15.
        File testModem = modem();
        s.setData(21, 275, -1, "333", -1, 0);
        s.setData(21, 277, -1, testModem.getPath(), -1, 0);
        s.setData(21, 278, 9600, "", -1, 0);
        s.setData(21, 116, 15, "", -1, 0);
        Monitor1.checkRequests();
        assertEquals("AT\rAT+CMGF=1\rAT+CMGS=\"333\"\rWinpower SMS test\u001a", Files.readString(testModem.toPath()));
    }

    @Test
    void pagerDialsTheEventCodeWhenTickedAndTheTestPage() throws Exception {
        File modem = modem();
        // The expected dial string joins prefix 9, 5550000 and 5551234 with commas, then two
        // commas, then *, the 911 stored at 298 index 3, and #, followed by ATH.
        s.setData(21, 290, -1, modem.getPath(), -1, 0);
        s.setData(21, 291, -1, "9", -1, 0);
        s.setData(21, 292, 4, "", -1, 0);
        s.setData(21, 293, 1, "", -1, 0);
        s.setData(21, 294, -1, "5550000", -1, 0);
        s.setData(21, 295, -1, "5551234", -1, 0);
        s.setData(21, 296, -1, "*", -1, 0);
        s.setData(21, 297, -1, "#", -1, 0);
        s.setData(21, 298, -1, "911", 3, 0);
        powerFailureWith(320);
        assertEquals("ATZ\rATDT9,5550000,5551234,,*911#;\rATH\r", Files.readString(modem.toPath()));

        // The pass with only 312 ticked writes nothing; after 293 is set to 0, request 17 dials
        // without the 5550000 part and with 0 in place of the code.
        powerFailureWith(312);
        s.setData(21, 293, 0, "", -1, 0);
        s.setData(21, 116, 17, "", -1, 0);
        Monitor1.checkRequests();
        assertEquals("ATZ\rATDT9,5550000,5551234,,*911#;\rATH\r" + "ATZ\rATDT9,5551234,,*0#;\rATH\r",
                     Files.readString(modem.toPath()), "nothing unticked, then the direct test page");
    }

    @Test
    void messageQueueKeepsOrderAndDropsTheOldestWhenFull() {
        drainMessages();
        // Forty writes leave entries 9 through 39 in order: the queue keeps 31 and drops the
        // oldest nine, and an empty string marks it empty.
        for (int i = 0; i < 40; i++)
            u.WriteMessageQueue(i, 0, 0);
        for (int i = 9; i < 40; i++)
            assertEquals(i + ",0,0", u.ReadMessageQueue());
        assertEquals("", u.ReadMessageQueue());
    }

    @Test
    void portNamesGiveTheirIndex() {
        // /dev/ttyS0 is entry 0 in the port list held by the server; a name not in the list gives
        // -1.
        assertEquals(0, u.utilGetPortIndex("/dev/ttyS0"));
        assertEquals(-1, u.utilGetPortIndex("/dev/ttyS9"));
    }
}
