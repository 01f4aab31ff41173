package monitor1;

import java.io.BufferedReader;
import java.io.FileReader;
import java.rmi.Naming;
import java.util.ResourceBundle;

import sclass.SPreferenceClass;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

/**
 * The monitoring agent: connects to the data server and runs ThreadTimer, the one-second loop that
 * watches the UPS units, raises the alerts and shuts the machine down.
 */
public class Monitor1 {

    static int osName;
    static ResourceBundle resMonitor;
    static SimpleRMIInterface myServerObject;
    /** The data server's port, from portConfig.rmi ("port=2099.") next to the jar. */
    static int port = 2099;

    public static void main(String[] args) throws Exception {
        osName = new sutil().getosName();
        resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", SPreferenceClass.locales[7]);
        try {
            BufferedReader in = new BufferedReader(
                new FileReader(new util().getPath(osName) + "portConfig.rmi"));
            String line = in.readLine();
            in.close();
            port = Integer.parseInt(line.substring(line.indexOf('=') + 1, line.indexOf('.')).trim());
        } catch (Exception e) {
        }
        while (myServerObject == null) {
            try {
                myServerObject = (SimpleRMIInterface) Naming.lookup(
                    "rmi://127.0.0.1:" + port + "/SimpleRMIImpl");
            } catch (Exception e) {
                Thread.sleep(1000);
            }
        }
        new ThreadCom1().start();
        new ThreadCom2().start();
        new ThreadCom3().start();
        new ThreadCom4().start();
        new ThreadTimer(0).start();

        while (true) {
            checkRequests();
            Thread.sleep(1000);
        }
    }

    /**
     * Takes up the requests held in the data server: a remote shutdown asked by another agent
     * (136, its address), and the tests of the settings dialogs (116): 15 an SMS to 275 through
     * 277 at 278, 16 a mail to 289, 17 a page.
     */
    static void checkRequests() {
        util u = new util();
        if (u.cclgetDataInt(osName, 136, -1, 0) == 1) {
            ThreadTimer.sRemoteDownIP = u.cclgetDataString(osName, 136, -1, 0);
            u.cclsetData(osName, 136, 0, "", -1, 0);
            ThreadTimer.startRemoteDownDelay = 0;
            ThreadTimer.remoteShutdownFlag = 1;
        }
        int test = u.cclgetDataInt(osName, 116, -1, 0);
        if (test < 15 || test > 17)
            return;
        u.cclsetData(osName, 116, 0, "", -1, 0);
        if (test == 15)
            u.sms(u.cclgetDataString(osName, 275, -1, 0), u.cclgetDataString(osName, 277, -1, 0),
                  u.cclgetDataInt(osName, 278, -1, 0), "Winpower SMS test");
        else if (test == 16)
            u.mail(u.cclgetDataString(osName, 289, -1, 0), "Winpower", "Winpower e-mail test");
        else
            u.SendPager(0);
    }
}
