/*
 * Starts the data server from the jar in a folder of its own, stores values of each key form over
 * RMI, saves them with WriteCFG and restarts in the same folder to see which values come back. A
 * second test keeps the configured port busy, closes the server's message box with xdotool and
 * reads the port the server moved to from portConfig.rmi.
 */
package jalnono;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The data server, started from the jar as a user starts it. */
class DataServerIT {

    @Test
    void storesOverRmiKeepsSettingsButNoLiveItemsAcrossRestartAndExits() throws Exception {
        Jar jar = new Jar();
        Process server = jar.start("jalnono.jalnoNo");
        SimpleRMIInterface s = jar.connect();
        // There is one value per key form: a plain item, array index 2 of item 1925, a UPS reading
        // keyed by entry 1 and ext 3, and an ext item keyed by entry 1.
        s.setData(21, 500, 7, "seven", -1, 0);
        s.setData(21, 1925, 0, "10.0.0.3", 2, 0);
        s.setUPSInfoData(21, 1004, 55, "load", 9L, 1, 3, -1, 0);
        s.setDataIntExt(21, 2205, 1, 14, 0, 0);
        assertEquals(7, s.getDataInt(21, 500, -1, 0));
        assertEquals("seven", s.getDataString(21, 500, -1, 0));
        assertEquals("10.0.0.3", s.getDataString(21, 1925, 2, 0));
        assertEquals(55, s.getUPSInfoInt(21, 1004, 1, 3, -1, 0));
        assertEquals("load", s.getUPSInfoString(21, 1004, 1, 3, -1, 0));
        assertEquals(9L, s.getUPSInfoLong(21, 1004, 1, 3, 0));
        assertEquals(14, s.getDataIntExt(21, 2205, 1, 0, 0));
        assertEquals(60, s.getDataInt(21, 211, -1, 0), "shipped default");
        s.setData(21, 211, 90, "", -1, 0);
        s.setData(21, 2201, 1, "", -1, 0);
        s.setData(21, 2202, 0, "/dev/ttyS0", 0, 0);
        s.setData(21, 116, 15, "", -1, 0);
        // WriteCFG returns 1 and writes winpower.cfg into the jar's folder, which is the working
        // directory Jar.start gives the process.
        assertEquals(1, s.WriteCFG(21));
        assertTrue(new File(jar.dir, "winpower.cfg").exists());

        s.RMIServerExit(21);
        assertTrue(server.waitFor(10, TimeUnit.SECONDS));
        assertEquals(0, server.exitValue());

        // The second server starts in the same folder, so it reads the file the first server
        // wrote.
        server = jar.start("jalnono.jalnoNo");
        try {
            s = jar.connect();
            assertEquals(90, s.getDataInt(21, 211, -1, 0));
            assertEquals("seven", s.getDataString(21, 500, -1, 0));
            assertEquals("10.0.0.3", s.getDataString(21, 1925, 2, 0));
            // Items 1004, 2201, 2202 and 116 were all set before WriteCFG, yet they come back zero
            // or empty, while 211, 500 and 1925 keep their values.
            assertEquals(0, s.getUPSInfoInt(21, 1004, 1, 3, -1, 0), "readings are no settings");
            assertEquals(0, s.getDataInt(21, 2201, -1, 0), "no port without a driver");
            assertEquals("", s.getDataString(21, 2202, 0, 0));
            assertEquals(0, s.getDataInt(21, 116, -1, 0), "no test request");
            s.RMIServerExit(21);
            assertTrue(server.waitFor(10, TimeUnit.SECONDS));
        } finally {
            server.destroyForcibly();
        }
    }

    /** The message box is closed with its OK button, as a user closes it. */
    @Test
    void busyPortMovesOnSavesThePortAndExits() throws Exception {
        // Holding this socket keeps the port written to portConfig.rmi busy for the server's whole
        // run. The socket is closed only in the outer finally, after the saved file has been read.
        ServerSocket taken = new ServerSocket(0);
        int port = taken.getLocalPort();
        try {
            Jar jar = new Jar(port);
            Process server = jar.start("jalnono.jalnoNo");
            try {
                run("xdotool", "search", "--sync", "--name", "^Winpower$");
                assertFalse(server.waitFor(1, TimeUnit.SECONDS), "waits for the user");
                // the box's place and size once it is laid out
                String[] geometry = run("xdotool", "search", "--name", "^Winpower$",
                                        "getwindowgeometry", "--shell").split("\n");
                int x = value(geometry, "X"), y = value(geometry, "Y");
                int w = value(geometry, "WIDTH"), h = value(geometry, "HEIGHT");
                // Clicks the box's horizontal centre, 27 pixels above its bottom edge, where its
                // OK button sits. For example, a box at Y 300 with height 120 is clicked at 393.
                run("xdotool", "mousemove", "" + (x + w / 2), "" + (y + h - 27), "click", "1");
                assertTrue(server.waitFor(10, TimeUnit.SECONDS));
                assertEquals(0, server.exitValue());
            } finally {
                server.destroyForcibly();
            }
            String saved = Files.readString(new File(jar.dir, "portConfig.rmi").toPath()).trim();
            assertTrue(saved.matches("port=\\d+\\."), saved);
            // The file reads like port=40001. with a closing dot, so the substring from 5 to one
            // before the end strips the prefix and the dot, giving 40001.
            int moved = Integer.parseInt(saved.substring(5, saved.length() - 1));
            assertTrue(moved > port, saved);
        } finally {
            taken.close();
        }
    }

    /**
     * Reads the NAME=number lines of getwindowgeometry --shell output, and throws when the name is
     * missing so the test fails at once.
     */
    static int value(String[] lines, String name) {
        for (String line : lines)
            if (line.startsWith(name + "="))
                return Integer.parseInt(line.substring(name.length() + 1));
        throw new IllegalStateException(name);
    }

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reads all output before waiting, so a process that fills its pipe cannot stall the wait.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        return out;
    }
}
