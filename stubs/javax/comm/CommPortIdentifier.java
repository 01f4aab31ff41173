/*
 * Stand-in for javax.comm.CommPortIdentifier (the Java Communications API, which no registry
 * serves): it lists the machine's serial device files and opens them. The files named in the
 * environment variable COMM_PORTS (separated by ':') are listed too; such a file or
 * pseudo-terminal stands in for a modem, and what is sent to it is appended to it.
 */
package javax.comm;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {

    String name;

    CommPortIdentifier(String name) {
        this.name = name;
    }

    /** The serial ports: /dev/ttyS*, /dev/ttyUSB* and /dev/ttyACM*, then those of COMM_PORTS. */
    public static Enumeration getPortIdentifiers() {
        Vector ports = new Vector();
        String[] names = new File("/dev").list();
        if (names != null) {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                if (names[i].matches("tty(S|USB|ACM)\\d+"))
                    ports.add(new CommPortIdentifier("/dev/" + names[i]));
            }
        }
        String extra = System.getenv("COMM_PORTS");
        if (extra != null && extra.length() > 0) {
            String[] files = extra.split(":");
            for (int i = 0; i < files.length; i++)
                ports.add(new CommPortIdentifier(files[i]));
        }
        return ports.elements();
    }

    /** The port of that device file, which must exist. */
    public static CommPortIdentifier getPortIdentifier(String name) throws IOException {
        if (!new File(name).exists())
            throw new IOException("no port " + name);
        return new CommPortIdentifier(name);
    }

    public String getName() {
        return name;
    }

    public SerialPort open(String owner, int timeout) {
        return new SerialPort(name);
    }
}
