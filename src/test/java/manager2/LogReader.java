package manager2;

/** Reads log lines back with the manager's parsers. */
public class LogReader {

    /** The event text of an event-log line, or null when the line does not parse. */
    public static String eventText(String line) {
        if (Manager2.resManager == null)
            new mautil().masetLanguage(7);
        return new mautil().magetEventLogData(line) == 1 ? mautil.schType : null;
    }

    /** port,UPS,protocol,output voltage,battery voltage,output frequency,load,temperature. */
    public static String dataLog(String line) {
        if (new mautil().magetDataLogData(line) != 1)
            return null;
        return mautil.PORTNAME + "," + mautil.UPSNAME + "," + mautil.PROTOCOL + "," + mautil.OUT_VR + ","
            + mautil.BATT_V + "," + mautil.OUT_F + "," + mautil.schWeek + "," + mautil.schFreq;
    }
}
