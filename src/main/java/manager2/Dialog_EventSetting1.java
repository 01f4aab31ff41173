/*
 * Lets a user choose, for each power event, whether it is recorded and whether it sends a
 * broadcast, e-mail, SMS or pager notice. Two tables list the events, a UPS list and an SMR list,
 * each wrapped in a TableSorter. Picking a row maps its localized text to an event code, stores
 * the checkbox state of the code shown before into five 177-slot arrays, and then shows the new
 * code's values. The arrays are loaded once from the mautil data store. For an administrator they
 * are written back and pushed out to the remote agent or the local configuration when OK or any
 * Setting button is pressed. Each Setting button saves first, opens a modal sub-dialog, and
 * reloads its own column from the store when the matching static flag is 1.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The dialog is also registered as an ActionListener, but its actionPerformed only reacts to
 * events whose source is jButtonOK; the buttons mostly work through the adapter classes at the end
 * of the file.
 */
public class Dialog_EventSetting1 extends JDialog implements ActionListener{
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButtonOK = new JButton();
	JButton jButtonCancel = new JButton();
	JLabel jLabelEventList = new JLabel();
	JLabel jLabelEventListSMR = new JLabel();
	JCheckBox jCheckBoxRecord = new JCheckBox();
	JCheckBox jCheckBoxPager = new JCheckBox();
	JCheckBox jCheckBoxSMS = new JCheckBox();
	JCheckBox jCheckBoxEmail = new JCheckBox();
	JCheckBox jCheckBoxBroadcast = new JCheckBox();
	JButton jButtonPagerSetting = new JButton();
	JButton jButtonSMSSetting = new JButton();
	JButton jButtonEMAILSetting = new JButton();
	JButton jButtonBroadcastSetting = new JButton();
	TitledBorder titledBorder2;
	XYLayout xYLayout2 = new XYLayout();
	/**
	 * Code of the event whose values the checkboxes show, and the index used for all five arrays.
	 * It starts at 0, which matches the first UPS row that init selects.
	 */
	int Now_EP_RC = 0x00;
	JTable tableView = new JTable();
	JScrollPane tableAggregate;
	JScrollPane scrollpane;
	TableSorter sorter;
	JTable tableViewSMR = new JTable();
	JScrollPane tableAggregateSMR;
	JScrollPane scrollpaneSMR;
	TableSorter sorterSMR;
	/**
	 * Static flags read after a modal Setting sub-dialog closes. A value of 1 makes the matching
	 * handler reset the flag to 0 and reload that column from the data store; this class only
	 * reads and clears them.
	 */
	static int updateBroadcast = 0;
	static int updateEMail = 0;
	static int updateSMS = 0;
	static int updatePager = 0;
	/**
	 * Per-event settings indexed by event code 0..176: 0 unchecked, 1 checked, 2 disabled and
	 * unchecked. Only codes that Select_EP_RC can return are ever shown, and the other slots are
	 * read and written back unchanged.
	 */
	int[] iEP_RC_Record = new int[177];
	int[] iEP_RC_Broadcast = new int[177];
	int[] iEP_RC_EMail = new int[177];
	int[] iEP_RC_SMS = new int[177];
	int[] iEP_RC_Pager = new int[177];

	/**
	 * Order matters: jbInit replaces both table fields and registers listeners on the new tables,
	 * and init then configures those tables by column name, reads the stored settings and shows
	 * code 0. A failure in jbInit is only printed, and init still runs.
	 */
	public Dialog_EventSetting1(Frame parent) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		init();
	}

	/**
	 * Same jbInit-then-init sequence as the Frame constructor, for a dialog that has a Dialog as
	 * its owner.
	 */
	public Dialog_EventSetting1(Dialog parent) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		init();
	}

	void init() {
		// A nonzero ViewBuffer selects the remote path (setEventDescr also pushes through
		// masnmputil in that case), so the group data is fetched here, before readEPRCSetting
		// reads the values for this view.
		if (Manager2.ViewBuffer != 0) {
			// 取的現有複數的設定值 : 
			new masnmputil().magetRemoteGroupDataNext(128, 177);
		}
		// These resource texts overwrite the fixed captions and the border title that jbInit set.
		setTitle(new mautil().magetResourceMsg("DialogEventSetting1"));
		jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
		jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
		jLabelEventList.setText(new mautil().magetResourceMsg("DialogEventSetting1_Event_List"));
		jLabelEventListSMR.setText(new mautil().magetResourceMsg("DialogEventSetting1_Event_SMR"));

		jCheckBoxRecord.setText(new mautil().magetResourceMsg("DialogEventSetting1_Record"));
		jCheckBoxSMS.setText(new mautil().magetResourceMsg("Dialog_cd2_SendSMS"));
		jCheckBoxPager.setText(new mautil().magetResourceMsg("Dialog_cd2_SendPager"));
		jCheckBoxBroadcast.setText(new mautil().magetResourceMsg("DialogEventSetting1_Broadcast"));
		jCheckBoxEmail.setText(new mautil().magetResourceMsg("DialogEventSetting1_Mail"));
		jButtonSMSSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
		jButtonPagerSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
		jButtonBroadcastSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
		jButtonEMAILSetting.setText(new mautil().magetResourceMsg("Dialog_Setting"));
		titledBorder2 = new TitledBorder(null, new mautil().magetResourceMsg("DialogEventSetting1_NotifyCustomer"));

		// Non-administrators can still tick boxes and open the Setting dialogs, but OK stays
		// disabled and applyOne returns before writing, so this class never stores their edits.
		jButtonOK.setEnabled(Manager2.administrator);
		// tableSMR 的欄位寬度設定
		tableViewSMR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// getColumn finds a column by its header value, so these names must match the names arrays
		// in createTableSMR and createTable; an unknown name throws IllegalArgumentException.
		TableColumn iconColumnSMR = tableViewSMR.getColumn("~");
		iconColumnSMR.setPreferredWidth(20);
		TableColumn eventColumnSMR = tableViewSMR.getColumn("Event");
		eventColumnSMR.setPreferredWidth(200);
		// Overrides the row height of 34 set in createTableSMR, because init runs after jbInit.
		tableViewSMR.setRowHeight(20);
		tableViewSMR.setShowHorizontalLines(false);
		tableViewSMR.setShowVerticalLines(false);
		tableViewSMR.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		// Selecting and then clearing leaves the SMR table with no selection, so at start only the
		// UPS table shows a chosen row.
		tableViewSMR.setRowSelectionInterval(0, 0);
		tableViewSMR.clearSelection();
		tableViewSMR.repaint();
		// table 的欄位寬度設定
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn iconColumn = tableView.getColumn("~");
		iconColumn.setPreferredWidth(20);
		TableColumn eventColumn = tableView.getColumn("Event");
		eventColumn.setPreferredWidth(200);
		tableView.setRowHeight(20);
		tableView.setShowHorizontalLines(false);
		tableView.setShowVerticalLines(false);
		tableView.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		// Row 0 is shown as selected, but the handlers only react to mouse and key releases. The
		// matching values are therefore loaded by the direct call with code 0 below, and Now_EP_RC
		// is already 0.
		tableView.setRowSelectionInterval(0, 0);
		tableView.repaint();
		// 取得所有 Event 的設定內容
		readEPRCSetting();
		// 目前選取 Event 所對應的值
		update_EP_RC_statue(0);

		// 有開啟 Broadcast 的情況
		int osname = new mautil().magetDataInt(Manager2.osName, 107, -1, Manager2.ViewBuffer);
		// update_EP_RC_statue copies the Setting button's enabled state onto the Broadcast
		// checkbox on every refresh, so the choice made here lasts for the whole dialog. The
		// disabling below also covers the event already shown by the call above.
		switch (osname) {
		case 1:
		case 2:
		case 10:
		case 11:
		case 12:
		case 21:
		case 23:
		case 29:
			break;
		default:
			jCheckBoxBroadcast.setEnabled(false);
			jCheckBoxBroadcast.setForeground(Color.gray);
			jButtonBroadcastSetting.setEnabled(false);
			jButtonBroadcastSetting.setForeground(Color.gray);
			break;
		}

		// pack sizes the dialog to the 750 by 401 panel laid out in jbInit. Resizing is then
		// blocked, because every component sits at a fixed XY position.
		this.pack();
		this.setResizable(false);
	}

	// Component initialization
	private void jbInit() throws Exception {
		// Sets fixed captions, mnemonics and positions; init later replaces the texts with
		// resource strings.
		setTitle("Confirmation");
		titledBorder2 = new TitledBorder(null, "通知用户");
		// Must run before the listeners below are added. createTable and createTableSMR assign new
		// JTable objects to tableView and tableViewSMR, so listeners added earlier would sit on
		// the discarded tables.
		tableAggregate = createTable();
		tableAggregateSMR = createTableSMR();

		jPanel1.setLayout(xYLayout1);
		xYLayout1.setHeight(401);
		xYLayout1.setWidth(750);
		jButtonOK.setText("OK");
		jButtonOK.setNextFocusableComponent(jButtonCancel);
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
		jButtonOK.setMnemonic('O');
		jButtonOK.addActionListener(new Dialog_EventSetting1_jButtonOK_actionAdapter(this));
		// The dialog's own actionPerformed is registered on Cancel too, but it acts only on OK, so
		// Cancel's work is done by the adapter added below.
		jButtonCancel.addActionListener(this);
		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
		jButtonCancel.setMnemonic('C');
		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new Dialog_EventSetting1_jButtonCancel_actionAdapter(this));
		jButtonEMAILSetting.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonEMAILSetting.setMargin(new Insets(2, 2, 2, 2));
		jButtonEMAILSetting.setMnemonic('M');
		jButtonEMAILSetting.setText("EMail");
		jButtonEMAILSetting.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonEMail_actionPerformed(e);
			}
		});
		jButtonBroadcastSetting.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonBroadcastSetting.setMargin(new Insets(2, 2, 2, 2));
		jButtonBroadcastSetting.setMnemonic('M');
		jButtonBroadcastSetting.setText("EMail");
		jButtonBroadcastSetting.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonBroadcast_actionPerformed(e);
			}
		});
		jLabelEventList.setText("UPS事件列表");
		jLabelEventListSMR.setText("SMR事件列表");
		jCheckBoxRecord.setMnemonic('E');
		jCheckBoxRecord.setText("纪录");
		jCheckBoxSMS.setMnemonic('S');
		jCheckBoxSMS.setText("Send SMS");
		jCheckBoxPager.setMnemonic('P');
		jCheckBoxPager.setText("Send Pager");
		jButtonSMSSetting.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonSMSSetting.setMargin(new Insets(2, 2, 2, 2));
		jButtonSMSSetting.setText("Setting");
		jButtonSMSSetting.addActionListener(new Dialog_EventSetting1_jButtonSMSSetting_actionAdapter(this));
		jButtonPagerSetting.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonPagerSetting.setMargin(new Insets(2, 2, 2, 2));
		jButtonPagerSetting.setText("Setting");
		jButtonPagerSetting.addActionListener(new Dialog_EventSetting1_jButtonPagerSetting_actionAdapter(this));
		jCheckBoxBroadcast.setMnemonic('B');
		jCheckBoxBroadcast.setText("Broadcast");
		jCheckBoxEmail.setMnemonic('M');
		jCheckBoxEmail.setText("Send EMail");
		// Second round of setup for this button: the caption becomes Setting, and the adapter
		// routes clicks to jButtonBroadcastSetting_actionPerformed.
		jButtonBroadcastSetting.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonBroadcastSetting.setMargin(new Insets(2, 2, 2, 2));
		jButtonBroadcastSetting.setText("Setting");
		jButtonBroadcastSetting.addActionListener(new Dialog_EventSetting1_jButtonBroadcastSetting_actionAdapter(this));
		// Second round of setup for this button: the caption becomes Setting, and the adapter
		// routes clicks to jButtonEMAILSetting_actionPerformed.
		jButtonEMAILSetting.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonEMAILSetting.setMargin(new Insets(2, 2, 2, 2));
		jButtonEMAILSetting.setText("Setting");
		jButtonEMAILSetting.addActionListener(new Dialog_EventSetting1_jButtonEMAILSetting_actionAdapter(this));
		// table selection listeners
		tableView.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				tableView_mouseReleased(e);
			}
		});

		tableView.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tableView_keyReleased(e);
			}
		});

		tableViewSMR.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				tableViewSMR_mouseReleased(e);
			}
		});

		tableViewSMR.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tableViewSMR_keyReleased(e);
			}
		});

		// XYLayout places each component at x, y, width and height. The two event tables sit at
		// the left and right, with the checkboxes and Setting buttons between them.
		getContentPane().add(jPanel1, null);

		jPanel1.add(jButtonCancel, new XYConstraints(386, 368, 75, 24));
		jPanel1.add(jLabelEventList, new XYConstraints(10, 2, 160, 24));
		jPanel1.add(jLabelEventListSMR, new XYConstraints(504, 2, 160, 24));
		jPanel1.add(tableAggregate, new XYConstraints(6, 24, 240, 364));
		jPanel1.add(tableAggregateSMR, new XYConstraints(500, 24, 240, 364));
		jPanel1.add(jCheckBoxRecord, new XYConstraints(256, 24, 130, 22));
		jPanel1.add(jCheckBoxBroadcast, new XYConstraints(256, 48, 130, 22));
		jPanel1.add(jCheckBoxEmail, new XYConstraints(256, 72, 130, 22));
		jPanel1.add(jCheckBoxSMS, new XYConstraints(256, 96, 130, 22));
		jPanel1.add(jCheckBoxPager, new XYConstraints(256, 120, 130, 22));
		jPanel1.add(jButtonBroadcastSetting, new XYConstraints(392, 48, 98, 22));
		jPanel1.add(jButtonEMAILSetting, new XYConstraints(392, 72, 98, 22));
		jPanel1.add(jButtonSMSSetting, new XYConstraints(392, 96, 98, 22));
		jPanel1.add(jButtonPagerSetting, new XYConstraints(392, 120, 98, 22));
		jPanel1.add(jButtonOK, new XYConstraints(290, 368, 75, 24));
	}

	/**
	 * Resolves name relative to the Manager2 class; description is not used.
	 */
	private ImageIcon loadIcon(String name, String description) {
		ImageIcon img = new ImageIcon(Manager2.class.getResource(name));
		return img;
	}

	/**
	 * Builds the SMR event table, where each row holds an icon and the localized event text in a
	 * StringBuffer. Row order has no tie to event codes, because Select_EP_RC maps each text to
	 * its code: the first row, EVENT_SYSTEM_BATTERY_LOW, gives 125, while the second,
	 * EVENT_SYSTEM_BATTERY_HIGH, gives 128.
	 */
	public JScrollPane createTableSMR() {
		// Create column names
		final String names[] = { "~", "Event" }; 
		ImageIcon icon1 = loadIcon("images/icon1.gif", "icon1");
		ImageIcon icon2 = loadIcon("images/icon2.gif", "icon2");
		ImageIcon icon3 = loadIcon("images/icon3.gif", "icon3");
		// Create some data
		final Object[][] data = { 
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW")) }, 
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE")) },
				
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_FAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_OVERLOADING")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_LOST")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_FANFAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_EPROMFAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_INPUTABNORMAL")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_LOWVOLTOFF")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_BUSOVER")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_BUSUNDER")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_OUTPUTSHORT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_VOLTLOW")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_VOLTHIGH")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_EPO")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_INVERTER_SOFTFAIL")) },
				
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_BYPASSNOUSE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OUTPUTABNORMAL")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_LOST")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_RELAYOPEN")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_SR1SHORT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_SR2SHORT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_FAULTMODE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_FANFAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_EPROMFAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_INVERTERNOTUSE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_MAINSNOTUSE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OUTPUTOVERLOAD")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_INVCAPABLIMIT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_INVERTERBYPASS")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_OVERTEMPERATURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_MBSABNORMAL")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_STS_CONTROLPOWERFAIL")) },
				
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERVOLT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_PROTECTION")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_FANFAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_ACFAULT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EVENT_RECTIFIER_LOST")) }
				};

		// Create a model of the data.
		TableModel dataModel = new AbstractTableModel() {
			// These methods always need to be implemented.
			public int getColumnCount() {
				return names.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			// The default implementations of these methods in
			// AbstractTableModel would work, but we can refine them.
			public String getColumnName(int column) {
				return names[column];
			}

			// Takes the column type from row 0: ImageIcon for column 0, so JTable draws it as an
			// image, and StringBuffer for column 1. The data therefore must not be empty.
			public Class getColumnClass(int c) {
				return getValueAt(0, c).getClass();
			}

			// No column class is String, because the texts are StringBuffer, so every cell is
			// read-only and editing never reaches setValueAt.
			public boolean isCellEditable(int row, int col) {
				return getColumnClass(col) == String.class;
			}

			public void setValueAt(Object aValue, int row, int column) {
				data[row][column] = aValue;
			}
		};

		// Create a new table instance
		sorterSMR = new TableSorter(dataModel);
		// The sorter wraps the model, and the selection handlers read through
		// tableViewSMR.getModel(), which is this sorter. The event is identified from its text
		// rather than its row number.
		tableViewSMR = new JTable(sorterSMR);
		sorterSMR.addMouseListenerToHeaderInTable(tableViewSMR);
		tableViewSMR.setRowHeight(34);
		// A fresh JTableHeader, sized to zero height, is set as this table's header.
		JTableHeader header = new JTableHeader();
		header.setSize(tableViewSMR.getWidth(), 0);
		tableViewSMR.setTableHeader(header);
		// jbInit places the returned scroll pane on the panel; the table itself is reached through
		// the field.
		scrollpaneSMR = new JScrollPane(tableViewSMR);
		return scrollpaneSMR;
	}

	/**
	 * Same construction as createTableSMR, for the UPS list. Its rows follow codes 0 to 43 in
	 * Select_EP_RC order, so row 5, EP_ACFail, gives code 5.
	 */
	public JScrollPane createTable() {
		// Create column names
		final String names[] = { "~", "Event" };

		ImageIcon icon1 = loadIcon("images/icon1.gif", "icon1");
		ImageIcon icon2 = loadIcon("images/icon2.gif", "icon2");
		ImageIcon icon3 = loadIcon("images/icon3.gif", "icon3");
		
		// Create some data
		final Object[][] data = { 
				{ icon1,new StringBuffer(new mautil().magetResourceMsg("EP_BatteryLow")) }, 
				{ icon1,new StringBuffer(new mautil().magetResourceMsg("EP_BatteryExhaust")) },
				{ icon1,new StringBuffer(new mautil().magetResourceMsg("EP_UPSFail")) },
				{ icon1,new StringBuffer(new mautil().magetResourceMsg("EP_OutputOverload")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_CommLost")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_ACFail")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_OnBypass")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestFail")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_PhaseWrong")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_BatNotEngaged")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_LoadUnbalance")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_LoadTooHigh")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_InternalWarn")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_RC_COVER_OPEN")) },
				{ icon2,new StringBuffer(new mautil().magetResourceMsg("EP_BypassAbnormal")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_ACRestore")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_CommCreate")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_AgentStart")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_AgentStop")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_SystemBeShutdown")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_SystemBeShutdownByOtherAgent")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_DayClose")) },		
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_WeekClose")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestStart")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestCancel")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_SelfTestEnd")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_DayTestStart")) },		
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_DayTestCancel")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_DayTestEnd")) },	
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestStart")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestCancel")) },		
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("EP_MonthTestEnd")) },			
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_EpoActive")) },	
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_ModuleUnLock")) },	
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_IPNLoss")) },	
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_LinePhaseErr")) },	
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_OverChg")) },
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_BatReverse")) },			
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_FanLock")) },					
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_ChgFail")) },				
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_ErrorLocation")) },			
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_TurnOnAbnormal")) },		
				{ icon3,new StringBuffer(new mautil().magetResourceMsg("Warning_RedundantLoss")) }		
				};

		// Create a model of the data.
		TableModel dataModel = new AbstractTableModel() {
			// These methods always need to be implemented.
			public int getColumnCount() {
				return names.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			// The default implementations of these methods in
			// AbstractTableModel would work, but we can refine them.
			public String getColumnName(int column) {
				return names[column];
			}

			// Same rules as the SMR model: row 0 fixes the column types, and no cell is editable.
			public Class getColumnClass(int c) {
				return getValueAt(0, c).getClass();
			}

			public boolean isCellEditable(int row, int col) {
				return getColumnClass(col) == String.class;
			}

			public void setValueAt(Object aValue, int row, int column) {
				data[row][column] = aValue;
			}
		};

		// Create a new table instance
		sorter = new TableSorter(dataModel);
		tableView = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(tableView);
		tableView.setRowHeight(34);
		JTableHeader header = new JTableHeader();
		header.setSize(tableView.getWidth(), 0);
		tableView.setTableHeader(header);
		scrollpane = new JScrollPane(tableView);
		return scrollpane;
	}

	// Overridden so the dialog is closed when the window is closed
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	/**
	 * Shared by Cancel, window close and OK (which calls it after applyOne). It only disposes the
	 * dialog, so nothing is written here.
	 */
	void cancel() {
		System.gc();
		dispose();
	}

	/**
	 * Reacts only to events whose source is jButtonOK, and then disposes the dialog without
	 * applying.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jButtonOK) {
			cancel();
		}
	}

	void jButtonCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * applyOne runs first so the current event's checkboxes are captured and, for an
	 * administrator, written before the dialog is disposed.
	 */
	void jButtonOK_actionPerformed(ActionEvent e) {
		applyOne();
		cancel();
	}

	/**
	 * Pushes out what writeEPRCSetting put in the store: through masnmputil to the remote side
	 * when ViewBuffer is nonzero, otherwise into the local configuration named by Manager2.osName.
	 * It must follow writeEPRCSetting.
	 */
	void setEventDescr() {
		// 遠端設定
		if (Manager2.ViewBuffer != 0)
			new masnmputil().setremoteGroupDataEPRC();
		else
			new mautil().maWriteCFG(Manager2.osName);
	}

	/**
	 * Clears the other table first so only one row is highlighted, then refreshes the checkboxes
	 * only when the selected event differs from Now_EP_RC.
	 */
	void tableView_mouseReleased(MouseEvent e) {

		tableViewSMR.clearSelection();
		if (table_select()) {

			update_EP_RC_statue(Now_EP_RC);
		}
	}

	void tableView_keyReleased(KeyEvent e) {

		tableViewSMR.clearSelection();
		if (table_select()) {

			update_EP_RC_statue(Now_EP_RC);
		}
	}

	/**
	 * SMR counterpart of tableView_mouseReleased: it clears the UPS selection and refreshes the
	 * checkboxes only on an event change.
	 */
	void tableViewSMR_mouseReleased(MouseEvent e) {

		tableView.clearSelection();
		if (table_selectSMR()) {

			update_EP_RC_statue(Now_EP_RC);
		}
	}

	void tableViewSMR_keyReleased(KeyEvent e) {

		tableView.clearSelection();
		if (table_selectSMR()) {

			update_EP_RC_statue(Now_EP_RC);
		}
	}

	/**
	 * Returns true only when the selection names a different event. Trace: Now_EP_RC is 5 and the
	 * EVENT_INVERTER_FAILURE row is picked, so rc becomes 61, the checkboxes are saved into index
	 * 5, Now_EP_RC becomes 61 and true is returned. With no row selected rc is 0, so the UPS
	 * battery-low event becomes current.
	 */
	boolean table_selectSMR() {
		int rc;
		String text;
		StringBuffer value;
		TableModel model = (TableModel) tableViewSMR.getModel();
		int selectedRow = tableViewSMR.getSelectedRow();
		if (selectedRow >= 0) {

			// Reads through the table's model, the sorter, using the view row; the cast relies on
			// column 1 holding the StringBuffer text.
			value = (StringBuffer) model.getValueAt(selectedRow, 1);
		} else {
			value = null;
		}

		if (value == null) {
			text = "";
			rc = 0x00;
		} else {
			text = value.toString();
			rc = Select_EP_RC(text);
		}

		if (rc != Now_EP_RC) {
			// Saving must come before the assignment. save_EP_RC_status writes to index Now_EP_RC,
			// so swapping the two lines would store the old checkboxes under the new event.
			save_EP_RC_status();//記下此事件選擇
			Now_EP_RC = rc;//現有事件代號換新
			return true;
		}

		return false;
	}

	/**
	 * Same steps as table_selectSMR, on the UPS table. Picking EP_CommLost while Now_EP_RC is 0
	 * saves index 0, sets Now_EP_RC to 4 and returns true. Picking the row that is already current
	 * returns false and leaves the checkboxes untouched.
	 */
	boolean table_select() {
		int rc;
		String text;
		StringBuffer value;
		TableModel model = (TableModel) tableView.getModel();
		int selectedRow = tableView.getSelectedRow();
		if (selectedRow >= 0) {
			value = (StringBuffer) model.getValueAt(selectedRow, 1);
		} else {
			value = null;
		}

		if (value == null) {
			text = "";
			rc = 0x00;
		} else {
			text = value.toString();
			rc = Select_EP_RC(text);
		}

		if (rc != Now_EP_RC) {
			save_EP_RC_status();//記下此事件選擇
			Now_EP_RC = rc;//現有事件代號換新
			return true;
		}

		return false;
	}

	/**
	 * Shows the stored values of event rc, which must lie in 0..176. Each checkbox is first
	 * enabled (Broadcast only where the platform has it), and a value of 2 then disables it
	 * unchecked. A value other than 0, 1 or 2 leaves the checkbox enabled with its previous check
	 * state.
	 */
	void update_EP_RC_statue(int rc) {
		int value = -1;

		// 紀錄
		value = iEP_RC_Record[rc];
		// Enabling first matters: a box disabled for one event would otherwise stay disabled when
		// moving to an event whose value is 0 or 1.
		jCheckBoxRecord.setEnabled(true);
		switch (value) {
		case 0:
			jCheckBoxRecord.setSelected(false);
			break;
		case 1:
			jCheckBoxRecord.setSelected(true);
			break;
		case 2:
			jCheckBoxRecord.setSelected(false);
			jCheckBoxRecord.setEnabled(false);
			break;
		}

		// SMS
		value = iEP_RC_SMS[rc];
		jCheckBoxSMS.setEnabled(true);
		switch (value) {
		case 0:
			jCheckBoxSMS.setSelected(false);
			break;
		case 1:
			jCheckBoxSMS.setSelected(true);
			break;
		case 2:
			jCheckBoxSMS.setSelected(false);
			jCheckBoxSMS.setEnabled(false);
			break;
		}

		// Pager
		value = iEP_RC_Pager[rc];
		jCheckBoxPager.setEnabled(true);
		switch (value) {
		case 0:
			jCheckBoxPager.setSelected(false);
			break;
		case 1:
			jCheckBoxPager.setSelected(true);
			break;
		case 2:
			jCheckBoxPager.setSelected(false);
			jCheckBoxPager.setEnabled(false);
			break;
		}
		// EMail
		value = iEP_RC_EMail[rc];
		jCheckBoxEmail.setEnabled(true);
		switch (value) {
		case 0:
			jCheckBoxEmail.setSelected(false);
			break;
		case 1:
			jCheckBoxEmail.setSelected(true);
			break;
		case 2:
			jCheckBoxEmail.setSelected(false);
			jCheckBoxEmail.setEnabled(false);
			break;
		}
		// Broadcast, enabled only where the platform has it: init greys its Setting button
		// otherwise.
		value = iEP_RC_Broadcast[rc];
		jCheckBoxBroadcast.setEnabled(jButtonBroadcastSetting.isEnabled());
		switch (value) {
		case 0:
			jCheckBoxBroadcast.setSelected(false);
			break;
		case 1:
			jCheckBoxBroadcast.setSelected(true);
			break;
		case 2:
			jCheckBoxBroadcast.setSelected(false);
			jCheckBoxBroadcast.setEnabled(false);
			break;
		}
	}

	// 依據本地化後的事件文字取得對應的事件代號
	int Select_EP_RC(String text) {
		// Compares the text with each resource text in turn and stops at the first match, so if
		// two keys localize to the same text the earlier key wins. Text that matches no key leaves
		// rc at 0, the code of EP_BatteryLow. Codes 0 to 43 are the UPS rows in order. The SMR
		// codes are scattered between 61 and 176, for example 80 for EVENT_INVERTER_EPROMFAILURE
		// and 175 for EVENT_RECTIFIER_LOST, and all stay below 177, the array length.
		int rc = 0;
		// A null text returns -1, which is not a valid array index. The table handlers only call
		// this with text taken from a non-null cell value.
		if (text == null) {
			text = "";
			return -1;
		}

		// 电池低电量
		if (text.equals(new mautil().magetResourceMsg("EP_BatteryLow")))
			rc = 0;
		else
		// 电池耗尽
		if (text.equals(new mautil().magetResourceMsg("EP_BatteryExhaust")))
			rc = 1;
		else
		// UPS故障
		if (text.equals(new mautil().magetResourceMsg("EP_UPSFail")))
			rc = 2;
		else
		// 输出负载过高
		if (text.equals(new mautil().magetResourceMsg("EP_OutputOverload")))
			rc = 3;
		else
		// 通讯遗失
		if (text.equals(new mautil().magetResourceMsg("EP_CommLost")))
			rc = 4;
		else
		// 市电故障
		if (text.equals(new mautil().magetResourceMsg("EP_ACFail")))
			rc = 5;
		else
		// 旁路操作
		if (text.equals(new mautil().magetResourceMsg("EP_OnBypass")))
			rc = 6;
		else
		// 旁路型无供电输出
		if (text.equals(new mautil().magetResourceMsg("EP_RC_BYPASS_NO_OUTPUT")))
			rc = 7;
		else
		// 自我测试故障
		if (text.equals(new mautil().magetResourceMsg("EP_SelfTestFail")))
			rc = 8;
		else
		// 输入火线相位接反
		if (text.equals(new mautil().magetResourceMsg("EP_PhaseWrong")))
			rc = 9;
		else
		// 电池没接或是电池寿命到
		if (text.equals(new mautil().magetResourceMsg("EP_BatNotEngaged")))
			rc = 10;
		else
		// 输出三相负载不平衡
		if (text.equals(new mautil().magetResourceMsg("EP_LoadUnbalance")))
			rc = 11;
		else
		// 输出负载过高
		if (text.equals(new mautil().magetResourceMsg("EP_LoadTooHigh")))
			rc = 12;
		else
		// 内部警告
		if (text.equals(new mautil().magetResourceMsg("EP_InternalWarn")))
			rc = 13;
		else
		// 机盖开启
		if (text.equals(new mautil().magetResourceMsg("EP_RC_COVER_OPEN")))
			rc = 14;
		else
		// 旁路异常
		if (text.equals(new mautil().magetResourceMsg("EP_BypassAbnormal")))
			rc = 15;
		else
		// 市电恢复正常
		if (text.equals(new mautil().magetResourceMsg("EP_ACRestore")))
			rc = 16;
		else
		// 通讯建立
		if (text.equals(new mautil().magetResourceMsg("EP_CommCreate")))
			rc = 17;
		else
		// Agent启动
		if (text.equals(new mautil().magetResourceMsg("EP_AgentStart")))
			rc = 18;
		else
		// Agent停止
		if (text.equals(new mautil().magetResourceMsg("EP_AgentStop")))
			rc = 19;
		else
		// 系统关机
		if (text.equals(new mautil().magetResourceMsg("EP_SystemBeShutdown")))
			rc = 20;
		else
		// 系统因收到另一Agent要求被关机
		if (text.equals(new mautil().magetResourceMsg("EP_SystemBeShutdownByOtherAgent")))
			rc = 21;
		else
		// 工作为日关闭
		if (text.equals(new mautil().magetResourceMsg("EP_DayClose")))
			rc = 22;
		else
		// 一周关闭是
		if (text.equals(new mautil().magetResourceMsg("EP_WeekClose")))
			rc = 23;
		else
		// 自我测试开始
		if (text.equals(new mautil().magetResourceMsg("EP_SelfTestStart")))
			rc = 24;
		else
		// 自我测试取消
		if (text.equals(new mautil().magetResourceMsg("EP_SelfTestCancel")))
			rc = 25;
		else
		// 自我测试结束
		if (text.equals(new mautil().magetResourceMsg("EP_SelfTestEnd")))
			rc = 26;
		else
		// 日测试开始
		if (text.equals(new mautil().magetResourceMsg("EP_DayTestStart")))
			rc = 27;
		else
		// 日测试取消
		if (text.equals(new mautil().magetResourceMsg("EP_DayTestCancel")))
			rc = 28;
		else
		// 日测试结束
		if (text.equals(new mautil().magetResourceMsg("EP_DayTestEnd")))
			rc = 29;
		else
		// 月测试开始
		if (text.equals(new mautil().magetResourceMsg("EP_MonthTestStart")))
			rc = 30;
		else
		// 月测试取消
		if (text.equals(new mautil().magetResourceMsg("EP_MonthTestCancel")))
			rc = 31;
		else
		// 月测试结束
		if (text.equals(new mautil().magetResourceMsg("EP_MonthTestEnd")))
			rc = 32;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_EpoActive")))
			rc = 33;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_ModuleUnLock")))
			rc = 34;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_IPNLoss")))
			rc = 35;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_LinePhaseErr")))
			rc = 36;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_OverChg")))
			rc = 37;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_BatReverse")))
			rc = 38;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_FanLock")))
			rc = 39;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_ChgFail")))
			rc = 40;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_ErrorLocation")))
			rc = 41;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_TurnOnAbnormal")))
			rc = 42;
		else
		 if (text.equals(new mautil().magetResourceMsg("Warning_RedundantLoss")))
			rc = 43;
		else			
		// EVENT_SYSTEM_BATTERY_LOW
		 if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW")))
			rc = 125;
		else
		// EVENT_SYSTEM_BATTERY_HIGH
		 if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH")))
			rc = 128;
		else
		// EVENT_SYSTEM_OVER_TEMPERATURE
		 if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE")))
			rc = 126;
		else
		// EVENT_SYSTEM_EPROM_FAIL
		 if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL")))
			rc = 127;
		else
		// EVENT_SYSTEM_CANBUS_OFF
		 if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF")))
			rc = 129;
		else
		// EVENT_SYSTEM_COMMUNICATION_LOST
		if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST")))
			rc = 172;
		else
		// EVENT_SYSTEM_COMMUNICATION_RESTORE
		if (text.equals(new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE")))
			rc = 176;
		else
		// EVENT_INVERTER_FAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_FAILURE")))
			rc = 61;
		else
		// EVENT_INVERTER_OVERLOADING
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_OVERLOADING")))
			rc = 62;
		else
		// EVENT_INVERTER_LOST
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_LOST")))
			rc = 173;
		else
		// EVENT_INVERTER_FANFAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_FANFAILURE")))
			rc = 63;
		else
		// EVENT_INVERTER_EPROMFAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_EPROMFAILURE")))
			rc = 80;
		else
		// EVENT_INVERTER_POWERLIMITTEMP
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP")))
			rc = 64;
		else
		// EVENT_INVERTER_INPUTABNORMAL
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_INPUTABNORMAL")))
			rc = 65;
		else
		// EVENT_INVERTER_LOWVOLTOFF
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_LOWVOLTOFF")))
			rc = 66;
		else
		// EVENT_INVERTER_BUSOVER
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_BUSOVER")))
			rc = 68;
		else
		// EVENT_INVERTER_BUSUNDER
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_BUSUNDER")))
			rc = 69;
		else
		// EVENT_INVERTER_BUSSOFTFAIL
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL")))
			rc = 70;
		else
		// EVENT_INVERTER_OUTPUTSHORT
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_OUTPUTSHORT")))
			rc = 71;
		else
		// EVENT_INVERTER_VOLTLOW
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_VOLTLOW")))
			rc = 72;
		else
		// EVENT_INVERTER_VOLTHIGH
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_VOLTHIGH")))
			rc = 73;
		else
		// EVENT_INVERTER_OVERTEMPERATURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE")))
			rc = 74;
		else
		// EVENT_INVERTER_NEGPOWERPROTECT
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT")))
			rc = 75;
		else
		// EVENT_INVERTER_SYNPULSEFAULT
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT")))
			rc = 76;
		else
		// EVENT_INVERTER_EPO
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_EPO")))
			rc = 77;
		else
		// EVENT_INVERTER_POWERICOVERTEMP
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP")))
			rc = 78;
		else
		// EVENT_INVERTER_SOFTFAIL
		if (text.equals(new mautil().magetResourceMsg("EVENT_INVERTER_SOFTFAIL")))
			rc = 79;
		else
		// EVENT_STS_BYPASSNOUSE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_BYPASSNOUSE")))
			rc = 93;
		else
		// EVENT_STS_OUTPUTABNORMAL
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_OUTPUTABNORMAL")))
			rc = 112;
		else
		// EVENT_STS_LOST
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_LOST")))
			rc = 174;
		else
		// EVENT_STS_RELAYOPEN
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_RELAYOPEN")))
			rc = 95;
		else
		// EVENT_STS_SR1SHORT
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_SR1SHORT")))
			rc = 96;
		else
		// EVENT_STS_SR2SHORT
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_SR2SHORT")))
			rc = 97;
		else
		// EVENT_STS_FAULTMODE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_FAULTMODE")))
			rc = 98;
		else
		// EVENT_STS_FANFAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_FANFAILURE")))
			rc = 99;
		else
		// EVENT_STS_EPROMFAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_EPROMFAILURE")))
			rc = 100;
		else
		// EVENT_STS_INVERTERNOTUSE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_INVERTERNOTUSE")))
			rc = 102;
		else
		// EVENT_STS_MAINSNOTUSE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_MAINSNOTUSE")))
			rc = 103;
		else
		// EVENT_STS_OUTPUTOVERLOAD
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_OUTPUTOVERLOAD")))
			rc = 104;
		else
		// EVENT_STS_OUTPUTSHORTCIRCUIT
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT")))
			rc = 105;
		else
		// EVENT_STS_INVCAPABLIMIT
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_INVCAPABLIMIT")))
			rc = 106;
		else
		// EVENT_STS_INVERTERBYPASS
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_INVERTERBYPASS")))
			rc = 107;
		else
		// EVENT_STS_OVERTEMPERATURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_OVERTEMPERATURE")))
			rc = 108;
		else
		// EVENT_STS_MBSABNORMAL
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_MBSABNORMAL")))
			rc = 109;
		else
		// EVENT_STS_CONTROLPOWERFAIL
		if (text.equals(new mautil().magetResourceMsg("EVENT_STS_CONTROLPOWERFAIL")))
			rc = 110;
		else
		// EVENT_RECTIFIER_OVERVOLT
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERVOLT")))
			rc = 157;
		else
		// EVENT_RECTIFIER_OVERTEMPERATURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE")))
			rc = 158;
		else
		// EVENT_RECTIFIER_FUSEBROKEN
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN")))
			rc = 159;
		else
		// EVENT_RECTIFIER_PROTECTION
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_PROTECTION")))
			rc = 160;
		else
		// EVENT_RECTIFIER_FANFAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_FANFAILURE")))
			rc = 161;
		else
		// EVENT_RECTIFIER_EPROMFAILURE
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE")))
			rc = 162;
		else
		// EVENT_RECTIFIER_ACPOWERLIMIT
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT")))
			rc = 163;
		else
		// EVENT_RECTIFIER_POWERLIMITTEMP
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP")))
			rc = 164;
		else
		// EVENT_RECTIFIER_ACFAULT
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_ACFAULT")))
			rc = 165;
		else
		// EVENT_RECTIFIER_LOST
		if (text.equals(new mautil().magetResourceMsg("EVENT_RECTIFIER_LOST")))
			rc = 175;
		// Each comparison creates a new mautil and reads one resource text, so a lookup does this
		// once for every key tried before the match.
		return rc;
	}

	/**
	 * Writes the checkbox state into index Now_EP_RC of each array, using the same 0/1/2 encoding
	 * that update_EP_RC_statue reads. For Record, SMS and Pager a disabled box stores 2 whatever
	 * its check state: disabled and ticked gives 2, while enabled and ticked gives 1.
	 */
	void save_EP_RC_status() {
		int value;

		// Record
		if (jCheckBoxRecord.isSelected()) {
			value = 1;
		} else {
			value = 0;
		}

		if (jCheckBoxRecord.isEnabled() == false)
			value = 2;

		iEP_RC_Record[Now_EP_RC] = value;
		// SMS
		if (jCheckBoxSMS.isSelected()) {
			value = 1;
		} else {
			value = 0;
		}

		if (jCheckBoxSMS.isEnabled() == false)
			value = 2;
		iEP_RC_SMS[Now_EP_RC] = value;
		// Pager
		if (jCheckBoxPager.isSelected()) {
			value = 1;
		} else {
			value = 0;
		}

		if (jCheckBoxPager.isEnabled() == false)
			value = 2;
		iEP_RC_Pager[Now_EP_RC] = value;
		// EMail
		if (jCheckBoxEmail.isSelected()) {
			value = 1;
		} else {
			value = 0;
		}

		// A disabled EMail or Broadcast checkbox keeps its stored value, 2 included.
		if (jCheckBoxEmail.isEnabled() == false)
			value = iEP_RC_EMail[Now_EP_RC];
		iEP_RC_EMail[Now_EP_RC] = value;
		// Broadcast
		if (jCheckBoxBroadcast.isSelected()) {
			value = 1;
		} else {
			value = 0;
		}

		if (jCheckBoxBroadcast.isEnabled() == false)
			value = iEP_RC_Broadcast[Now_EP_RC];
		iEP_RC_Broadcast[Now_EP_RC] = value;
	}

	/**
	 * Loads all 177 slots of each array from the data store for the current view, using one item
	 * number per channel: 312 Record, 315 Broadcast, 316 EMail, 319 SMS, 320 Pager.
	 * writeEPRCSetting and the Setting handlers use the same numbers, so each must stay paired
	 * with the same array.
	 */
	void readEPRCSetting() {
		int i;

		for (i = 0; i < 177; i++) {
			iEP_RC_Record[i] = new mautil().magetDataInt(Manager2.osName, 312, i, Manager2.ViewBuffer);
			iEP_RC_Broadcast[i] = new mautil().magetDataInt(Manager2.osName, 315, i, Manager2.ViewBuffer);
			iEP_RC_EMail[i] = new mautil().magetDataInt(Manager2.osName, 316, i, Manager2.ViewBuffer);
			iEP_RC_SMS[i] = new mautil().magetDataInt(Manager2.osName, 319, i, Manager2.ViewBuffer);
			iEP_RC_Pager[i] = new mautil().magetDataInt(Manager2.osName, 320, i, Manager2.ViewBuffer);
		}
	}

	/**
	 * Writes every slot back, not only the edited ones, under the same item numbers as
	 * readEPRCSetting. This only updates the store; setEventDescr then pushes it out.
	 */
	void writeEPRCSetting() {
		int i;
		for (i = 0; i < 177; i++) {
			new mautil().masetData(Manager2.osName, 312, iEP_RC_Record[i], "", i, Manager2.ViewBuffer);
			new mautil().masetData(Manager2.osName, 315, iEP_RC_Broadcast[i], "", i, Manager2.ViewBuffer);
			new mautil().masetData(Manager2.osName, 316, iEP_RC_EMail[i], "", i, Manager2.ViewBuffer);
			new mautil().masetData(Manager2.osName, 319, iEP_RC_SMS[i], "", i, Manager2.ViewBuffer);
			new mautil().masetData(Manager2.osName, 320, iEP_RC_Pager[i], "", i, Manager2.ViewBuffer);
		}
	}

	void jButtonEMail_actionPerformed(ActionEvent e) {
	}

	void jButtonBroadcast_actionPerformed(ActionEvent e) {
	}

	/**
	 * Order matters: the current checkboxes go into the arrays, the arrays go into the data store,
	 * and only then is the store pushed out. Only an administrator's edits are saved, as with OK.
	 */
	void applyOne() {
		// Runs even for non-administrators, so the arrays keep the current edit while the dialog
		// stays open, though nothing reaches the store.
		save_EP_RC_status();//記下此事件選擇
		if (!Manager2.administrator)
			return;
		writeEPRCSetting();// 設定此事件的通知方式
		setEventDescr();
		return;
	}

	void jButtonSMSSetting_actionPerformed(ActionEvent e) {

		// Saves first (an administrator's edits) so the sub-dialog works on the latest values,
		// including edits made in this dialog.
		applyOne();

		// The sub-dialog is owned by the main frame but centred over this dialog. If this dialog
		// is 750 wide at x 100 and the sub-dialog prefers a width of 400, x = (750 - 400) / 2 +
		// 100 = 275.
		Dialog_SMSSettings2 dlg = new Dialog_SMSSettings2(Manager2.f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		// show on a modal dialog blocks until the dialog is closed, so the flag check below sees
		// the state left after it.
		dlg.show();
		// Only the SMS array is reloaded and the other four keep their in-memory values; the
		// checkboxes are then refreshed for the current event.
		if (updateSMS == 1) {
			updateSMS = 0;
			int i;
			for (i = 0; i < 177; i++) {
				iEP_RC_SMS[i] = new mautil().magetDataInt(Manager2.osName, 319, i, Manager2.ViewBuffer);
			}
			update_EP_RC_statue(Now_EP_RC);
		}
	}

	/**
	 * Same flow as the SMS handler, for the pager column (item 320): save, open the modal dialog
	 * centred over this one, then reload the column if updatePager is 1.
	 */
	void jButtonPagerSetting_actionPerformed(ActionEvent e) {

		applyOne();
		Dialog_PagerSettings dlg = new Dialog_PagerSettings(Manager2.f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
		if (updatePager == 1) {
			updatePager = 0;
			int i;
			for (i = 0; i < 177; i++) {
				iEP_RC_Pager[i] = new mautil().magetDataInt(Manager2.osName, 320, i,
						Manager2.ViewBuffer);
			}
			update_EP_RC_statue(Now_EP_RC);
		}
	}

	/**
	 * Same flow, for the broadcast column (item 315), with the top edge clamped at 0. With this
	 * dialog 401 high at y 50 and a sub-dialog 600 high, (401 - 600) / 2 + 50 = -99 + 50 = -49,
	 * which becomes 0.
	 */
	void jButtonBroadcastSetting_actionPerformed(ActionEvent e) {
		applyOne();
		Dialog_Broadcast dlg = new Dialog_Broadcast(Manager2.f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
		if (y < 0)
			y = 0;
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
		dlg.setModal(true);
		dlg.show();
		if (updateBroadcast == 1) {
			updateBroadcast = 0;
			int i;
			for (i = 0; i < 177; i++) {
				iEP_RC_Broadcast[i] = new mautil().magetDataInt(Manager2.osName, 315, i,
						Manager2.ViewBuffer);
			}
			update_EP_RC_statue(Now_EP_RC);
		}
	}

	/**
	 * Same flow, for the e-mail column (item 316), with y clamped at 0 as in the broadcast
	 * handler.
	 */
	void jButtonEMAILSetting_actionPerformed(ActionEvent e) {
		applyOne();
		// Unlike the other Setting dialogs, this one is given this dialog as its owner rather than
		// Manager2.f.
		Dialog_EMail dlg = new Dialog_EMail(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
		if (y < 0)
			y = 0;
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
		dlg.setModal(true);
		dlg.show();
		if (updateEMail == 1) {
			updateEMail = 0;
			int i;
			for (i = 0; i < 177; i++) {
				iEP_RC_EMail[i] = new mautil().magetDataInt(Manager2.osName, 316, i,
						Manager2.ViewBuffer);
			}
			update_EP_RC_statue(Now_EP_RC);
		}
	}
}

/**
 * Forwards the SMS Setting button's clicks to jButtonSMSSetting_actionPerformed on the dialog it
 * holds.
 */
class Dialog_EventSetting1_jButtonSMSSetting_actionAdapter implements ActionListener {
  Dialog_EventSetting1 adaptee;

  Dialog_EventSetting1_jButtonSMSSetting_actionAdapter(Dialog_EventSetting1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonSMSSetting_actionPerformed(e);
  }
}

/**
 * Forwards the Pager Setting button's clicks to jButtonPagerSetting_actionPerformed on the dialog
 * it holds.
 */
class Dialog_EventSetting1_jButtonPagerSetting_actionAdapter implements ActionListener {
  Dialog_EventSetting1 adaptee;

  Dialog_EventSetting1_jButtonPagerSetting_actionAdapter(Dialog_EventSetting1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonPagerSetting_actionPerformed(e);
  }
}

/**
 * Forwards OK clicks to jButtonOK_actionPerformed, which applies the settings and then disposes
 * the dialog.
 */
class Dialog_EventSetting1_jButtonOK_actionAdapter implements ActionListener {
  Dialog_EventSetting1 adaptee;

  Dialog_EventSetting1_jButtonOK_actionAdapter(Dialog_EventSetting1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * Forwards the EMail Setting button's clicks to jButtonEMAILSetting_actionPerformed on the dialog
 * it holds.
 */
class Dialog_EventSetting1_jButtonEMAILSetting_actionAdapter implements ActionListener {
  Dialog_EventSetting1 adaptee;

  Dialog_EventSetting1_jButtonEMAILSetting_actionAdapter(Dialog_EventSetting1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonEMAILSetting_actionPerformed(e);
  }
}

/**
 * Forwards Cancel clicks to jButtonCancel_actionPerformed, which disposes the dialog without
 * applying.
 */
class Dialog_EventSetting1_jButtonCancel_actionAdapter implements ActionListener {
  Dialog_EventSetting1 adaptee;

  Dialog_EventSetting1_jButtonCancel_actionAdapter(Dialog_EventSetting1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

/**
 * Forwards the Broadcast Setting button's clicks to jButtonBroadcastSetting_actionPerformed on the
 * dialog it holds.
 */
class Dialog_EventSetting1_jButtonBroadcastSetting_actionAdapter implements ActionListener {
  Dialog_EventSetting1 adaptee;

  Dialog_EventSetting1_jButtonBroadcastSetting_actionAdapter(Dialog_EventSetting1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonBroadcastSetting_actionPerformed(e);
  }
}
