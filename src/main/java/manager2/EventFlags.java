/*
 * Keeps one channel item's on/off flag for every UPS and SMR event, reading them from the view
 * buffer when it is built and writing them back only when save is called. The UPS flags use the
 * row number itself as the index within the item. The SMR flags go through SHistoryClass.indexSMR.
 * Each of the two tables is built over the very array that save reads, so a click on a row changes
 * what save will write. Nothing reaches the buffer until save runs.
 */
package manager2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import sclass.SHistoryClass;

/**
 * The per-event flags of one channel (316 e-mail, 320 pager) as the UPS and SMR event lists of
 * Dialog_Broadcast show them: UPS row i is event i, SMR row i is event SHistoryClass.indexSMR[i].
 * A click on a row ticks or unticks it.
 */
class EventFlags {

    /**
     * Resource keys for the UPS rows; row i shows and stores the flag at index i, so reordering
     * this list changes which stored flag each row controls.
     */
    static final String[] UPS = {
        "EP_BatteryLow", "EP_BatteryExhaust", "EP_UPSFail", "EP_OutputOverload", "EP_CommLost",
        "EP_ACFail", "EP_OnBypass", "EP_RC_BYPASS_NO_OUTPUT", "EP_SelfTestFail", "EP_PhaseWrong",
        "EP_BatNotEngaged", "EP_LoadUnbalance", "EP_LoadTooHigh", "EP_InternalWarn",
        "EP_RC_COVER_OPEN", "EP_BypassAbnormal", "EP_ACRestore", "EP_CommCreate", "EP_AgentStart",
        "EP_AgentStop", "EP_SystemBeShutdown", "EP_SystemBeShutdownByOtherAgent", "EP_DayClose",
        "EP_WeekClose", "EP_SelfTestStart", "EP_SelfTestCancel", "EP_SelfTestEnd",
        "EP_DayTestStart", "EP_DayTestCancel", "EP_DayTestEnd", "EP_MonthTestStart",
        "EP_MonthTestCancel", "EP_MonthTestEnd", "Warning_EpoActive", "Warning_ModuleUnLock",
        "Warning_IPNLoss", "Warning_LinePhaseErr", "Warning_OverChg", "Warning_BatReverse",
        "Warning_FanLock", "Warning_ChgFail", "Warning_ErrorLocation", "Warning_TurnOnAbnormal",
        "Warning_RedundantLoss"
    };

    /**
     * Resource keys for the SMR rows; row i is stored at SHistoryClass.indexSMR[i], so that table
     * needs at least as many entries as this list.
     */
    static final String[] SMR = {
        "EVENT_SYSTEM_BATTERY_LOW", "EVENT_SYSTEM_BATTERY_HIGH", "EVENT_SYSTEM_OVER_TEMPERATURE",
        "EVENT_SYSTEM_EPROM_FAIL", "EVENT_SYSTEM_CANBUS_OFF", "EVENT_SYSTEM_COMMUNICATION_LOST",
        "EVENT_SYSTEM_COMMUNICATION_RESTORE", "EVENT_INVERTER_FAILURE", "EVENT_INVERTER_OVERLOADING",
        "EVENT_INVERTER_LOST", "EVENT_INVERTER_FANFAILURE", "EVENT_INVERTER_EPROMFAILURE",
        "EVENT_INVERTER_POWERLIMITTEMP", "EVENT_INVERTER_INPUTABNORMAL", "EVENT_INVERTER_LOWVOLTOFF",
        "EVENT_INVERTER_BUSOVER", "EVENT_INVERTER_BUSUNDER", "EVENT_INVERTER_BUSSOFTFAIL",
        "EVENT_INVERTER_OUTPUTSHORT", "EVENT_INVERTER_VOLTLOW", "EVENT_INVERTER_VOLTHIGH",
        "EVENT_INVERTER_OVERTEMPERATURE", "EVENT_INVERTER_NEGPOWERPROTECT",
        "EVENT_INVERTER_SYNPULSEFAULT", "EVENT_INVERTER_EPO", "EVENT_INVERTER_POWERICOVERTEMP",
        "EVENT_INVERTER_SOFTFAIL", "EVENT_STS_BYPASSNOUSE", "EVENT_STS_OUTPUTABNORMAL",
        "EVENT_STS_LOST", "EVENT_STS_RELAYOPEN", "EVENT_STS_SR1SHORT", "EVENT_STS_SR2SHORT",
        "EVENT_STS_FAULTMODE", "EVENT_STS_FANFAILURE", "EVENT_STS_EPROMFAILURE",
        "EVENT_STS_INVERTERNOTUSE", "EVENT_STS_MAINSNOTUSE", "EVENT_STS_OUTPUTOVERLOAD",
        "EVENT_STS_OUTPUTSHORTCIRCUIT", "EVENT_STS_INVCAPABLIMIT", "EVENT_STS_INVERTERBYPASS",
        "EVENT_STS_OVERTEMPERATURE", "EVENT_STS_MBSABNORMAL", "EVENT_STS_CONTROLPOWERFAIL",
        "EVENT_RECTIFIER_OVERVOLT", "EVENT_RECTIFIER_OVERTEMPERATURE", "EVENT_RECTIFIER_FUSEBROKEN",
        "EVENT_RECTIFIER_PROTECTION", "EVENT_RECTIFIER_FANFAILURE", "EVENT_RECTIFIER_EPROMFAILURE",
        "EVENT_RECTIFIER_ACPOWERLIMIT", "EVENT_RECTIFIER_POWERLIMITTEMP", "EVENT_RECTIFIER_ACFAULT",
        "EVENT_RECTIFIER_LOST"
    };

    /**
     * The item number whose flags are read and written, such as 316 or 320.
     */
    int item;
    /**
     * The flag arrays take their sizes from the key lists, so each table row has exactly one flag
     * and one label.
     */
    boolean[] ups = new boolean[UPS.length];
    boolean[] smr = new boolean[SMR.length];
    JTable upsTable;
    JTable smrTable;

    /** Reads the flags of item from the view buffer. */
    EventFlags(int item) {
        this.item = item;
        mautil mu = new mautil();
        for (int i = 0; i < ups.length; i++)
            ups[i] = mu.magetDataInt(Manager2.osName, item, i, Manager2.ViewBuffer) == 1;
        for (int i = 0; i < smr.length; i++)
            smr[i] = mu.magetDataInt(Manager2.osName, item, SHistoryClass.indexSMR[i], Manager2.ViewBuffer) == 1;
        upsTable = table(UPS, ups);
        smrTable = table(SMR, smr);
    }

    /**
     * Builds a two-column table whose model reads flags[row] and the resource message for
     * keys[row] on each call, so a repaint always shows the current array.
     */
    static JTable table(final String[] keys, final boolean[] flags) {
        final JTable table = new JTable(new AbstractTableModel() {
            public int getRowCount() {
                return keys.length;
            }

            public int getColumnCount() {
                return 2;
            }

            // Returning Boolean for column 0 makes JTable draw a check box; the model keeps
            // AbstractTableModel's non-editable cells, so the mouse listener below does the
            // toggling.
            public Class getColumnClass(int column) {
                return column == 0 ? Boolean.class : String.class;
            }

            public Object getValueAt(int row, int column) {
                return column == 0 ? (Object) Boolean.valueOf(flags[row])
                                   : new mautil().magetResourceMsg(keys[row]);
            }
        });
        // Auto-resize is off so the fixed widths of 20 and 338 pixels are kept.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getColumnModel().getColumn(0).setPreferredWidth(20);
        table.getColumnModel().getColumn(1).setPreferredWidth(338);
        table.setRowHeight(20);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // An empty header of zero height stands in for the default header, which would otherwise
        // show column titles.
        JTableHeader header = new JTableHeader();
        header.setSize(table.getWidth(), 0);
        table.setTableHeader(header);
        table.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                // With single selection, the released row is the selected row; -1 means none is
                // selected, and that click is ignored.
                int row = table.getSelectedRow();
                if (row >= 0) {
                    flags[row] = !flags[row];
                    // The anonymous model fires no change events, so repaint is what makes the
                    // flipped box show.
                    table.repaint();
                }
            }
        });
        return table;
    }

    /** Writes the flags of item into the view buffer. */
    void save() {
        // Writes 1 or 0 under the same indices the constructor read, so a flag read as any value
        // other than 1 is saved as 0.
        mautil mu = new mautil();
        for (int i = 0; i < ups.length; i++)
            mu.masetData(Manager2.osName, item, ups[i] ? 1 : 0, "", i, Manager2.ViewBuffer);
        for (int i = 0; i < smr.length; i++)
            mu.masetData(Manager2.osName, item, smr[i] ? 1 : 0, "", SHistoryClass.indexSMR[i],
                         Manager2.ViewBuffer);
    }
}
