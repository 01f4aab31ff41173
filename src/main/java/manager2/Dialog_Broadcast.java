/*
 * Edits who receives broadcast notices and which events trigger them, using three checkbox tables
 * that are read from and written back to the Manager2 data store through mautil. The constructor
 * builds the components in jbInit, then fills the tables: updateTable2 loads recipients from keys
 * 2101 to 2105 into data2, and updateTable and updateTableSMR load UPS and SMR event flags from
 * key 315 into data and dataSMR. Mouse releases flip the Boolean in column 0 of the selected row,
 * and Add and Remove grow or shrink data2 by swapping in a new array. OK writes all three tables
 * back with masetData and then calls either setremoteGroupDataBroadcast or maWriteCFG, depending
 * on ViewBuffer. Cancel and window closing only dispose.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import sclass.SHistoryClass;

/**
 * The dialog exchanges state with other classes through statics: jButtonAdd_actionPerformed reads
 * sNewComputer after the modal Dialog_AddBroadcastUser closes, OK sets
 * Dialog_EventSetting1.updateBroadcast, and Cancel clears Dialog_EventSetting1.updateEMail.
 */
public class Dialog_Broadcast  extends JDialog implements ActionListener {

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelEventList = new JLabel();
  JLabel jLabelEventListSMR = new JLabel();
  JPanel jPanel2 = new JPanel();
  /**
   * Assigned twice: jbInit sets a placeholder title, and the constructor then sets a
   * resource-titled border, which is the one shown.
   */
  TitledBorder titledBorder2;
  XYLayout xYLayout2 = new XYLayout();

  /**
   * createTable replaces this instance with a table over the TableSorter. Only that replacement
   * gets the listener, the column widths and the repaints.
   */
  JTable tableView = new JTable();
  JScrollPane tableAggregate;
  JScrollPane scrollpane;
  TableSorter sorter;
  /**
   * createTable2 replaces this with a table built directly on the recipient model, without a
   * sorter.
   */
  JTable tableView2 = new JTable();
  JScrollPane tableAggregate2;
  JScrollPane scrollpane2;
  /**
   * createTableSMR replaces this with a table over sorterSMR, in the same way as tableView.
   */
  JTable tableViewSMR = new JTable();
  JScrollPane tableAggregateSMR;
  JScrollPane scrollpaneSMR;
  TableSorter sorterSMR;
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  
  /**
   * Static, so the value outlives any one dialog instance. After the add dialog closes, an empty
   * string means there is no computer name to add.
   */
  static String sNewComputer = "";

  final String[] names = {"~", "Event"};
  /**
   * Forty-four UPS event rows, each a Boolean flag and a StringBuffer label taken from resources.
   * Row i maps to index i of key 315 in both updateTable and jButtonOK_actionPerformed, so the row
   * order carries meaning. updateTable does nothing unless there are exactly 44 rows.
   */
  final Object[][] data = {
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_BatteryLow"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_BatteryExhaust"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_UPSFail"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_OutputOverload"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_CommLost"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_ACFail"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_OnBypass"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestFail"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_PhaseWrong"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_BatNotEngaged"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_LoadUnbalance"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_LoadTooHigh"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_InternalWarn"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_RC_COVER_OPEN"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_BypassAbnormal"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_ACRestore"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_CommCreate"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_AgentStart"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_AgentStop"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_SystemBeShutdown"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_SystemBeShutdownByOtherAgent"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_DayClose"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_WeekClose"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestStart"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestCancel"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestEnd"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_DayTestStart"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_DayTestCancel"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_DayTestEnd"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestStart"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestCancel"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestEnd"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_EpoActive"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_ModuleUnLock"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_IPNLoss"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_LinePhaseErr"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_OverChg"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_BatReverse"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_FanLock"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_ChgFail"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_ErrorLocation"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_TurnOnAbnormal"))},
    {new Boolean(false), new StringBuffer(new mautil().magetResourceMsg("Warning_RedundantLoss"))},

  };
  String[] names2 = {"~", "Event"};
  /**
   * Recipient rows, empty until updateTable2 rebuilds them. Row 0 is the all-user entry, row 1 is
   * the internal-user entry, and any later rows are computer names. Every change replaces the
   * array instead of resizing it; the table model sees the new array because it reads this field
   * on each call.
   */
  Object[][] data2 = new Object[0][];
  final String[] namesSMR = {"~", "Event"};
  /**
   * Fifty-five SMR event rows. Row i maps through SHistoryClass.indexSMR[i] to an index of key
   * 315, and updateTableSMR does nothing unless there are exactly 55 rows.
   */
  final Object[][] dataSMR = {
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_FAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_OVERLOADING"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_LOST"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_FANFAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_EPROMFAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_INPUTABNORMAL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_LOWVOLTOFF"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_BUSOVER"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_BUSUNDER"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_OUTPUTSHORT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_VOLTLOW"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_VOLTHIGH"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_EPO"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_SOFTFAIL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_BYPASSNOUSE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OUTPUTABNORMAL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_LOST"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_RELAYOPEN"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_SR1SHORT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_SR2SHORT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_FAULTMODE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_FANFAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_EPROMFAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_INVERTERNOTUSE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_MAINSNOTUSE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OUTPUTOVERLOAD"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_INVCAPABLIMIT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_INVERTERBYPASS"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OVERTEMPERATURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_MBSABNORMAL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_CONTROLPOWERFAIL"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERVOLT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_PROTECTION"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_FANFAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_ACFAULT"))},
    {new Boolean(false),  new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_LOST"))},
  };

  public Dialog_Broadcast(Frame parent) {
    super(parent);
    // Lets processWindowEvent receive WINDOW_CLOSING so that closing the window goes through
    // cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      // A failure while building components is only printed, and the rest of the constructor still
      // runs.
      e.printStackTrace();
    }

    // With a non-zero ViewBuffer, two remote requests run before any table is filled. The second
    // one passes the value stored under 2103, the same value updateTable2 uses as the number of
    // named recipients.
    if (Manager2.ViewBuffer != 0) {
      new masnmputil().magetRemoteGroupData(24, 0, 0);
      new masnmputil().magetRemoteGroupDataNext(130, new mautil().magetDataInt(Manager2.osName, 2103, -1, Manager2.ViewBuffer));
    }

    // Captions come from resources here and overwrite the placeholder texts set in jbInit.
    setTitle(new mautil().magetResourceMsg("Dialog_BroadcastSetting"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(new mautil().magetResourceMsg("DialogSpecialUser_Add"));
    jButtonDelete.setText(new mautil().magetResourceMsg("DialogSpecialUser_Delete"));
    jLabelEventList.setText(new mautil().magetResourceMsg("Dialog_SMS_Content"));
    jLabelEventListSMR.setText(new mautil().magetResourceMsg("Dialog_SMS_ContentSMR"));
    titledBorder2 = new TitledBorder(null, new mautil().magetResourceMsg("Dialog_Broadcastto"));
    jPanel2.setBorder(titledBorder2);
    // Users who are not administrators can view and toggle entries but cannot store them.
    jButtonOK.setEnabled(Manager2.administrator);
    // Remove stays disabled until tableView2_mouseReleased sees a removable row selected.
    jButtonDelete.setEnabled(false);

	// This runs after jbInit, so it applies to the sorter-backed table from createTableSMR.
	// getColumn finds the columns by the header names "~" and "Event" from namesSMR.
	tableViewSMR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn iconColumnSMR = tableViewSMR.getColumn("~");
    iconColumnSMR.setPreferredWidth(20);
    TableColumn eventColumnSMR = tableViewSMR.getColumn("Event");
    eventColumnSMR.setPreferredWidth(338);

    tableViewSMR.setRowHeight(20);
    tableViewSMR.setShowHorizontalLines(false);
    tableViewSMR.setShowVerticalLines(false);
    tableViewSMR.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Selecting row 0 needs at least one row, which the fixed 55-row array always provides.
    tableViewSMR.setRowSelectionInterval(0, 0);
    tableViewSMR.repaint();

    tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn iconColumn = tableView.getColumn("~");
    iconColumn.setPreferredWidth(20);
    TableColumn eventColumn = tableView.getColumn("Event");
    eventColumn.setPreferredWidth(338);

    tableView.setRowHeight(20);
    tableView.setShowHorizontalLines(false);
    tableView.setShowVerticalLines(false);
    tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableView.setRowSelectionInterval(0, 0);
    tableView.repaint();

    // updateTable2 always adds the two fixed rows first, and jButtonOK_actionPerformed relies on
    // data2[0] and data2[1] existing.
    updateTable2();
    updateTable();
    updateTableSMR();

    // pack takes its size from jPanel1, whose XYLayout is fixed at 550 by 550.
    pack();
    setResizable(false);
  }
  /**
   * The three createTable calls run before any listener or layout call that touches tableView,
   * tableView2 or tableViewSMR, because they replace those fields. A listener added before them
   * would sit on a table that is thrown away.
   */
  private void jbInit() throws Exception {
    setTitle("Confirmation");

    titledBorder2 = new TitledBorder(null,"通知用户");
    tableAggregate = createTable();
    tableAggregate2 = createTable2();
    tableAggregateSMR = createTableSMR();

    jPanel1.setLayout(xYLayout1);
    jPanel2.setBorder(titledBorder2);
    jPanel2.setLayout(xYLayout2);
    xYLayout1.setHeight(550);
    xYLayout1.setWidth(550);
    jButtonAdd.setText("Add");
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
    jButtonAdd.setMnemonic('A');
    jButtonAdd.addActionListener(new Dialog_Broadcast_jButtonAdd_actionAdapter(this));
    jButtonDelete.setText("Remove");
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
    jButtonDelete.setMnemonic('R');
    jButtonDelete.addActionListener(new Dialog_Broadcast_jButtonDelete_actionAdapter(this));
    jButtonOK.setText("OK");
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_Broadcast_jButtonOK_actionAdapter(this));
    // The dialog itself also listens, but its actionPerformed reacts only when the source is
    // jButtonOK, so Cancel's work is done by the adapter added below.
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_Broadcast_jButtonCancel_actionAdapter(this));
    jLabelEventList.setText("UPS事件列表");
    
    // 增加tableView的MouseListener
    tableView.addMouseListener
    (
      new MouseListener()
      {
        // The toggle runs on release, after the JTable has moved the selection to the clicked row,
        // so selectTable reads the new selection.
        public void mouseReleased (MouseEvent e) { tableView_mouseReleased(e); }
        public void mouseClicked (MouseEvent e) { }
        public void mouseEntered (MouseEvent e) { }
        public void mouseExited (MouseEvent e) { }
        public void mousePressed (MouseEvent e) { }
      }
    );
    
    jLabelEventListSMR.setText("SMR事件列表");

    // 增加tableViewSMR的MouseListener
    tableViewSMR.addMouseListener
    (
      new MouseListener()
      {
        public void mouseReleased (MouseEvent e) { tableViewSMR_mouseReleased(e); }
        public void mouseClicked (MouseEvent e) { }
        public void mouseEntered (MouseEvent e) { }
        public void mouseExited (MouseEvent e) { }
        public void mousePressed (MouseEvent e) { }
      }
    );
    
    // The viewport is painted white where the recipient rows do not fill the scroll area.
    tableAggregate2.getViewport().setBackground(Color.white);
    tableAggregate2.setOpaque(true);
    
    // 增加tableView2的MouseListener
    tableView2.addMouseListener
    (
      new MouseListener()
      {
        public void mouseReleased (MouseEvent e) { tableView2_mouseReleased(e); }
        public void mouseClicked (MouseEvent e) { }
        public void mouseEntered (MouseEvent e) { }
        public void mouseExited (MouseEvent e) { }
        public void mousePressed (MouseEvent e) { }
      }
    );

    getContentPane().add(jPanel1, null);
    // Positions are absolute XYConstraints (x, y, width, height) inside the 550 by 550 panel.
    // jPanel2 holds the recipient table with Add and Remove to its right, and the UPS and SMR
    // event lists sit side by side below it.
    jPanel1.add(jButtonCancel, new XYConstraints(300, 516, 75, 24));
    jPanel1.add(jLabelEventList, new XYConstraints(10, 180, 160, 24));
    jPanel1.add(jLabelEventListSMR, new XYConstraints(280, 180, 160, 24));
    jPanel1.add(jPanel2, new XYConstraints(10, 4, 500, 166));
    jPanel2.add(tableAggregate2, new XYConstraints(10, 4, 270, 120));
    jPanel2.add(jButtonAdd, new XYConstraints(318, 66, 100, 24));
    jPanel2.add(jButtonDelete , new XYConstraints(318, 100, 100, 24));
    jPanel1.add(tableAggregate, new XYConstraints(10, 204, 250, 300));
    jPanel1.add(tableAggregateSMR, new XYConstraints(280, 204, 250, 300));

    jPanel1.add(jButtonOK, new XYConstraints(175, 516, 75, 24));
  }

  private ImageIcon loadIcon(String name, String description) {
    // The image resource is resolved relative to the manager2.Manager2 class.
    java.net.URL imgURL = Manager2.class.getResource(name);
    ImageIcon img = new ImageIcon(imgURL);
    return img;
  }

  /**
   * Wraps data in a model that reads the field on every call and places a TableSorter between that
   * model and the JTable. getColumnClass takes the class from row 0, so column 0 reports Boolean,
   * drawn as a checkbox, and column 1 reports StringBuffer. Since neither is String,
   * isCellEditable is always false, and flags change only through selectTable.
   */
  public JScrollPane createTable() {

    final AbstractTableModel dataModel = new AbstractTableModel() {
      public int getColumnCount()
      {
        return names.length;
      }

      public int getRowCount()
      {
        return data.length;
      }

      public Object getValueAt(int row, int col)
      {
        return data[row][col];
      }

      // 返回该列的列名。这里第一列用字符串"~"。
      public String getColumnName(int column)
      {
        return names[column];
      }

      // 此方法给出在getValueAt方法中给定列中数据类型信息。
      // 该表示checkbox数据的类是Boolean类。
      public Class getColumnClass(int c)
      {
        return getValueAt(0, c).getClass();
      }

      // 此方法决定数据模型的某一单元是否允许修改。
      // 只有String类型的列允许修改。
      public boolean isCellEditable(int row, int col)
      {
        return getColumnClass(col) == String.class;
      }

      // 这里，它简单的将该数据设置为新值。
      public void setValueAt(Object aValue, int row, int column)
      {
        data[row][column] = aValue;
      }
    };
    sorter = new TableSorter(dataModel);
    tableView = new JTable(sorter);
    sorter.addMouseListenerToHeaderInTable(tableView);

    tableView.setBackground(getBackground());
    // Replaces the table's own header with a new JTableHeader that is set to zero height.
    JTableHeader header = new JTableHeader();
    header.setSize(tableView.getWidth(), 0);
    tableView.setTableHeader(header);
    
    scrollpane = new JScrollPane(tableView);

    return scrollpane;
  }

  /**
   * Same structure as createTable, built over dataSMR and namesSMR with sorterSMR in between.
   */
  public JScrollPane createTableSMR() {

    final AbstractTableModel dataModel = new AbstractTableModel() {
      public int getColumnCount()
      {
        return namesSMR.length;
      }

      public int getRowCount()
      {
        return dataSMR.length;
      }

      public Object getValueAt(int row, int col)
      {
        return dataSMR[row][col];
      }

      // 返回该列的列名。这里第一列用字符串"~"。
      public String getColumnName(int column)
      {
        return namesSMR[column];
      }

      // 此方法给出在getValueAt方法中给定列中数据类型信息。
      // 该表示checkbox数据的类是Boolean类。
      public Class getColumnClass(int c)
      {
        return getValueAt(0, c).getClass();
      }

      // 此方法决定数据模型的某一单元是否允许修改。
      // 只有String类型的列允许修改。
      public boolean isCellEditable(int row, int col)
      {
        return getColumnClass(col) == String.class;
      }

      // 这里，它简单的将该数据设置为新值。
      public void setValueAt(Object aValue, int row, int column)
      {
        dataSMR[row][column] = aValue;
      }
    };
    sorterSMR = new TableSorter(dataModel);
    tableViewSMR = new JTable(sorterSMR);
    sorterSMR.addMouseListenerToHeaderInTable(tableViewSMR);

    tableViewSMR.setBackground(getBackground());
    JTableHeader header = new JTableHeader();
    header.setSize(tableViewSMR.getWidth(), 0);
    tableViewSMR.setTableHeader(header);
    
    scrollpaneSMR = new JScrollPane(tableViewSMR);

    return scrollpaneSMR;
  }

  /**
   * Unlike the event tables, tableView2 sits directly on its model with no sorter, and its column
   * widths are set here rather than in the constructor. getColumnClass reads row 0, so data2 must
   * hold a row whenever it is called; the constructor adds the two fixed rows before pack.
   */
  public JScrollPane createTable2() {

    final AbstractTableModel dataModel2 = new AbstractTableModel() {
      public int getColumnCount()
      {
        return names2.length;
      }

      public int getRowCount()
      {
        return data2.length;
      }

      public Object getValueAt(int row, int col)
      {
        return data2[row][col];
      }

      // 返回该列的列名。这里第一列用字符串"~"。
      public String getColumnName(int column)
      {
        return names2[column];
      }

      // 此方法给出在getValueAt方法中给定列中数据类型信息。
      // 该表示checkbox数据的类是Boolean类。
      public Class getColumnClass(int c)
      {
        return getValueAt(0, c).getClass();
      }

      // 此方法决定数据模型的某一单元是否允许修改。
      // 只有String类型的列允许修改。
      public boolean isCellEditable(int row, int col)
      {
        return getColumnClass(col) == String.class;
      }

      // 这里，它简单的将该数据设置为新值。
      public void setValueAt(Object aValue, int row, int column)
      {
        data2[row][column] = aValue;
      }
    };

    tableView2 = new JTable(dataModel2);
    tableView2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn iconColumn = tableView2.getColumn("~");
    iconColumn.setPreferredWidth(20);
    TableColumn eventColumn = tableView2.getColumn("Event");
    eventColumn.setPreferredWidth(92);
    tableView2.setShowHorizontalLines(false);
    tableView2.setShowVerticalLines(false);
    tableView2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    tableView2.setRowHeight(20);
    JTableHeader header = new JTableHeader();
    header.setSize(tableView2.getWidth(), 0);

    tableView2.setTableHeader(header);

    tableView2.setBackground(getBackground());

    scrollpane2 = new JScrollPane(tableView2);

    return scrollpane2;
  }

  /**
   * Centres the add dialog over this one. For example, with this dialog 560 wide at x 100 and the
   * add dialog 300 wide, x is (560 − 300) / 2 + 100 = 230.
   */
  void jButtonAdd_actionPerformed(ActionEvent e) {
    // 在table中新增加一个User。
    Dialog_AddBroadcastUser dlg1 = new Dialog_AddBroadcastUser(Manager2.f);

    Dimension dlgSize = dlg1.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg1.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Modal, so show() returns only after the add dialog has closed and sNewComputer holds its
    // result.
    dlg1.setModal(true);
    dlg1.show();

    if (sNewComputer.equals("")) { return; }

    int i, j;
    j = data2.length;
    
    // The limit counts the two fixed rows. With those two and 18 names, the length is 20 and the
    // add is refused, so at most 18 names can be added here.
    if (j >= 20) {
        JOptionPane.showMessageDialog(Dialog_Broadcast.this, new mautil().magetResourceMsg("Dialog_Broadcast_NumMax"), "Winpower", JOptionPane.ERROR_MESSAGE);
        return;
    }

    // Exact, case-sensitive comparison against every row label, including the labels of the two
    // fixed rows.
    for (i = 0; i < j; i ++) {
      if (sNewComputer.equals(data2[i][1].toString())) { // 如果已经存在，返回。
        JOptionPane.showMessageDialog(Dialog_Broadcast.this, new mautil().magetResourceMsg("Dialog_ComputerExist"), "Winpower", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    addTable2(false, sNewComputer);
  }

  /**
   * Builds a copy one row shorter that skips the selected index, then swaps it in. For example,
   * [All, Internal, A, B, C] with row 3 selected keeps rows 0 to 2 and moves row 4 to index 3,
   * giving [All, Internal, A, C]. A selection out of range, including -1 when nothing is selected,
   * leaves data2 unchanged.
   */
  void jButtonDelete_actionPerformed(ActionEvent e) {
    int i;
    final Object[][] data1;
    int i1;

    // 在table，删除选中的User; rows 0 and 1 are the two fixed rows and stay.
    i1 = tableView2.getSelectedRow();
    if ((i1 >= 2) && (i1 < data2.length)) {
      data1 = new Object[data2.length - 1][2];

      for (i = 0; i < i1; i ++) {
        data1[i][0] = data2[i][0];
        data1[i][1] = data2[i][1];
      }
      for (i = i1 + 1; i < data2.length; i ++) {
        data1[i - 1][0] = data2[i][0];
        data1[i - 1][1] = data2[i][1];
      }
      data2 = data1;
    }
    tableView2.sizeColumnsToFit(true);
    tableView2.repaint();
  }

  /**
   * Rebuilds data2 from scratch in a fixed order: the all-user row, the internal-user row, then up
   * to 20 named rows. An entry whose name is null or empty is skipped, so the row count can fall
   * below the stored count. For example, a stored count of 3 with names A, "" and C gives rows A
   * and C.
   */
  void updateTable2() {
    final Object[][] data1 = new Object[0][];
    int i, j;
    String s1;
    int tmpInt;

    data2 = data1;

    tmpInt = new mautil().magetDataInt(Manager2.osName, 2101, -1, Manager2.ViewBuffer);
    s1 = new mautil().magetResourceMsg("DialogEventSetting1_AllUser");

    // Only a stored value of exactly 1 checks the row; any other value leaves it unchecked.
    if (tmpInt == 1) {
      addTable2(true, s1);
    }
    else {
      addTable2(false, s1);
    }

    tmpInt = new mautil().magetDataInt(Manager2.osName, 2102, -1, Manager2.ViewBuffer);
    s1 = new mautil().magetResourceMsg("DialogEventSetting1_InternalUser");
    if (tmpInt == 1) {
      addTable2(true, s1);
    }
    else {
      addTable2(false, s1);
    }

    j = new mautil().magetDataInt(Manager2.osName, 2103, -1, Manager2.ViewBuffer);

    // A stored count below 0 or above 20, for example 25 or -3, is treated as 0, so no named rows
    // are loaded. Values from 0 to 20 are used as stored.
    if ((j < 0) || (j > 20)) {
        j = 0;
    }
    
    for (i = 0; i < j; i ++) {
      s1 = new mautil().magetDataString(Manager2.osName, 2104, i, Manager2.ViewBuffer);
      tmpInt = new mautil().magetDataInt(Manager2.osName, 2105, i, Manager2.ViewBuffer);

      if (s1 == null) {
        s1 = "";
      }
      if (!s1.equals("")) {
        addTable2(tmpInt == 1, s1);
      }
    }
  }

  void updateTable() { // 根据数据，更新Table。
    int i;
    int tmpInt;

    if (data.length != 44) { return; }

    // Reads each flag from key 315 at index i for rows 0 to 43. A value of 1 checks the row, and
    // anything else unchecks it.
    for (i = 0; i < 44; i ++) {
      tmpInt = new mautil().magetDataInt(Manager2.osName, 315, i, Manager2.ViewBuffer);

      if (tmpInt == 1) {
        data[i][0] = new Boolean(true);
      }
      else {
        data[i][0] = new Boolean(false);
      }
    }

    tableView.repaint();
  }
  
  void updateTableSMR() { // 根据数据，更新Table。
    int i;
    int tmpInt;

    if (dataSMR.length != 55) { return; }

    for (i = 0; i < 55; i ++) {
      // Same rule as updateTable, but each row's index comes from SHistoryClass.indexSMR[i]
      // instead of i.
      tmpInt = new mautil().magetDataInt(Manager2.osName, 315, SHistoryClass.indexSMR[i], Manager2.ViewBuffer);

      if (tmpInt == 1) {
        dataSMR[i][0] = new Boolean(true);
      }
      else {
        dataSMR[i][0] = new Boolean(false);
      }
    }

    tableViewSMR.repaint();
  }

  /**
   * Appends one row by copying data2 into an array one longer. The new row holds a Boolean flag
   * and a StringBuffer label, matching the column classes the model reports from row 0. Duplicates
   * are not checked here; jButtonAdd_actionPerformed checks them before it calls.
   */
  void addTable2(boolean  b1, String  s1) {
    final Object[][] data1 = new Object[data2.length + 1][names2.length];
    int i, l;

    for (i = 0; i < data2.length; i ++) {
      for (l = 0; l < names2.length; l ++) {
        data1[i][l] = data2[i][l];
      }
    }

    data1[data2.length][0] = new Boolean(b1);
    data1[data2.length][1] = new StringBuffer(s1);

    data2 = data1;

    tableView2.sizeColumnsToFit(true);
    tableView2.repaint();
  }

  /**
   * Closing the window disposes through cancel. Unlike the Cancel button, it leaves
   * Dialog_EventSetting1.updateEMail as it is, and nothing is stored.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Disposes the dialog without writing anything; only jButtonOK_actionPerformed stores settings.
   */
  void cancel() {
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK) {
      cancel();
    }
  }

  /**
   * Clears the static Dialog_EventSetting1.updateEMail, then disposes without writing to the
   * store.
   */
  void jButtonCancel_actionPerformed(ActionEvent e) {
    Dialog_EventSetting1.updateEMail = 0;
    cancel();
  }

  /**
   * Writes every table back and then saves. Rows 0 and 1 of data2 go to keys 2101 and 2102 as 1 or
   * 0. The remaining rows are counted into 2103 and written without gaps, with the name under 2104
   * and the flag under 2105 at indices 0 to count − 1. The casts rely on column 0 always holding a
   * Boolean, which addTable2 and the toggle methods keep true.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    int i, j;
    int tmpInt;

    if (((Boolean) data2[0][0]).booleanValue()) {
      tmpInt = 1;
    }
    else {
      tmpInt = 0;
    }
    new mautil().masetData(Manager2.osName, 2101, tmpInt, "", -1L, Manager2.ViewBuffer);

    if (((Boolean) data2[1][0]).booleanValue()) {
      tmpInt = 1;
    }
    else {
      tmpInt = 0;
    }
    new mautil().masetData(Manager2.osName, 2102, tmpInt, "", -1L, Manager2.ViewBuffer);

    // For example, data2 [All, Internal, A, B] stores 2103 = 2, with A at index 0 and B at index
    // 1. Names stored earlier beyond the new count are not rewritten; the count alone limits what
    // updateTable2 reads back.
    j = data2.length - 2;
    new mautil().masetData(Manager2.osName, 2103, j, "", -1L, Manager2.ViewBuffer);

    for (i = 0; i < j; i ++) {
      // String entries pass the text in the fourth argument and -1 as the int value, whereas
      // numeric entries pass an empty string.
      new mautil().masetData(Manager2.osName, 2104, -1, data2[i + 2][1].toString(), i, Manager2.ViewBuffer);
      if (((Boolean) data2[i + 2][0]).booleanValue()) {
        tmpInt = 1;
      }
      else {
        tmpInt = 0;
      }
      new mautil().masetData(Manager2.osName, 2105, tmpInt, "", i, Manager2.ViewBuffer);
    }

    j = data.length;
    for (i = 0; i < j; i ++) {
      if (((Boolean) data[i][0]).booleanValue()) {
        tmpInt = 1;
      }
      else {
        tmpInt = 0;
      }
      // UPS rows use their own row index i under key 315, the same index updateTable reads.
      new mautil().masetData(Manager2.osName, 315, tmpInt, "", i, Manager2.ViewBuffer);
    }
    
    j = dataSMR.length;
    for (i = 0; i < j; i ++) {
      if (((Boolean) dataSMR[i][0]).booleanValue()) {
        tmpInt = 1;
      }
      else {
        tmpInt = 0;
      }
      // SMR rows share key 315 but are stored at SHistoryClass.indexSMR[i], matching
      // updateTableSMR.
      new mautil().masetData(Manager2.osName, 315, tmpInt, "", SHistoryClass.indexSMR[i], Manager2.ViewBuffer);
    }

    // The test is the same ViewBuffer condition under which the constructor requested remote group
    // data. When it holds, the values go out through setremoteGroupDataBroadcast; otherwise the
    // local configuration is written with maWriteCFG.
    if (Manager2.ViewBuffer != 0) {
      new masnmputil().setremoteGroupDataBroadcast();
    }
    else {
      new mautil().maWriteCFG(Manager2.osName);
    }

    // The static updateBroadcast flag is set to 1 only on this OK path.
    Dialog_EventSetting1.updateBroadcast = 1;
    cancel();
  }

  void tableView_mouseReleased(MouseEvent e) { selectTable(); }

  /**
   * Flips the flag of the selected row, so a click anywhere in a row of the UPS list toggles it,
   * whichever column is hit. The selected row number is used directly as the index into data.
   */
  void selectTable() {
    int i1;

    i1 = tableView.getSelectedRow();
    if ((i1 >= 0) && (i1 < data.length)) {
      if (((Boolean) data[i1][0]).booleanValue()) {
        data[i1][0] = new Boolean(false);
      }
      else {
        data[i1][0] = new Boolean(true);
      }
      tableView.sizeColumnsToFit(true);
      tableView.repaint();
    }
  }
  
  void tableViewSMR_mouseReleased(MouseEvent e) { selectTableSMR(); }

  /**
   * Same toggle as selectTable, applied to dataSMR and tableViewSMR.
   */
  void selectTableSMR() {
    int i1;

    i1 = tableViewSMR.getSelectedRow();
    if ((i1 >= 0) && (i1 < dataSMR.length)) {
      if (((Boolean) dataSMR[i1][0]).booleanValue()) {
        dataSMR[i1][0] = new Boolean(false);
      }
      else {
        dataSMR[i1][0] = new Boolean(true);
      }
      tableViewSMR.sizeColumnsToFit(true);
      tableViewSMR.repaint();
    }
  }

  /**
   * The flag changes only when the release is over column 0, the checkbox column. columnAtPoint
   * returns -1 outside every column, and that case changes nothing. Clicking a name selects its
   * row without changing its flag.
   */
  void tableView2_mouseReleased(MouseEvent e) {
    int i;

    final Point point = e.getPoint();
    i = tableView2.columnAtPoint(point);

    if (i == 0) {
      selectTable2();
    }

    i = tableView2.getSelectedRow();
    // Only rows from index 2 enable Remove; jButtonDelete_actionPerformed keeps the two fixed rows
    // of data2 in place too, as the selection can move to them by keyboard.
    if ((i >= 2) && (i < data2.length)) {
      jButtonDelete.setEnabled(true);
    }
    else {
      jButtonDelete.setEnabled(false);
    }
  }

  /**
   * Same toggle as selectTable, applied to data2. Rows 0 and 1 can be toggled even though Remove
   * cannot delete them.
   */
  void selectTable2() {
    int i1;

    i1 = tableView2.getSelectedRow();
    if ((i1 >= 0) && (i1 < data2.length)) {
      if (((Boolean) data2[i1][0]).booleanValue()) {
        data2[i1][0] = new Boolean(false);
      }
      else {
        data2[i1][0] = new Boolean(true);
      }
      tableView2.sizeColumnsToFit(true);
      tableView2.repaint();
    }
  }
}

/**
 * jbInit registers this on jButtonOK, so OK clicks run jButtonOK_actionPerformed.
 */
class Dialog_Broadcast_jButtonOK_actionAdapter implements ActionListener {
  Dialog_Broadcast adaptee;

  Dialog_Broadcast_jButtonOK_actionAdapter(Dialog_Broadcast adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * jbInit registers this on jButtonDelete, so Remove clicks run jButtonDelete_actionPerformed.
 */
class Dialog_Broadcast_jButtonDelete_actionAdapter implements ActionListener {
  Dialog_Broadcast adaptee;

  Dialog_Broadcast_jButtonDelete_actionAdapter(Dialog_Broadcast adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}

/**
 * jbInit registers this on jButtonCancel, so it carries out Cancel's work, alongside the dialog's
 * own listener, which ignores that source.
 */
class Dialog_Broadcast_jButtonCancel_actionAdapter implements ActionListener {
  Dialog_Broadcast adaptee;

  Dialog_Broadcast_jButtonCancel_actionAdapter(Dialog_Broadcast adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

/**
 * jbInit registers this on jButtonAdd, so Add clicks run jButtonAdd_actionPerformed.
 */
class Dialog_Broadcast_jButtonAdd_actionAdapter implements ActionListener {
  Dialog_Broadcast adaptee;

  Dialog_Broadcast_jButtonAdd_actionAdapter(Dialog_Broadcast adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}
