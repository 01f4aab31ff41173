package monitor1;

import java.awt.HeadlessException;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.rmi.Naming;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import jalnono.SimpleRMIInterface;
import jalnono.WarnDialog;

/**
 * The monitor's helpers: the data server's calls, the message queue of ThreadTimer, texts, and the
 * actions on the host and the UPS.
 */
public class util {

    /** The popups of the warnings, the schedule, the UPS faults and the broadcasts. */
    static WarnDialog warnFrame;
    static WarnDialog schframe;
    static WarnDialog faultFrame;
    static WarnDialog broadcastFrame;

    /* The data server. A failed call reads 0 or "". */

    int cclgetDataInt(int platform, int index, int arrayIndex, int bufferIndex) {
        try {
            return Monitor1.myServerObject.getDataInt(platform, index, arrayIndex, bufferIndex);
        } catch (Exception e) {
            return 0;
        }
    }

    int cclgetDataIntExt(int platform, int index, int arrayIndex, int bufferIndex, int ext) {
        try {
            return Monitor1.myServerObject.getDataIntExt(platform, index, arrayIndex, bufferIndex, ext);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Item 138 gives null when no event is queued. */
    String cclgetDataString(int platform, int index, int arrayIndex, int bufferIndex) {
        try {
            return Monitor1.myServerObject.getDataString(platform, index, arrayIndex, bufferIndex);
        } catch (Exception e) {
            return "";
        }
    }

    int cclsetData(int platform, int index, int dataInt, String dataString, long dataLong,
                   int bufferIndex) {
        try {
            return Monitor1.myServerObject.setData(platform, index, dataInt, dataString, dataLong,
                                                   bufferIndex);
        } catch (Exception e) {
            return 0;
        }
    }

    int cclgetUPSInfoInt(int platform, int index, int portIndex, int upsIndex, int arrayIndex,
                         int bufferIndex) {
        try {
            return Monitor1.myServerObject.getUPSInfoInt(platform, index, portIndex, upsIndex,
                                                         arrayIndex, bufferIndex);
        } catch (Exception e) {
            return 0;
        }
    }

    String cclgetUPSInfoString(int platform, int index, int portIndex, int upsIndex,
                               int arrayIndex, int bufferIndex) {
        try {
            return Monitor1.myServerObject.getUPSInfoString(platform, index, portIndex, upsIndex,
                                                            arrayIndex, bufferIndex);
        } catch (Exception e) {
            return "";
        }
    }

    int cclsetUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong,
                          int portIndex, int upsIndex, int extIndex, int bufferIndex) {
        try {
            return Monitor1.myServerObject.setUPSInfoData(platform, index, dataInt, dataString,
                dataLong, portIndex, upsIndex, extIndex, bufferIndex);
        } catch (Exception e) {
            return 0;
        }
    }

    int mWriteCFG(int platform) {
        try {
            return Monitor1.myServerObject.WriteCFG(platform);
        } catch (Exception e) {
            return 0;
        }
    }

    /* The message queue: "message,port,ups" entries in ThreadTimer's 32 slots. */

    /** When the queue is full, the oldest entry gives way. */
    void WriteMessageQueue(int message, int portIndex, int upsIndex) {
        synchronized (ThreadTimer.messageQueueBuffer) {
            ThreadTimer.messageQueueBuffer[ThreadTimer.messageQueueWrite] =
                message + "," + portIndex + "," + upsIndex;
            ThreadTimer.messageQueueWrite = (ThreadTimer.messageQueueWrite + 1) % 32;
            if (ThreadTimer.messageQueueWrite == ThreadTimer.messageQueueRead)
                ThreadTimer.messageQueueRead = (ThreadTimer.messageQueueRead + 1) % 32;
        }
    }

    /** The oldest entry, or "" when the queue is empty. */
    String ReadMessageQueue() {
        synchronized (ThreadTimer.messageQueueBuffer) {
            if (ThreadTimer.messageQueueRead == ThreadTimer.messageQueueWrite)
                return "";
            String entry = ThreadTimer.messageQueueBuffer[ThreadTimer.messageQueueRead];
            ThreadTimer.messageQueueRead = (ThreadTimer.messageQueueRead + 1) % 32;
            return entry;
        }
    }

    /* Texts */

    /** null when the bundle has no such text. */
    String mgetResourceMsg(String key) {
        try {
            return Monitor1.resMonitor.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
     * Puts the device name in place of the first "UPS" of an event text, with the bracket that
     * follows it: "Error del UPS(SAI)" and "UPS(0A) en COM1" give "Error del UPS(0A) en COM1".
     */
    String utilTransferUPS(String text, String name) {
        int start = text.indexOf("UPS");
        if (start == -1)
            return text;
        int end = start + 3;
        if (text.startsWith("(", end) && text.indexOf(')', end) != -1)
            end = text.indexOf(')', end) + 1;
        return text.substring(0, start) + name + text.substring(end);
    }

    /** The index of the port of that name (2202, 2209), or -1 when there is none. */
    int utilGetPortIndex(String portName) {
        int slots = cclgetDataInt(Monitor1.osName, 2201, -1, 0);
        for (int slot = 0; slot < slots; slot++) {
            if (portName.equals(cclgetDataString(Monitor1.osName, 2202, slot, 0)))
                return cclgetDataInt(Monitor1.osName, 2209, slot, 0);
        }
        return -1;
    }

    /** The name of the port of that index, or "". */
    String utilGetPortName(int portIndex) {
        int slots = cclgetDataInt(Monitor1.osName, 2201, -1, 0);
        for (int slot = 0; slot < slots; slot++) {
            if (cclgetDataInt(Monitor1.osName, 2209, slot, 0) == portIndex)
                return cclgetDataString(Monitor1.osName, 2202, slot, 0);
        }
        return "";
    }

    /** Waits a second; false once the thread is interrupted. */
    static boolean waitASecond() {
        try {
            Thread.sleep(1000);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * The folder of the jar, ending in "/": "file:/dir/winpower.jar!/..." gives "/dir/"; a class
     * folder's part has no "file:" and gives the class's own folder.
     */
    String getPath(int osName) {
        String urlPath = "";
        try {
            // decoded, so that a folder name with spaces is the folder's real name
            urlPath = Monitor1.class.getResource("Monitor1.class").toURI().getSchemeSpecificPart();
        } catch (Exception e) {
        }
        if (urlPath.startsWith("file:")) {
            switch (osName) {
                case 1:
                case 2:
                case 10:
                case 11:
                case 12:
                case 23:
                    urlPath = urlPath.substring(6);
                    break;
                default:
                    urlPath = urlPath.substring(5);
                    break;
            }
        }
        int end = urlPath.indexOf("winpower.jar!/monitor1/Monitor1.class");
        return end == -1 ? urlPath.substring(0, urlPath.lastIndexOf("/") + 1)
                         : urlPath.substring(0, end);
    }

    /* The UPS and the host */

    /**
     * Records nEventID as the latest event of one UPS: the previous one (706, 710) moves to 705
     * and 709.
     */
    void cclwriteLastEvent(int nEventID, int portIndex, int upsIndex) {
        int os = Monitor1.osName;
        cclsetUPSInfoData(os, 705, cclgetUPSInfoInt(os, 706, portIndex, upsIndex, -1, 0), "", -1,
                          portIndex, upsIndex, -1, 0);
        long time = 0;
        try {
            time = Monitor1.myServerObject.getUPSInfoLong(os, 710, portIndex, upsIndex, 0);
        } catch (Exception e) {
        }
        cclsetUPSInfoData(os, 709, -1, "", time, portIndex, upsIndex, -1, 0);
        cclsetUPSInfoData(os, 706, nEventID, "", -1, portIndex, upsIndex, -1, 0);
        cclsetUPSInfoData(os, 710, -1, "", System.currentTimeMillis(), portIndex, upsIndex, -1, 0);
    }

    /**
     * A UPS on battery whose battery is low (701 bit 2) shuts down at once when its 811 is 1: its
     * countdown 702, while it still runs, is cut to 0.
     */
    void checkShutdownOnBattery(int portIndex, int upsIndex, int minutes) {
        int status = cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
        if ((status & 2) != 0
            && cclgetUPSInfoInt(Monitor1.osName, 811, portIndex, upsIndex, -1, 0) == 1
            && cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsIndex, -1, 0) > 0)
            cclsetUPSInfoData(Monitor1.osName, 702, 0, "", -1, portIndex, upsIndex, -1, 0);
    }

    /**
     * Asks each agent of ThreadTimer.sRemoteDownAgents[port][ups] ("host[:port];...", the port of
     * this data server by default) to shut down: its item 136 gets this machine's address, which
     * its Monitor1 takes up.
     */
    void checkRemoteShutdownByUPS(int portIndex, int upsIndex) {
        StringBuffer agents = ThreadTimer.sRemoteDownAgents[portIndex][upsIndex];
        if (agents == null)
            return;
        String self = "";
        try {
            self = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
        }
        String[] list = agents.toString().split(";");
        for (int i = 0; i < list.length; i++) {
            String agent = list[i].trim();
            if (agent.length() == 0)
                continue;
            if (agent.indexOf(':') == -1)
                agent += ":" + Monitor1.port;
            try {
                SimpleRMIInterface server =
                    (SimpleRMIInterface) Naming.lookup("rmi://" + agent + "/SimpleRMIImpl");
                server.setData(Monitor1.osName, 136, 1, self, -1, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs a command of the host and waits for it at most timeLimit ms. A command that names a
     * file, such as the shutdown script in a folder with spaces, is run as one argument.
     */
    void mRunShutdownFile(int osName, String command, long timeLimit) {
        run(new File(command).isFile() ? new String[] {command} : command.trim().split("\\s+"),
            null, timeLimit);
    }

    /** Runs a host command with input on its standard input, waiting at most timeLimit ms. */
    static void run(String[] command, String input, long timeLimit) {
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (input != null)
                p.getOutputStream().write(input.getBytes());
            p.getOutputStream().close();
            p.waitFor(timeLimit, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }

    /** Posts a command for the UPS of a port: 119 = command, then 112 = kind, for its driver. */
    void mSendLongCommand(int osName, int kind, String command, int unused, int portIndex) {
        cclsetData(osName, 119, -1, command, portIndex, 0);
        cclsetData(osName, 112, kind, "", portIndex, 0);
    }

    /* The alerts */

    /** One line in the data server's event log. */
    void writeEventLog(int eventId, String portName, String upsName, String faultCode, int module) {
        try {
            Monitor1.myServerObject.EventLogRecord(Monitor1.osName, eventId, "", portName, upsName,
                                                   faultCode, module);
        } catch (Exception e) {
        }
    }

    /** One line per UPS in the data server's data log. */
    void mDataLogRecord(int osName) {
        try {
            Monitor1.myServerObject.WriteDataLog(osName);
        } catch (Exception e) {
        }
    }

    /** The text of an event goes to the broadcast recipients when the event's 315 is 1. */
    void sendMessage(int osName, String text, int event) {
        if (cclgetDataInt(osName, 315, event, 0) == 1)
            mBroadcastMsg(osName, text, 3000);
    }

    /** The text of an event goes by e-mail to the recipients (288) when the event's 316 is 1. */
    void sendEMail2(String title, String text, int event) {
        if (cclgetDataInt(Monitor1.osName, 316, event, 0) == 1)
            mail(cclgetDataString(Monitor1.osName, 288, -1, 0), title, text);
    }

    /**
     * Mails the text to each address of "a,b,", from the SMTP user (287) through the SMTP server
     * (286, "host" or "host:port", port 25 by default).
     */
    void mail(String addresses, String title, String text) {
        // e-mail settings: 286 SMTP server, 287 SMTP user, 288 recipients, 289 test address
        String server = cclgetDataString(Monitor1.osName, 286, -1, 0);
        int colon = server.indexOf(':');
        Properties props = new Properties();
        props.put("mail.smtp.host", colon == -1 ? server : server.substring(0, colon));
        props.put("mail.smtp.port", colon == -1 ? "25" : server.substring(colon + 1));
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        Session session = Session.getInstance(props);
        String[] to = addresses.split(",");
        for (int i = 0; i < to.length; i++) {
            if (to[i].trim().length() == 0)
                continue;
            try {
                MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(cclgetDataString(Monitor1.osName, 287, -1, 0)));
                message.setRecipients(Message.RecipientType.TO, to[i].trim());
                message.setSubject(title, "UTF-8");
                message.setText(text, "UTF-8");
                Transport.send(message);
            } catch (Exception e) {
            }
        }
    }

    /** The text to each phone number of 268, through the GSM modem on port 270 at baud 271. */
    void SendSMS(String text) {
        sms(cclgetDataString(Monitor1.osName, 268, -1, 0), cclgetDataString(Monitor1.osName, 270, -1, 0),
            cclgetDataInt(Monitor1.osName, 271, -1, 0), text);
    }

    /** Sends the text to each number of "a,b," with the GSM modem's text-mode AT commands. */
    void sms(String phones, String port, int baud, String text) {
        String[] to = phones.split(",");
        Vector commands = new Vector();
        commands.add("AT\r");
        commands.add("AT+CMGF=1\r");
        for (int i = 0; i < to.length; i++) {
            if (to[i].trim().length() == 0)
                continue;
            commands.add("AT+CMGS=\"" + to[i].trim() + "\"\r");
            commands.add(text + "\u001a");
        }
        modem(port, baud, commands);
    }

    /** Writes each command to the modem on the port at the baud, half a second apart, then closes it. */
    static void modem(String port, int baud, List commands) {
        try {
            SerialPort modem = (SerialPort) CommPortIdentifier.getPortIdentifier(port).open("Winpower", 2000);
            modem.setSerialPortParams(baud, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            OutputStream out = modem.getOutputStream();
            for (int i = 0; i < commands.size(); i++) {
                out.write(((String) commands.get(i)).getBytes("UTF-8"));
                out.flush();
                Thread.sleep(500);
            }
            modem.close();
        } catch (Exception e) {
        }
    }

    /**
     * Pages the event's code through the modem of the pager settings: the dial-out prefix, then
     * the access number (dialled paging) and the pager number, a pause of the wait seconds, and
     * the code between the codes before and after the message. Events 1 to 4 (battery low, UPS
     * fault, power failure, overload) send the code of their row in the pager settings (298).
     */
    void SendPager(int code) {
        // pager settings: 290 modem port, 291 dial-out prefix, 292 wait seconds, 293 dialled
        // through the access number (1) or direct (0), 294 access number, 295 pager number, 296 and
        // 297 codes before and after the message, 298 the code of each event
        int os = Monitor1.osName;
        String message = code >= 1 && code <= 4 ? cclgetDataString(os, 298, code, 0) : "";
        if (message.length() == 0)
            message = String.valueOf(code);
        String dial = "ATDT";
        String dialOut = cclgetDataString(os, 291, -1, 0);
        if (dialOut.length() > 0)
            dial += dialOut + ",";
        if (cclgetDataInt(os, 293, -1, 0) == 1)
            dial += cclgetDataString(os, 294, -1, 0) + ",";
        dial += cclgetDataString(os, 295, -1, 0);
        for (int i = 0; i < cclgetDataInt(os, 292, -1, 0); i += 2)
            dial += ",";
        dial += cclgetDataString(os, 296, -1, 0) + message + cclgetDataString(os, 297, -1, 0) + ";\r";
        modem(cclgetDataString(os, 290, -1, 0), 9600,
              Arrays.asList(new String[] {"ATZ\r", dial, "ATH\r"}));
    }

    /*
     * The popups: a and b go with the text into platform 29's records; the popup shows the text,
     * counting down from seconds when they are above 0. Without a display there is no popup.
     */

    void mPopupWarn(String text, int a, int b, int seconds) {
        warnFrame = popup(warnFrame, text, seconds);
    }

    void mPopupSch(String text, int a, int b, int seconds) {
        schframe = popup(schframe, text, seconds);
    }

    void mPopupfault(String text, int a, int b, int seconds) {
        faultFrame = popup(faultFrame, text, seconds);
    }

    static WarnDialog popup(WarnDialog frame, String text, int seconds) {
        try {
            if (frame == null)
                frame = new WarnDialog("Winpower");
            frame.popup(text, seconds);
        } catch (HeadlessException e) {
        }
        return frame;
    }

    /**
     * Sends the text to the recipients of the broadcast settings: all users (2101) through the
     * host's wall, this machine's user (2102) as a popup, and each named computer (2104) that is
     * ticked (2105) through smbclient -M. Each command gets at most timeout ms.
     */
    void mBroadcastMsg(int osName, String text, int timeout) {
        if (cclgetDataInt(osName, 2101, -1, 0) == 1)
            run(new String[] {"wall"}, text, timeout);
        if (cclgetDataInt(osName, 2102, -1, 0) == 1) {
            boolean first = broadcastFrame == null;
            broadcastFrame = popup(broadcastFrame, text, 0);
            // below the warnings' popup, which is centred the same way
            if (first && broadcastFrame != null)
                broadcastFrame.setLocation(broadcastFrame.getX(),
                                           broadcastFrame.getY() + broadcastFrame.getHeight());
        }
        int computers = cclgetDataInt(osName, 2103, -1, 0);
        for (int i = 0; i < computers; i++) {
            if (cclgetDataInt(osName, 2105, i, 0) == 1)
                run(new String[] {"smbclient", "-M", cclgetDataString(osName, 2104, i, 0)}, text, timeout);
        }
    }

    /** Plays a sound file; on a machine without audio nothing is heard and the monitor goes on. */
    void PlaySound(String fileName) {
        try {
            Clip clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new File(fileName)));
            clip.start();
        } catch (Exception e) {
        }
    }
}
