package jalnono;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.rmi.Naming;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import privozo.LogClass;
import privozo.sutil;

/**
 * The data server's memory: every setting, reading, flag and queue of the program. A value never
 * set reads 0, 0L or "". Settings (the data items of buffer 0) are saved to winpower.cfg next to
 * the jar; jalnono/default.cfg in the jar holds the shipped defaults.
 */
public class SimpleRMIImpl extends UnicastRemoteObject implements SimpleRMIInterface {

    static final String CFG_FILE = "winpower.cfg";
    /** The logs next to the jar, each kept within LOG_LINES lines. */
    static final String EVENT_LOG = "event.log";
    static final String DATA_LOG = "data.log";
    static final int LOG_LINES = 5000;

    /** One stored value. */
    static class Item {
        int dataInt;
        String dataString = "";
        long dataLong;
    }

    /** Keys: "index,arrayIndex,buffer". */
    Hashtable dataTable = new Hashtable();
    /** Keys: "index,entry,ext,buffer". */
    Hashtable extTable = new Hashtable();
    /** Keys: "index,port,ups,ext,buffer". */
    Hashtable upsTable = new Hashtable();
    /** Item 138: "code,port,ups,ext", oldest first. */
    Vector eventQueue = new Vector();
    String url;

    /** Loads the settings and binds this object under url. */
    public SimpleRMIImpl(String url) throws Exception {
        super();
        this.url = url;
        InitMemoryWithCFG(0);
        Naming.rebind(url, this);
    }

    Item find(Hashtable table, String key) {
        Item item = (Item) table.get(key);
        return item == null ? new Item() : item;
    }

    void put(Hashtable table, String key, int dataInt, String dataString, long dataLong) {
        Item item = new Item();
        item.dataInt = dataInt;
        item.dataString = dataString == null ? "" : dataString;
        item.dataLong = dataLong;
        table.put(key, item);
    }

    public synchronized int setData(int platform, int index, int dataInt, String dataString,
                                    long dataLong, int bufferIndex) {
        put(dataTable, index + "," + dataLong + "," + bufferIndex, dataInt, dataString, 0);
        return 1;
    }

    public synchronized int getDataInt(int platform, int index, int arrayIndex, int bufferIndex) {
        return find(dataTable, index + "," + arrayIndex + "," + bufferIndex).dataInt;
    }

    public synchronized long getDataLong(int platform, int index, int bufferIndex) {
        return find(dataTable, index + ",-1," + bufferIndex).dataInt;
    }

    public synchronized String getDataString(int platform, int index, int arrayIndex,
                                             int bufferIndex) {
        if (index == 138) {
            if (eventQueue.isEmpty())
                return null;
            return (String) eventQueue.remove(0);
        }
        return find(dataTable, index + "," + arrayIndex + "," + bufferIndex).dataString;
    }

    public synchronized int setDataIntExt(int platform, int index, int dataInt, int dataIntExt,
                                          long dataLong, int bufferIndex) {
        put(extTable, index + "," + dataInt + "," + dataLong + "," + bufferIndex, dataIntExt, "", 0);
        return 1;
    }

    public synchronized int getDataIntExt(int platform, int index, int arrayIndex,
                                          int bufferIndex, int ext) {
        return find(extTable, index + "," + arrayIndex + "," + ext + "," + bufferIndex).dataInt;
    }

    public synchronized String getDataStringExt(int platform, int index, int arrayIndex,
                                                int bufferIndex, int ext) {
        return find(extTable, index + "," + arrayIndex + "," + ext + "," + bufferIndex).dataString;
    }

    public synchronized int setUPSInfoData(int platform, int index, int dataInt, String dataString,
                                           long dataLong, int portIndex, int upsIndex,
                                           int extIndex, int bufferIndex) {
        if (index == 138) {
            eventQueue.add(dataInt + "," + portIndex + "," + upsIndex + "," + extIndex);
            return 1;
        }
        put(upsTable, index + "," + portIndex + "," + upsIndex + "," + extIndex + "," + bufferIndex,
            dataInt, dataString, dataLong);
        return 1;
    }

    public synchronized int getUPSInfoInt(int platform, int index, int portIndex, int upsIndex,
                                          int arrayIndex, int bufferIndex) {
        return findUPS(index, portIndex, upsIndex, arrayIndex, bufferIndex).dataInt;
    }

    public synchronized long getUPSInfoLong(int platform, int index, int portIndex, int upsIndex,
                                            int bufferIndex) {
        return findUPS(index, portIndex, upsIndex, -1, bufferIndex).dataLong;
    }

    public synchronized String getUPSInfoString(int platform, int index, int portIndex,
                                                int upsIndex, int arrayIndex, int bufferIndex) {
        return findUPS(index, portIndex, upsIndex, arrayIndex, bufferIndex).dataString;
    }

    Item findUPS(int index, int portIndex, int upsIndex, int ext, int bufferIndex) {
        return find(upsTable, index + "," + portIndex + "," + upsIndex + "," + ext + "," + bufferIndex);
    }

    /** Empties the store; item 107 keeps this machine's platform code, which the dialogs read. */
    void clear() {
        dataTable.clear();
        extTable.clear();
        upsTable.clear();
        eventQueue.clear();
        setData(0, 107, new sutil().getosName(), "", -1, 0);
    }

    public synchronized int InitMemoryWithoutCFG(int platform) {
        clear();
        return readSettings(getClass().getResourceAsStream("default.cfg"));
    }

    public synchronized int InitMemoryWithCFG(int platform) {
        clear();
        if (ReadCFG(platform) == 1)
            return 1;
        return readSettings(getClass().getResourceAsStream("default.cfg"));
    }

    public synchronized int ReadCFG(int platform) {
        try {
            return readSettings(new FileInputStream(jalnoNo.path + CFG_FILE));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A settings line is "index=int", or "index=int,string" when the string is not empty; an
     * array item's key is "index.arrayIndex".
     */
    int readSettings(InputStream in) {
        Properties settings = new Properties();
        try {
            settings.load(in);
            in.close();
        } catch (Exception e) {
            return 0;
        }
        for (Enumeration keys = settings.propertyNames(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            String value = settings.getProperty(key);
            int dot = key.indexOf('.');
            int comma = value.indexOf(',');
            try {
                int index = Integer.parseInt(dot == -1 ? key : key.substring(0, dot));
                long arrayIndex = dot == -1 ? -1 : Long.parseLong(key.substring(dot + 1));
                int dataInt = Integer.parseInt(comma == -1 ? value : value.substring(0, comma));
                setData(0, index, dataInt, comma == -1 ? "" : value.substring(comma + 1),
                        arrayIndex, 0);
            } catch (NumberFormatException e) {
            }
        }
        return 1;
    }

    /** What the UPS driver and the running programs write; WriteCFG keeps the settings alone. */
    static final String LIVE_ITEMS = "101|112|11[4-7]|119|13[1-6]|220[1-9]";

    public synchronized int WriteCFG(int platform) {
        Properties settings = new Properties();
        for (Enumeration keys = dataTable.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            String[] parts = key.split(",");
            if (!parts[2].equals("0") || parts[0].matches(LIVE_ITEMS))
                continue;
            Item item = (Item) dataTable.get(key);
            settings.setProperty(parts[1].equals("-1") ? parts[0] : parts[0] + "." + parts[1],
                item.dataString.length() == 0 ? Integer.toString(item.dataInt)
                                              : item.dataInt + "," + item.dataString);
        }
        try {
            FileOutputStream out = new FileOutputStream(jalnoNo.path + CFG_FILE);
            settings.store(out, "Winpower settings");
            out.close();
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Appends "id  yyyy/MM/dd  HH:mm:ss  [text] [port,ups,module,faultCode]" to the event log,
     * the line that mautil.magetEventLogData reads. The events of TPS and MATRIX units (61 and
     * up) are written 60 lower: getEventLogText adds 60 for those names.
     */
    public synchronized int EventLogRecord(int platform, int eventId, String text, String portName,
                                           String upsName, String faultCode, int moduleIndex) {
        if (upsName.indexOf("TPS") != -1 || upsName.indexOf("MATRIX") != -1)
            eventId -= 60;
        String stamp = new sutil().dateLongToString(1, System.currentTimeMillis(), 1, 0);
        int result = appendLog(platform, EVENT_LOG, eventId + "  " + stamp + "  [" + text + "] ["
                               + portName + "," + upsName + "," + moduleIndex + "," + faultCode + "]");
        cutLog(platform, EVENT_LOG);
        return result;
    }

    /** Keeps the event log within LOG_LINES lines, dropping its older half when it grows past. */
    public synchronized int WriteEventLog(int platform) {
        return cutLog(platform, EVENT_LOG);
    }

    /**
     * Appends one line per UPS to the data log, the line that mautil.magetDataLogData reads:
     * date,time,port,UPS,protocol, input and output voltage R,S,T, battery voltage, frequency,
     * load and temperature, then the output frequency (protocol 1), or the output frequency and
     * the second battery voltage (protocols 8 and 17).
     */
    public synchronized int WriteDataLog(int platform) {
        String stamp = new sutil().dateLongToString(1, System.currentTimeMillis(), 3, 0).replace(' ', ',');
        int result = 1;
        int slots = getDataInt(platform, 2201, -1, 0);
        for (int slot = 0; slot < slots; slot++) {
            int port = getDataInt(platform, 2209, slot, 0);
            for (int j = 0; j < getDataInt(platform, 2203, port, 0); j++) {
                int protocol = getDataIntExt(platform, 2205, port, 0, j);
                boolean eightOr17 = protocol == 8 || protocol == 17;
                boolean threeIn = eightOr17 || reading(911, port, j) == 1;
                boolean threeOut = reading(1020, port, j) == 1;
                boolean outputFrequency = protocol == 4 || protocol == 104 || protocol == 12 || protocol == 16;
                String line = stamp + "," + getDataString(platform, 2202, slot, 0) + ","
                    + getUPSInfoString(platform, 502, port, j, -1, 0) + "," + protocol + ","
                    + (threeIn ? reading(908, port, j) + "," + reading(909, port, j) + "," + reading(910, port, j)
                               : reading(902, port, j) + ",0,0") + ","
                    + (threeOut ? reading(1006, port, j) + "," + reading(1007, port, j) + "," + reading(1008, port, j)
                                : reading(1003, port, j) + ",0,0") + ","
                    + reading(802, port, j) / 10.0 + ","
                    + reading(outputFrequency ? 1002 : 901, port, j) / 10.0 + ","
                    + reading(1004, port, j) + "," + reading(803, port, j);
                if (protocol == 1 || eightOr17)
                    line += "," + reading(1002, port, j) / 10.0;
                if (eightOr17)
                    line += "," + reading(801, port, j) / 10.0;
                result &= appendLog(platform, DATA_LOG, line);
            }
        }
        // once for all the lines of this call, not for each
        cutLog(platform, DATA_LOG);
        return result;
    }

    int reading(int index, int port, int ups) {
        return findUPS(index, port, ups, -1, 0).dataInt;
    }

    /** Appends a line to a log next to the jar; 1 when written. Its caller then calls cutLog. */
    int appendLog(int platform, String log, String line) {
        try {
            PrintWriter out = new PrintWriter(new FileWriter(jalnoNo.path + log, true));
            out.println(line);
            out.close();
        } catch (Exception e) {
            return 0;
        }
        return 1;
    }

    int cutLog(int platform, String log) {
        LogClass logs = new LogClass();
        int lines = logs.getLogLines2(platform, jalnoNo.path + log);
        if (lines > LOG_LINES)
            logs.cutLogFile2(platform, jalnoNo.path + log, jalnoNo.path + log + ".tmp", lines);
        return 1;
    }

    /** Stops serving: the name is unbound and this object no longer takes calls. */
    public int RMIServerStop(int platform) {
        try {
            Naming.unbind(url);
        } catch (Exception e) {
        }
        try {
            UnicastRemoteObject.unexportObject(this, true);
        } catch (Exception e) {
            return 0;
        }
        return 1;
    }

    /** Ends the server process: jalnoNo's main loop exits when testExit is 2. */
    public int RMIServerExit(int platform) {
        jalnoNo.testExit = 2;
        return 1;
    }
}
