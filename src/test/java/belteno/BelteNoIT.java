/*
 * Runs belteNo from its own copy of the jar, once beside a data server started the same way and
 * once with none, and judges it only by how long it runs, its exit code and item 115.
 */
package belteno;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jalnono.Jar;
import jalnono.SimpleRMIInterface;

/** The belteNo command, run from the jar as a user runs it. */
class BelteNoIT {

    @Test
    void waitsWhileItem122IsOneThenSets115() throws Exception {
        Jar jar = new Jar();
        Process server = jar.start("jalnono.jalnoNo");
        try {
            SimpleRMIInterface s = jar.connect();
            s.setData(21, 122, 1, "", -1, 0);
            Process belteNo = jar.start("belteno.belteNo");
            // False means belteNo is still running after three seconds, so it must not have set
            // item 115 while item 122 is 1.
            assertFalse(belteNo.waitFor(3, TimeUnit.SECONDS));
            assertEquals(0, s.getDataInt(21, 115, -1, 0));
            s.setData(21, 122, 0, "", -1, 0);
            assertTrue(belteNo.waitFor(5, TimeUnit.SECONDS));
            assertEquals(2, s.getDataInt(21, 115, -1, 0));
            s.RMIServerExit(21);
        } finally {
            // The server is killed in finally so that a failed assertion does not leave it holding
            // its port.
            server.destroyForcibly();
        }
    }

    @Test
    void givesUpAfterSixLookupsWithoutServer() throws Exception {
        long start = System.currentTimeMillis();
        Process belteNo = new Jar().start("belteno.belteNo");
        assertTrue(belteNo.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, belteNo.exitValue());
        assertTrue(System.currentTimeMillis() - start >= 25000);
    }
}
