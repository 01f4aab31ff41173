package jalnono;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.net.URL;

import javax.swing.JOptionPane;

import sun.rmi.registry.RegistryImpl;

import privozo.sutil;

/**
 * Starts an RMI registry and binds SimpleRMIImpl on a local port read from portConfig.rmi,
 * defaulting to 2099.
 */
public class jalnoNo {
    static int testInt, testExit, osName;
    static WarnDialog warnFrame;
    /** The folder of portConfig.rmi, where the settings are saved too. */
    static String path = "";

    static {
        testInt = 0;
        testExit = 0;
        osName = 0;
    }

    public jalnoNo() {
    }

    public static void main(String[] args) {
        String filePath = "";
        String urlPath = "";
        String cclReturn = "";
        String port = "2099", serverName;
        int portInt = 2099;
        try {
            URL url = jalnoNo.class.getResource("jalnoNo.class");
            // decoded, so that a folder name with spaces is the folder's real name
            urlPath = url.toURI().getSchemeSpecificPart();
        } catch(Exception e) {
            System.exit( -1);
        }
        osName = new sutil().getosName();
        // these platforms keep the port config in the working directory,
        // the others next to the class location
        switch (osName) {
            case 1:
            case 2:
            case 10:
            case 11:
            case 12:
            case 23:
            case 29:
                filePath = System.getProperty("user.dir");
                filePath += "\\";
                break;
            default:
                // A jar URL's part looks like "file:/dir/app.jar!/jalnono/jalnoNo.class": dropping
                // "file:", the "!" suffix and the name after the last "/" leaves "/dir/". A class
                // folder's part has no "file:" and gives the class's own folder.
                if (urlPath.startsWith("file:"))
                    urlPath = urlPath.substring(5, urlPath.length());
                int tmpInt = urlPath.indexOf("!", 0);
                if (tmpInt != -1)
                    urlPath = urlPath.substring(0, tmpInt);
                tmpInt = urlPath.lastIndexOf("/");
                if (tmpInt != -1)
                    urlPath = urlPath.substring(0, tmpInt + 1);
                filePath = urlPath;
                break;
        }
        path = filePath;
        filePath += "portConfig.rmi";
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);
            try {
                // Only the first line is read. It must look like "port=2099.": the port is the
                // text between the first "=" and the first ".", spaces aside; otherwise the
                // default stays.
                cclReturn = lnr.readLine();
                if (cclReturn == null)
                    cclReturn = "";
                int first = cclReturn.indexOf("=");
                int second = cclReturn.indexOf(".");
                if (first != -1 && second != -1) {
                    first++;
                    try {
                        port = cclReturn.substring(first, second).trim();
                    } catch(Exception e) {
                    }
                    try {
                        portInt = Integer.parseInt(port);
                    } catch(NumberFormatException nfe) {
                    }
                    port = Integer.toString(portInt);
                }
            } catch(IOException io) {
            }
            lnr.close();
            isr.close();
            fis.close();
        } catch(FileNotFoundException f) {
        } catch(IOException io) {
        }
        String noticeString = "";
        while (true) {
            try {
                // Tries successive ports until a registry can be created; each failure moves one
                // port up.
                sun.rmi.registry.RegistryImpl r = new sun.rmi.registry.
                        RegistryImpl(portInt);
            } catch(Exception e) {
                portInt++;
                continue;
            }
            // The configured port was busy. The user is told (except on platform 29), the free
            // port is saved as "port=N." for the next start, and the process exits without binding
            // anything; with status -1 when the port could not be saved.
            if (!port.equals(Integer.toString(portInt))) {
                noticeString = "Port " + port;
                noticeString += " already in use, please restart the Winpower after a moment!";
                if (osName != 29)
                    JOptionPane.showMessageDialog(null, noticeString, "Winpower",
                                              JOptionPane.ERROR_MESSAGE);
                port = Integer.toString(portInt);
                noticeString = "port=" + port;
                noticeString += ".";
                try {
                    FileOutputStream fos = new FileOutputStream(filePath, false);
                    PrintWriter pw = new PrintWriter(fos);
                    pw.println(noticeString);
                    pw.flush();
                    pw.close();
                    fos.close();
                } catch(Exception ee) {
                    System.err.println("Cannot save port " + port + " in " + filePath + ": " + ee);
                    System.exit(-1);
                }
                System.exit(0);
            }
            serverName = "";
            if (serverName.equals(""))
                serverName = "127.0.0.1";
            String tmpStr = "//" + serverName;
            tmpStr += ":";
            tmpStr += port;
            tmpStr += "/SimpleRMIImpl";
            try {
                new SimpleRMIImpl(tmpStr);
            } catch(Exception e) {
                // nothing serves: the process ends instead of waiting for ever
                e.printStackTrace();
                System.exit(-1);
            }
            new jalnoNo();
            osName = new sutil().getosName();
            // Keeps the process alive, polling every 100 ms, until testExit becomes 2.
            while (testExit != 2) {
                try {
                    Thread.currentThread().sleep(100);
                } catch(InterruptedException e) {}
            }
            System.exit(0);
        }
    }
}
