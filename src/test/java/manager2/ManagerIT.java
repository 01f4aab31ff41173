/*
 * Starts the manager from the built jar with no data server running, connects to the server it
 * brings up, starts the UPS driver on the online reading file, and polls for up to 30 seconds
 * until item 133 is 1, model string 502 is non-empty and trigger 723 is back at 0. The finally
 * block stops the server and forcibly ends both processes even when an assertion fails.
 */
package manager2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import jalnono.Jar;
import jalnono.SimpleRMIInterface;

/** The manager window, started from the jar as a user starts it, under Xvfb. */
class ManagerIT {

    @Test
    void startsTheDataServerWhenNoneAnswersAndShowsTheUPS() throws Exception {
        Jar jar = new Jar();
        Process manager = jar.start("manager2.Manager2");
        Process driver = null;
        SimpleRMIInterface s = null;
        try {
            s = jar.connect(300);
            driver = jar.start("upsdriver.UPSDriver", new File("stubs/ups/online.txt").getAbsolutePath());
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end && (s.getDataInt(21, 133, -1, 0) != 1
                    || s.getUPSInfoString(21, 502, 0, 0, -1, 0).equals("")
                    || s.getUPSInfoInt(21, 723, 0, 0, -1, 0) != 0))
                Thread.sleep(200);
            assertEquals(1, s.getDataInt(21, 133, -1, 0), "the manager's pass");
            assertEquals(0, s.getUPSInfoInt(21, 723, 0, 0, -1, 0), "the UPS was read");
            assertTrue(manager.isAlive());
        } finally {
            if (s != null)
                s.RMIServerExit(21);
            manager.destroyForcibly();
            if (driver != null)
                driver.destroyForcibly();
        }
    }
}
