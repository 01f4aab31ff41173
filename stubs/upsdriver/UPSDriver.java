/*
 * Stand-in for the UPS units and their driver. It writes the UPS units described in a text file
 * into the data server, posts the file's events to item 138, and prints the UPS commands that are
 * posted for its ports (112 = kind, 119 = command). Each line typed on its standard input names
 * another file to load, e.g. the same UPS on battery.
 *
 * File lines ('#' starts a comment):
 *   port <name>                        a serial port; the UPS lines below are on it
 *   ups <address> <protocol> <model>   a UPS on that port (2204, 2205, 502)
 *   <item> <value>                     a reading of that UPS, e.g. "701 32" (on battery)
 *   event <code>                       an event of that UPS, posted to 138
 *
 * Start: java -cp winpower.jar upsdriver.UPSDriver <file>   (port from portConfig.rmi)
 */
package upsdriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.rmi.Naming;
import java.util.Vector;

import jalnono.SimpleRMIInterface;

public class UPSDriver {

    public static SimpleRMIInterface server;
    /** Port names, by port index. */
    static Vector ports = new Vector();

    public static void main(String[] args) throws Exception {
        int port = 2099;
        File jar = new File(UPSDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try {
            BufferedReader in = new BufferedReader(new FileReader(new File(jar.getParentFile(), "portConfig.rmi")));
            String line = in.readLine();
            in.close();
            port = Integer.parseInt(line.substring(line.indexOf('=') + 1, line.indexOf('.')).trim());
        } catch (Exception e) {
        }
        while (server == null) {
            try {
                server = (SimpleRMIInterface) Naming.lookup("rmi://127.0.0.1:" + port + "/SimpleRMIImpl");
            } catch (Exception e) {
                Thread.sleep(1000);
            }
        }
        load(args[0]);
        new Thread() {
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                try {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        if (line.trim().length() > 0)
                            load(line.trim());
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }.start();
        while (true) {
            for (int p = 0; p < ports.size(); p++) {
                int kind = server.getDataInt(21, 112, p, 0);
                if (kind != 0) {
                    System.out.println(ports.get(p) + ": command " + kind + " "
                                       + server.getDataString(21, 119, p, 0));
                    server.setData(21, 112, 0, "", p, 0);
                }
            }
            Thread.sleep(500);
        }
    }

    /** Writes the file's ports, UPS units, readings and events into the data server. */
    public static synchronized void load(String fileName) throws Exception {
        BufferedReader in = new BufferedReader(new FileReader(fileName));
        Vector loaded = new Vector();
        int p = -1, ups = -1;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            int hash = line.indexOf('#');
            String[] w = (hash == -1 ? line : line.substring(0, hash)).trim().split("\\s+", 4);
            if (w[0].length() == 0)
                continue;
            if (w[0].equals("port")) {
                p = loaded.size();
                ups = -1;
                loaded.add(w[1]);
                server.setData(21, 2202, 0, w[1], p, 0);
                server.setData(21, 2209, p, "", p, 0);
            } else if (w[0].equals("ups")) {
                ups++;
                server.setData(21, 2203, ups + 1, "", p, 0);
                server.setDataIntExt(21, 2204, p, Integer.parseInt(w[1]), ups, 0);
                server.setDataIntExt(21, 2205, p, Integer.parseInt(w[2]), ups, 0);
                server.setUPSInfoData(21, 502, 0, w.length > 3 ? w[3] : "", -1, p, ups, -1, 0);
            } else if (w[0].equals("event")) {
                server.setUPSInfoData(21, 138, Integer.parseInt(w[1]), "", -1, p, ups, -1, 0);
            } else {
                server.setUPSInfoData(21, Integer.parseInt(w[0]), Integer.parseInt(w[1]), "", -1, p, ups, -1, 0);
                // the manager reads this UPS again (723: status, 724: values)
                server.setUPSInfoData(21, 723, 1, "", -1, p, ups, -1, 0);
                server.setUPSInfoData(21, 724, 1, "", -1, p, ups, -1, 0);
            }
        }
        in.close();
        server.setData(21, 2201, loaded.size(), "", -1, 0);
        // the manager rebuilds its tree
        server.setData(21, 135, 1, "", -1, 0);
        ports = loaded;
        System.out.println("loaded " + fileName);
    }
}
