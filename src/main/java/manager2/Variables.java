/*
 * Holds shared state with no methods of its own: scalar readings as ints, two longs, strings,
 * parallel arrays of 52 slots, and label strings looked up once by resource key. Every field is
 * static, package-visible and mutable. Any class in the package reads and writes them directly,
 * with no locking, copying or change notice, so a writer and a reader on different threads may see
 * a value part-way through an update of related fields. The labels are resolved when the class is
 * first initialized and keep that text until something reassigns them.
 */
package manager2;

/**
 * The values the manager window shows, refreshed from the data server by maTimer and drawn by
 * Layout5. The per-module arrays hold the 52 modules of a port. A value not read yet is 0 or "",
 * so nothing is drawn as null; the labels come from the language bundle.
 */
class Variables {

    /**
     * All of these ints start at 0. A reader cannot tell a stored reading of 0 from a field that
     * was never written.
     */
    static int BatteryCFData, BatteryCapacityPData, BatteryNegVoltData, BatteryPosVoltData,
        BatteryStandardVoltData, BatteryTempData, BatteryVData, CountdownTimerData, CurrentData,
        CurrentDataR, CurrentDataS, CurrentDataT, INVHighLossVolt, INVInputVolt, INVLowLossVolt,
        INVOutputFreq, InputFreqData, InputPhaseType, InputStatusData, InputVoltData,
        InputVoltDataR, InputVoltDataS, InputVoltDataT, LastEvent1Data, LastEvent1_1Data,
        LastEvent2Data, LastEvent2_1Data, LoadVA, LoadVAR, LoadVAS, LoadVAT, LoadW, LoadWR, LoadWS,
        LoadWT, MaxVoltData, MinVoltData, NegativeBUSVoltData, NoModule, OnBatteryData,
        OutputFreqData, OutputLoadData, OutputPhaseType, OutputStatusData, OutputVoltData,
        OutputVoltDataR, OutputVoltDataS, OutputVoltDataT, PositiveBUSVoltData, SecsBatteryData,
        UPSStatusData, batteryStatusData, bypassStatusData, cfgPowerKVA, iLineType, iWorkingMode,
        isOffline, loadStatusData, mainsHighLossVolt, mainsLowLossVolt, moduleType, stsType,
        timeData;
    /**
     * Both start at 0, and nothing here sets them.
     */
    static long LastEvent1_1Time, LastEvent2_1Time;
    /**
     * Each string starts as "" rather than null. Concatenation, equals and length calls on them
     * need no null test until some writer stores null.
     */
    static String BatteryCF = "", BatteryCapacityPString = "", BatteryCapacityPString2 = "",
        BatteryNegVoltDataString = "", BatteryPosVoltDataString = "",
        BatteryStandardVoltDataString = "", BatteryTempString = "", BatteryVString = "",
        ComPortDataString = "", CountdownTimerString = "", CurrentDataString = "",
        CurrentDataStringR = "", CurrentDataStringS = "", CurrentDataStringT = "",
        IdentModelData = "", InputFreqString = "", InputVoltString = "", InputVoltStringR = "",
        InputVoltStringS = "", InputVoltStringT = "", LastEvent1String = "",
        LastEvent1_1String = "", LastEvent2String = "", LastEvent2_1String = "",
        LoadVADataString = "", LoadVADataStringR = "", LoadVADataStringS = "",
        LoadVADataStringT = "", LoadWDataString = "", LoadWDataStringR = "", LoadWDataStringS = "",
        LoadWDataStringT = "", MBSStatus = "", MaxVoltDataString = "", MinVoltDataString = "",
        NegativeBUSVoltDataString = "", OnBatteryString = "", OutputFreqString = "",
        OutputLoadString = "", OutputLoadString2 = "", OutputVoltString = "",
        OutputVoltStringR = "", OutputVoltStringS = "", OutputVoltStringT = "",
        PositiveBUSVoltDataString = "", SecsBatteryDataString = "", UpsStatusData = "",
        WarningString = "", cfgPowerKVADataString = "", systemName = "", timeString = "";

    /**
     * The arrays below are parallel, each with 52 slots indexed 0 to 51. An index of 52 or more
     * throws ArrayIndexOutOfBoundsException, so a writer filling them from a larger count must
     * stop at 51. Int slots start at 0.
     */
    static int[] batteryVolt = new int[52];
    static int[] isModuleExist = new int[52];
    static int[] isThreePhase = new int[52];
    static int[] mainsInputFreq = new int[52];
    static int[] mainsInputVolt = new int[52];
    static int[] maxOutputPower = new int[52];
    static int[] moduleStatus = new int[52];
    static int[] outputCurrent = new int[52];
    static int[] outputFreq = new int[52];
    static int[] outputHighLossVolt = new int[52];
    static int[] outputLowLossVolt = new int[52];
    static int[] outputPower = new int[52];
    static int[] outputVolt = new int[52];
    static int[] ratingInputVolt = new int[52];
    static int[] ratingOutputFreq = new int[52];
    static int[] ratingOutputPower = new int[52];
    static int[] ratingOutputVolt = new int[52];
    static int[] temperature = new int[52];
    /**
     * Unlike the scalar strings above, these String arrays start with every slot null. Code that
     * calls a method on a slot, or compares it with equals, must test it for null first.
     */
    static String[] hardwareVersion = new String[52];
    static String[] runTime = new String[52];
    static String[] serialNumber = new String[52];
    static String[] softwareVersion = new String[52];
    static String[] upsStatusArray = new String[52];

    /** Labels of the diagram, in the current language. */
    static String AString = "A";
    /**
     * Each label creates a new mautil and looks up its key during class initialization. If any
     * lookup throws, initialization of the whole class fails and none of these fields can be used.
     */
    static String BatteryV = new mautil().magetResourceMsg("MainBatteryV");
    static String CapacityString = new mautil().magetResourceMsg("MainLayout5Capacity");
    static String ComPortString = new mautil().magetResourceMsg("MainLayout5ComPort");
    static String CurrentString = new mautil().magetResourceMsg("MainLayout5Current");
    static String CurrentStringR = new mautil().magetResourceMsg("MainLayout5CurrentR");
    static String CurrentStringS = new mautil().magetResourceMsg("MainLayout5CurrentS");
    static String CurrentStringT = new mautil().magetResourceMsg("MainLayout5CurrentT");
    static String FrequencyString = new mautil().magetResourceMsg("MainLayout5Frequency");
    static String HzString = new mautil().magetResourceMsg("MainLayout5Hz");
    static String KVAString = new mautil().magetResourceMsg("MainLayout5KVA");
    static String KWString = new mautil().magetResourceMsg("MainLayout5KW");
    static String LoadString = new mautil().magetResourceMsg("MainLayout5Load");
    static String LoadVAString = new mautil().magetResourceMsg("MainLayout5LoadVA");
    static String LoadVAStringR = new mautil().magetResourceMsg("MainLayout5LoadVAR");
    static String LoadVAStringS = new mautil().magetResourceMsg("MainLayout5LoadVAS");
    static String LoadVAStringT = new mautil().magetResourceMsg("MainLayout5LoadVAT");
    static String LoadWString = new mautil().magetResourceMsg("MainLayout5LoadW");
    static String LoadWStringR = new mautil().magetResourceMsg("MainLayout5LoadWR");
    static String LoadWStringS = new mautil().magetResourceMsg("MainLayout5LoadWS");
    static String LoadWStringT = new mautil().magetResourceMsg("MainLayout5LoadWT");
    static String MaxVolt = new mautil().magetResourceMsg("MainLayout5MaxVolt");
    static String MinVolt = new mautil().magetResourceMsg("MainLayout5MinVolt");
    static String ModelString = new mautil().magetResourceMsg("MainLayout5Model");
    static String NegativeVolt = new mautil().magetResourceMsg("MainLayoutNegativeVolt");
    static String OnBattery = new mautil().magetResourceMsg("MainOnBattery");
    static String PercentString = new mautil().magetResourceMsg("MainLayout5Percent");
    static String PositiveVolt = new mautil().magetResourceMsg("MainLayoutPositiveVolt");
    /**
     * This key is not in the MainLayout5 family that most neighbouring labels use, so it shares
     * its text with whatever else reads that entry.
     */
    static String SecsBattery = new mautil().magetResourceMsg("DialogShutdownTime");
    static String StandardVolt = new mautil().magetResourceMsg("MainLayout5StandardVolt");
    static String TemperatureString = new mautil().magetResourceMsg("MainLayout5Temperature");
    static String VoltageString = new mautil().magetResourceMsg("MainLayout5Voltage");
    static String VoltageStringR = new mautil().magetResourceMsg("MainLayout5VoltageR");
    static String VoltageStringRS = new mautil().magetResourceMsg("MainLayout5VoltageRS");
    static String VoltageStringS = new mautil().magetResourceMsg("MainLayout5VoltageS");
    static String VoltageStringST = new mautil().magetResourceMsg("MainLayout5VoltageST");
    static String VoltageStringT = new mautil().magetResourceMsg("MainLayout5VoltageT");
    /**
     * No label falls back to a default. Each field holds exactly what magetResourceMsg returned
     * for its key, so a missing key yields whatever that method returns in that case.
     */
    static String VoltageStringTR = new mautil().magetResourceMsg("MainLayout5VoltageTR");
}
