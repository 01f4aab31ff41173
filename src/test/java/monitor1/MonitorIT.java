/*
 * Runs the monitor as a separate process from the jar against a data server that the test starts,
 * and observes it through server items, the driver's printed output, jar.stubLog() and the event
 * log in the jar folder. Each test stops its server and forcibly ends the processes it started in
 * a finally block.
 */
package monitor1;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalnono.Jar;
import jalnono.SimpleRMIInterface;

/** The monitor, started from the jar with its data server and the UPS stand-in. */
class MonitorIT {

    /**
     * Polls one data item every 100 ms for at most seconds*10 tries and returns the last value
     * read, so on a timeout the caller's assertEquals reports the value actually seen.
     */
    static int waitFor(SimpleRMIInterface s, int index, int value, int seconds) throws Exception {
        int now = 0;
        for (int i = 0; i < seconds * 10; i++) {
            now = s.getDataInt(21, index, -1, 0);
            if (now == value)
                break;
            Thread.sleep(100);
        }
        return now;
    }

    @Test
    void setsItsAliveFlagAndDropsTheManagerFlagWhen133Stops() throws Exception {
        Jar jar = new Jar();
        SimpleRMIInterface s = jar.startServer();
        Process monitor = jar.start("monitor1.Monitor1");
        try {
            // Raising 131 makes the monitor set 132; once 132 is cleared it must come back within
            // 3 s, and with 133 never set the monitor lowers 131 within 11 s.
            s.setData(21, 131, 1, "", -1, 0);
            assertEquals(1, waitFor(s, 132, 1, 10));
            s.setData(21, 132, 0, "", -1, 0);
            assertEquals(1, waitFor(s, 132, 1, 3), "set again within a second");
            assertEquals(0, waitFor(s, 131, 0, 11));
        } finally {
            s.RMIServerExit(21);
            monitor.destroyForcibly();
        }
    }

    @Test
    void onBatteryCountdownShutsTheUpsAndThisMachineDownAndTheEventNamesThePort() throws Exception {
        Jar jar = new Jar();
        SimpleRMIInterface s = jar.startServer();
        // Item 312 at index 5 makes event 5 be written to event.log, which gives the line read at
        // the end.
        s.setData(21, 312, 1, "", 5, 0);
        File ups = new File(jar.dir, "ups.txt");
        FileWriter w = new FileWriter(ups);
        // The copy of the on-battery file has 702 cut from 300 to 3, so the countdown runs out
        // within seconds.
        w.write(Files.readString(new File("stubs/ups/onbattery.txt").toPath()).replace("702 300", "702 3"));
        w.close();
        // The driver starts on the online file; writing the copy's path to its standard input
        // later switches it to the on-battery readings once the monitor is up.
        Process driver = jar.start("upsdriver.UPSDriver", new File("stubs/ups/online.txt").getAbsolutePath());
        Process monitor = jar.start("monitor1.Monitor1");
        try {
            assertEquals(1, waitFor(s, 132, 1, 10));
            Thread.sleep(1000);
            driver.getOutputStream().write((ups.getPath() + "\n").getBytes());
            driver.getOutputStream().flush();
            // Waits up to 20 s for the driver to print command 11 with its text for /dev/ttyS0;
            // item 706 must then hold 11.
            assertTrue(jar.waitForOutput("upsdriver.UPSDriver", "/dev/ttyS0: command 11 S.2R0001,01", 20));
            assertEquals(11, s.getUPSInfoInt(21, 706, 0, 0, -1, 0), "last event");
            for (int i = 0; i < 300 && !jar.stubLog().contains("poweroff"); i++)
                Thread.sleep(100);
            // The machine shutdown must appear as a single poweroff line, with nothing else
            // written to the command log.
            assertEquals("poweroff \n", jar.stubLog());
            // The first event-log line must end with the port and UPS name in brackets, and the
            // manager's parser must carry the port into the event text.
            String event = Files.readAllLines(new File(jar.dir, "event.log").toPath()).get(0);
            assertTrue(event.endsWith("[] [/dev/ttyS0,Acme 1000VA(01),-1,]"), event);
            assertTrue(manager2.LogReader.eventText(event).contains("/dev/ttyS0"));
        } finally {
            s.RMIServerExit(21);
            monitor.destroyForcibly();
            driver.destroyForcibly();
        }
    }

    /** This test's process is the agent whose UPS runs down; it tells the other agent. */
    @Test
    void remoteAgentIsToldToShutDown() throws Exception {
        Jar other = new Jar();
        SimpleRMIInterface otherServer = other.startServer();
        Process otherMonitor = other.start("monitor1.Monitor1");
        // The test process itself acts as the local monitor, so its static server and OS code are
        // set before util runs.
        Monitor1.myServerObject = Jar.store();
        Monitor1.osName = 21;
        try {
            // The other jar's address becomes the remote agent list for port 0, UPS 0, which
            // checkRemoteShutdownByUPS then uses to ask that agent to shut down.
            ThreadTimer.sRemoteDownAgents[0][0] = new StringBuffer("127.0.0.1:" + other.port + ";");
            new util().checkRemoteShutdownByUPS(0, 0);
            for (int i = 0; i < 300 && !other.stubLog().contains("poweroff"); i++)
                Thread.sleep(100);
            // The other agent shows that it took the request by powering off and leaving item 136
            // at 0.
            assertEquals("poweroff \n", other.stubLog());
            assertEquals(0, otherServer.getDataInt(21, 136, -1, 0), "request taken up");
        } finally {
            // The list is static, so it is cleared for later tests in this process.
            ThreadTimer.sRemoteDownAgents[0][0] = null;
            otherServer.RMIServerExit(21);
            otherMonitor.destroyForcibly();
        }
    }
}
