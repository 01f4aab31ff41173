package sclass;

/**
 * Event history numbering shared by the manager's dialogs.
 */
public class SHistoryClass {
    /**
     * The item index (event code) of each SMR row of the event dialogs, in their row order:
     * system, inverter, STS and rectifier events, as Dialog_EventSetting1.Select_EP_RC maps them.
     */
    public static int[] indexSMR = {
        125, 128, 126, 127, 129, 172, 176,
        61, 62, 173, 63, 80, 64, 65, 66, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
        93, 112, 174, 95, 96, 97, 98, 99, 100, 102, 103, 104, 105, 106, 107, 108, 109, 110,
        157, 158, 159, 160, 161, 162, 163, 164, 165, 175
    };
}
