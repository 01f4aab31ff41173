/*
 * Stand-in for javax.comm.SerialPort (the Java Communications API, which no registry serves): an
 * open device file. The line settings are not applied to the device.
 */
package javax.comm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SerialPort {

    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;

    String name;
    OutputStream out;

    SerialPort(String name) {
        this.name = name;
    }

    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) {
    }

    /** What is written goes to the end of the device file. */
    public OutputStream getOutputStream() throws IOException {
        if (out == null)
            out = new FileOutputStream(name, true);
        return out;
    }

    public void close() {
        try {
            if (out != null)
                out.close();
        } catch (IOException e) {
        }
    }
}
