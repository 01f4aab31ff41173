/*
 * Stand-in for javax.comm.CommPortIdentifier (the Java Communications API, which no registry
 * serves): it lists the machine's serial device files.
 */
package javax.comm;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {

    String name;

    CommPortIdentifier(String name) {
        this.name = name;
    }

    /** The serial ports: /dev/ttyS*, /dev/ttyUSB* and /dev/ttyACM*, sorted by name. */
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
        return ports.elements();
    }

    public String getName() {
        return name;
    }
}
