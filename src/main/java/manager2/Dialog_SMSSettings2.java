/*
 * Edits SMS alert settings in a dialog. The constructor reads the stored serial port, baud rate,
 * area, receiver phone list and two sets of event flags through mautil, passing
 * Manager2.ViewBuffer on every call. It copies them into Swing controls and into the arrays
 * sReceivePhoneList, data1 and dataSMR, which the list and table models in this package read
 * directly, so Add, Remove and row clicks change those arrays and then repaint. OK writes every
 * value back with masetData, then sends group 21 remotely or calls maWriteCFG locally, and sets
 * Dialog_EventSetting1.updateSMS to 1, while Cancel sets it to 0. Test writes port, baud rate and
 * the selected phone to a separate set of items and, after confirmation, starts a test send.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import sclass.SHistoryClass;

/**
 * The dialog is itself an ActionListener, but each of the six buttons wired in jbInit uses its own
 * adapter class that calls one of the package-private *_actionPerformed methods.
 */
public class Dialog_SMSSettings2 extends JDialog implements ActionListener
{
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel1 = new JPanel();

	JButton jButtonOK = new JButton();
	JButton jButtonCancel = new JButton();
	JButton jButtonAdvance = new JButton();

	JLabel  jLabelSenderGroup = new JLabel();
	JLabel  jLabelSendSpace = new JLabel();
	JLabel  jLabelCOMPort = new JLabel();
	JLabel  jLabelBaudrate = new JLabel();
	JLabel  jLabelSendWay = new JLabel();

	JComboBox   jComboBoxPort = new JComboBox();
	JComboBox   jComboBoxArea = new JComboBox();
	JComboBox   jComboBoxBaudrate = new JComboBox();

	JLabel  jLabelReceiveGroup = new JLabel();
	JLabel  jLabelReceiveSpace = new JLabel();
	JTextField  jTextFieldAddPhone = new JTextField();
	JList   jListReceivePhone = new JList();
	JScrollPane jListBoxPhone = new JScrollPane();
	JButton jButtonAdd = new JButton();
	JButton jButtonDelete = new JButton();
	JButton jButtonTest = new JButton();

    /**
     * Number of receiver phones. After the constructor and after each Add or Remove it equals
     * sReceivePhoneList.length; the OK and Add loops use this count, while the list model uses the
     * array length.
     */
    int     CountReceive = 0;
    /**
     * The constructor replaces this with an array parsed from the stored list before the dialog is
     * shown, so these four empty strings never appear. Add and Remove also replace the array
     * rather than resizing it.
     */
    String  sReceivePhoneList[] = {"","","",""};

	JLabel  jLabelContentGroup = new JLabel();
	JLabel  jLabelContentSpace = new JLabel();
	JTable tableContent = new JTable();
	/**
	 * After jbInit, paneContent and scrollpaneContent hold the same scroll pane returned by
	 * createTable1; tableAggregateSMR and scrollpaneSMR likewise hold the one from createTableSMR.
	 */
	JScrollPane paneContent ;
	JScrollPane scrollpaneContent;
	TableSorter sorter;

	JLabel jLabelContentGroupSMR = new JLabel();
	JLabel jLabelContentSpaceSMR = new JLabel();
	JTable tableViewSMR = new JTable();
	JScrollPane tableAggregateSMR ;
	JScrollPane scrollpaneSMR;
	JLabel  jLabelArea = new JLabel();
	TableSorter sorterSMR;

    public Dialog_SMSSettings2(Frame parent)
    {
        super(parent);
        // Needed so processWindowEvent receives window events, which sends a title-bar close
        // through cancel().
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            // jbInit replaces tableContent, tableViewSMR and jListReceivePhone with new instances,
            // so it must run before the table setup further down. If it throws, the trace is
            // printed and construction continues anyway.
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

		// With a remote view (ViewBuffer nonzero), group 21 is fetched first, before any of the
		// magetData reads below.
		if( Manager2.ViewBuffer!=0 ) {		// Remote Connect
			new masnmputil().magetRemoteGroupData(21,
				0,0);
		}

		// These localized texts overwrite the English defaults that jbInit has already set.
		setTitle( new mautil().magetResourceMsg("Dialog_SMS_Title") );
		jButtonOK.setText( new mautil().magetResourceMsg("DialogOK") );
		jButtonCancel.setText( new mautil().magetResourceMsg("DialogCancel") );
		jButtonAdd.setText( new mautil().magetResourceMsg("DialogSpecialUser_Add") );
		jButtonDelete.setText( new mautil().magetResourceMsg("DialogSpecialUser_Delete") );
		jButtonTest.setText( new mautil().magetResourceMsg("ButtonTest") );
		jButtonAdvance.setText( new mautil().magetResourceMsg("Button_Advance") );

		jLabelSenderGroup.setText( new mautil().magetResourceMsg("Dialog_SMS_Sender") );
		jLabelCOMPort.setText( new mautil().magetResourceMsg("MainLayout5ComPort") );
		jLabelBaudrate.setText( new mautil().magetResourceMsg("Dialog_SMS_BaudRate") );
		jLabelArea.setText( new mautil().magetResourceMsg("SNMP_InArea") );

		jLabelReceiveGroup.setText( new mautil().magetResourceMsg("Dialog_SMS_Receiver") );

		jLabelContentGroup.setText( new mautil().magetResourceMsg("Dialog_SMS_Content") );
		jLabelContentGroupSMR.setText( new mautil().magetResourceMsg("Dialog_SMS_ContentSMR") );

		// Non-administrators can still add and remove phones and toggle events, but without OK
		// nothing is written and without Test no test is sent.
		jButtonOK.setEnabled(Manager2.administrator);
		jButtonTest.setEnabled(Manager2.administrator);

		// The value read with 2207 is the number of ports, and each port name is then read with
		// 2208 and index i; a count of 2, for example, adds items 0 and 1.
		int tmpInt = new mautil().magetDataInt(Manager2.osName, 2207,-1,Manager2.ViewBuffer);
		for(int i=0; i<tmpInt; i++)
		{
			String tmpString = new mautil().magetDataString(Manager2.osName, 2208 , i,Manager2.ViewBuffer);
			jComboBoxPort.addItem( tmpString );
		}
		String tmpString = new mautil().magetDataString(Manager2.osName, 270 ,-1,Manager2.ViewBuffer);
		// A stored port that is not among the items leaves the selection unchanged. For a
		// non-editable JComboBox that is the first item added, and with no items nothing is
		// selected.
		try{
			jComboBoxPort.setSelectedItem( tmpString );
		}catch( Exception e ) {
			jComboBoxPort.setSelectedIndex( 0 );
		}
		jComboBoxBaudrate.setEditable(false);
		jComboBoxBaudrate.addItem("9600");
		jComboBoxBaudrate.addItem("19200");
		jComboBoxBaudrate.addItem("115200");
		// The stored baud rate is matched as text against the three items. Any other value, such
		// as 38400, leaves 9600 selected, and OK would then save 9600.
		tmpInt = new mautil().magetDataInt(Manager2.osName, 271,-1,Manager2.ViewBuffer);
		jComboBoxBaudrate.setSelectedItem(tmpInt+"");

		// Area List
		jComboBoxArea.setEditable(false);
		jComboBoxArea.addItem( new mautil().magetResourceMsg("Dialog_SMSLocale_China") );
		jComboBoxArea.addItem( new mautil().magetResourceMsg("Dialog_SMSLocale_TaiWan") );
		// A value of 0 selects the first area item; any other value selects the second.
		tmpInt = new mautil().magetDataInt(Manager2.osName, 279,-1,Manager2.ViewBuffer);
		if( tmpInt==0 )
		    jComboBoxArea.setSelectedIndex( 0 );
		else
		    jComboBoxArea.setSelectedIndex( 1 );

        //3.Receiver SMS List (comma-terminated entries)
        jTextFieldAddPhone.setText("");
		// The stored list holds each number followed by a comma. The first loop counts commas to
		// size the array and the second slices between them: "123,456," gives two entries,
		// "123,456" gives only "123" because text after the last comma is dropped, and "" gives an
		// empty array.
		tmpString = new mautil().magetDataString(Manager2.osName, 268 ,-1,Manager2.ViewBuffer);
        int  pos = 0;
        int  endPos = tmpString.indexOf(',',0);
        CountReceive  = 0;
        while( endPos != -1 )
        {
            CountReceive++;
            pos = endPos + 1;
            endPos = tmpString.indexOf(',',pos);
        }
        sReceivePhoneList = new String[CountReceive];
        pos = 0;
        endPos = tmpString.indexOf(',',pos);
        for(tmpInt = 0; tmpInt < CountReceive; tmpInt++)
        {
            sReceivePhoneList[tmpInt] = tmpString.substring(pos,endPos);
            pos = endPos + 1;
            endPos = tmpString.indexOf(',',pos);
        }

		//4.Content
		tmpInt = new mautil().magetDataInt(Manager2.osName, 319,0,Manager2.ViewBuffer);
		// Rows 0 to 3 of data1 are read from 319 with indices 0, 2, 3 and 5. Field initializers
		// run before this body, so these rows already hold false and only a 1 needs handling.
		// jButtonOK_actionPerformed writes back to the same indices, so the two mappings must
		// change together.
		if( tmpInt==1 )
			data1[0][0] = new Boolean(true);
		tmpInt = new mautil().magetDataInt(Manager2.osName, 319,2,Manager2.ViewBuffer);
		if( tmpInt==1 )
			data1[1][0] = new Boolean(true);
		tmpInt = new mautil().magetDataInt(Manager2.osName, 319,3,Manager2.ViewBuffer);
		if( tmpInt==1 )
			data1[2][0] = new Boolean(true);
		tmpInt = new mautil().magetDataInt(Manager2.osName, 319,5,Manager2.ViewBuffer);
		if( tmpInt==1 )
			data1[3][0] = new Boolean(true);
		// Rows from 4 up use index i+29, so the 15-row data1 reads indices 33 through 43. Unlike
		// the first four rows, each of these is set to false explicitly when the value is not 1.
		for(int i=4; i<data1.length;i++)
		{
			tmpInt = new mautil().magetDataInt(Manager2.osName, 319,i+29,Manager2.ViewBuffer);
			if( tmpInt==1 )
				data1[i][0] = new Boolean(true);
			else
				data1[i][0] = new Boolean(false);
		}

		tableContent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // getColumn finds columns by the header values in names1 and throws
        // IllegalArgumentException if "~" or "Event" is missing.
        TableColumn tcl = tableContent.getColumn("~");
        tcl.setPreferredWidth(20);
		TableColumn tcl1 = tableContent.getColumn("Event");
		tcl1.setPreferredWidth(338);
		tableContent.setRowHeight(20);
		tableContent.setShowHorizontalLines(false);
		tableContent.setShowVerticalLines(false);
		tableContent.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		// Selecting row 0 requires at least one row in data1; the same holds for dataSMR below.
		tableContent.setRowSelectionInterval(0,0);
		tableContent.repaint();

		// Row i of dataSMR is read with SHistoryClass.indexSMR[i], so indexSMR must have at least
		// dataSMR.length entries, in the same order as the rows.
		for(int i=0; i<dataSMR.length; i++)
		{
			tmpInt = new mautil().magetDataInt(Manager2.osName, 319,
							SHistoryClass.indexSMR[i],Manager2.ViewBuffer);
			if( tmpInt==1 )
				dataSMR[i][0] = new Boolean(true);
			else
				dataSMR[i][0] = new Boolean(false);
		}

		tableViewSMR.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        TableColumn tcl1SMR = tableViewSMR.getColumn("~");
        tcl1SMR.setPreferredWidth(20);
		TableColumn tcl2SMR = tableViewSMR.getColumn("Event");
		tcl2SMR.setPreferredWidth(338);
		tableViewSMR.setRowHeight(20);
		tableViewSMR.setShowHorizontalLines(false);
		tableViewSMR.setShowVerticalLines(false);
		tableViewSMR.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		tableViewSMR.setRowSelectionInterval(0,0);
		tableViewSMR.repaint();

        // pack comes after all items, texts and column widths are set so that the size fits them;
        // the dialog is then fixed at that size.
        pack();
        setResizable(false);
    }

    private void jbInit() throws Exception
    {

    	// createTable1 and createTableSMR assign new JTable instances to tableContent and
    	// tableViewSMR, so the mouse listeners added below attach to the tables that are actually
    	// shown.
    	paneContent = createTable1();
		tableAggregateSMR = createTableSMR();

		this.setTitle("SMS Settings");
		jPanel1.setLayout(xYLayout1);
		// XYConstraints below give absolute x, y, width and height inside this 500 by 500 panel.
		xYLayout1.setWidth(500);
		xYLayout1.setHeight(500);
		jButtonOK.setText("OK");
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonOK.setNextFocusableComponent(jButtonCancel);
		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
		jButtonOK.setMnemonic('O');
		jButtonOK.addActionListener(new Dialog_SMSSettings2_jButtonOK_actionAdapter(this));

		jButtonCancel.setText("Cancel");
		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
		jButtonCancel.setMnemonic('C');
		jButtonCancel.addActionListener(new Dialog_SMSSettings2_jButtonCancel_actionAdapter(this));

		jButtonAdd.setText("Add");
		jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
		jButtonAdd.setMnemonic('A');
		jButtonAdd.addActionListener(new Dialog_SMSSettings2_jButtonAdd_actionAdapter(this));

		jButtonDelete.setText("Remove");
		jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
		jButtonDelete.setMnemonic('R');
		jButtonDelete.addActionListener(new Dialog_SMSSettings2_jButtonDelete_actionAdapter(this));

		jButtonTest.setText("Test");
		jButtonTest.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonTest.setMargin(new Insets(2, 2, 2, 2));
		jButtonTest.setMnemonic('T');
		jButtonTest.addActionListener(new Dialog_SMSSettings2_jButtonTest_actionAdapter(this));

		jButtonAdvance.setText("Advance...");
		jButtonAdvance.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonAdvance.setMargin(new Insets(2, 2, 2, 2));
		jButtonAdvance.setMnemonic('V');
		jButtonAdvance.addActionListener(new Dialog_SMSSettings2_jButtonAdvance_actionAdapter(this));

		jLabelSenderGroup.setText("Sender");

		jLabelSendSpace.setBorder(BorderFactory.createEtchedBorder());

		jLabelCOMPort.setText("Com Port");

		jLabelReceiveGroup.setText("Receiver");

		jLabelReceiveSpace.setBorder(BorderFactory.createEtchedBorder());

		jLabelContentSpace.setBorder(BorderFactory.createEtchedBorder());
		tableContent.addMouseListener(new Dialog_SMSSettings2_tableContent_mouseAdapter(this));
		// createList likewise replaces jListReceivePhone, and the Add, Remove and Test handlers
		// read the selection from this replacement.
		jListBoxPhone = createList();
		jLabelContentSpaceSMR.setBorder(BorderFactory.createEtchedBorder());
		tableViewSMR.addMouseListener(new Dialog_SMSSettings2_tableViewSMR_mouseAdapter(this));
		getContentPane().add(jPanel1, null);
		jPanel1.add(jLabelSenderGroup, new XYConstraints(12, 12, 100, 20));
		jPanel1.add(jLabelCOMPort, new XYConstraints(70, 35, 110, 23));
		jPanel1.add(jLabelBaudrate, new XYConstraints(70, 60, 110, 23));
		jPanel1.add(jComboBoxPort, new XYConstraints(200, 35, 200, 22));
		jPanel1.add(jComboBoxBaudrate, new XYConstraints(200, 60, 200, 22));
		// The etched-border labels serve as group frames. Each one is added after the controls
		// inside it because Swing paints earlier-added children on top, which keeps the frame
		// behind them.
		jPanel1.add(jLabelSendSpace, new XYConstraints(9, 31, 480, 84));

		jPanel1.add(jLabelReceiveGroup, new XYConstraints(12, 113, 300, 20));
		jPanel1.add(jTextFieldAddPhone, new XYConstraints(70, 140, 100, 22));
		jPanel1.add(jButtonAdd, new XYConstraints(70, 180, 100, 21));
		jPanel1.add(jButtonDelete, new XYConstraints(70, 210, 100, 21));
		jPanel1.add(jButtonTest, new XYConstraints(70, 240, 100, 21));
		jPanel1.add(jListBoxPhone, new XYConstraints(200, 150, 200, 110));
		jPanel1.add(jLabelReceiveSpace, new XYConstraints(9, 130, 480, 140));

		jPanel1.add(jLabelContentGroup, new XYConstraints(12, 280, 200, 23));
		jPanel1.add(paneContent, new XYConstraints(12, 310, 235, 140));
		jPanel1.add(jLabelContentSpace,  new XYConstraints(9, 300, 240, 160));

		jPanel1.add(jLabelContentGroupSMR, new XYConstraints(250, 280, 200, 23));
		jPanel1.add(tableAggregateSMR, new XYConstraints(250, 310, 235, 140));
		jPanel1.add(jLabelContentSpaceSMR, new XYConstraints(249, 300, 240, 160));

		jPanel1.add(jButtonCancel, new XYConstraints(240, 470, 80, 24));
		jPanel1.add(jButtonOK, new XYConstraints(120, 470, 80, 24));
	}
	//Overridden so the dialog is disposed when the window is closed
	protected void processWindowEvent(WindowEvent e) {
	    // Closing from the title bar disposes through cancel(), but unlike the Cancel button it
	    // leaves Dialog_EventSetting1.updateSMS as it was.
	    if ( e.getID() == WindowEvent.WINDOW_CLOSING) {
	        cancel();
	    }
	    super.processWindowEvent(e);
	}

	void cancel() {
		// Shared exit for OK, Cancel and window close: it requests garbage collection and then
		// disposes the dialog.
		System.gc();
	    dispose();
	}

	public void actionPerformed(ActionEvent e) {
		// Only jButtonCancel is recognized here; any other source does nothing.
		if (e.getSource() == jButtonCancel){
			cancel();
		}
	}

    void jButtonCancel_actionPerformed(ActionEvent e)
    {
		// updateSMS is set to 0 here and to 1 by OK, so it records whether the last button to
		// close the dialog was OK.
		Dialog_EventSetting1.updateSMS = 0 ;
        cancel();
    }

    void jButtonOK_actionPerformed(ActionEvent e)
    {
		//1.Port
		new mautil().masetData(Manager2.osName, 265, 1,
						"", -1,Manager2.ViewBuffer);
		// With no port listed (2207 is 0) the port is saved as "".
		String string = (jComboBoxPort.getItemCount() == 0) ? "" : jComboBoxPort.getSelectedItem().toString();
		// The port goes to 270 right after 1 is written to 265; the constructor read the current
		// selection from this same 270.
		new mautil().masetData(Manager2.osName, 270,-1, string,-1,Manager2.ViewBuffer);
		//2.Baudrate
		string = jComboBoxBaudrate.getSelectedItem().toString();
		int tmpInt ;
        try{
            // The combo is not editable, so this parse normally sees 9600, 19200 or 115200; the
            // 9600 fallback covers anything else.
            tmpInt=Integer.parseInt(string);
        }catch( Exception ee ) {
            tmpInt = 9600;
        }
		new mautil().masetData(Manager2.osName, 271,tmpInt,"",-1,Manager2.ViewBuffer);

        //3.Receiver SMS List
        string = "";
        // Rebuilds the comma-terminated form that the constructor parses, so {"123","456"} becomes
        // "123,456," and an empty list becomes "". The value is written only when it differs from
        // the stored one.
        for(tmpInt = 0; tmpInt < CountReceive; tmpInt++)
        {
            string=string+sReceivePhoneList[tmpInt];
            string=string+",";
        }
        if( !string.equals( new mautil().magetDataString(Manager2.osName, 268 ,-1,Manager2.ViewBuffer) ) )
            new mautil().masetData(Manager2.osName, 268,
                            -1,string,-1,Manager2.ViewBuffer);

        //4.Content
		if( ((Boolean)data1[0][0]).booleanValue() )
		    new mautil().masetData(Manager2.osName, 319,
					 1, "", 0,Manager2.ViewBuffer);
		else
		    new mautil().masetData(Manager2.osName, 319,
					 0, "", 0,Manager2.ViewBuffer);
		if( ((Boolean)data1[1][0]).booleanValue() )
		    new mautil().masetData(Manager2.osName, 319,
					 1, "", 2,Manager2.ViewBuffer);
		else
		    new mautil().masetData(Manager2.osName, 319,
					 0, "", 2,Manager2.ViewBuffer);
		if( ((Boolean)data1[2][0]).booleanValue() )
		    new mautil().masetData(Manager2.osName, 319,
					 1, "", 3,Manager2.ViewBuffer);
		else
		    new mautil().masetData(Manager2.osName, 319,
					 0, "", 3,Manager2.ViewBuffer);
		if( ((Boolean)data1[3][0]).booleanValue() )
		    new mautil().masetData(Manager2.osName, 319,
					 1, "", 5,Manager2.ViewBuffer);
		else
		    new mautil().masetData(Manager2.osName, 319,
					 0, "", 5,Manager2.ViewBuffer);
		// Uses the same index mapping as the constructor: rows 0 to 3 went to 0, 2, 3 and 5 above,
		// and rows 4 and up go to k+29. Each row writes 1 when checked and 0 otherwise.
		for(int k=4; k<data1.length; k++)
		{
			if( ((Boolean)data1[k][0]).booleanValue() )
			    tmpInt = 1;
			else
			    tmpInt = 0;
		    new mautil().masetData(Manager2.osName, 319, tmpInt, "", k+29,Manager2.ViewBuffer);
		}
		// SMR
		int j = dataSMR.length;
		// Each SMR row writes 1 or 0 back to the indexSMR entry it was read from.
		for(int i=0; i<j; i++)
		{
			if( ((Boolean)dataSMR[i][0]).booleanValue() )
			    tmpInt = 1;
			else
			    tmpInt = 0;
		    new mautil().masetData(Manager2.osName, 319, tmpInt, "",SHistoryClass.indexSMR[i] , Manager2.ViewBuffer );
		}
		// write CFG
		if( Manager2.ViewBuffer!=0 ) {		// Remote Connect
			new masnmputil().masetRemoteGroupData(21,-1);
		}else {
			new mautil().maWriteCFG( Manager2.osName );
		}
		Dialog_EventSetting1.updateSMS = 1 ;
        cancel();
    }

    public JScrollPane createList()
    {
		// The model reads sReceivePhoneList on every call, so after Add or Remove swaps the array,
		// updateUI is enough to show the new entries.
		ListModel dataModel = new Dialog_SMSSettings2_phoneListModel(this);
		jListReceivePhone = new JList(dataModel);
		jListReceivePhone.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		jListReceivePhone.setAutoscrolls(true);
        JScrollPane scrollpane = new JScrollPane(jListReceivePhone);

		return scrollpane;
    }

	void jButtonAdvance_actionPerformed(ActionEvent e) {
	    Dialog_Proxy dlg1 = new Dialog_Proxy(Manager2.f );

	    //Center the window
	    Dimension dlgSize = dlg1.getPreferredSize();
	    Dimension frmSize = this.getSize();
	    Point         loc = this.getLocation();
	    // Centers the proxy dialog over this one. With this dialog 500 by 520 at (100, 100) and a
	    // 300 by 200 child, the child goes to (200, 260).
	    dlg1.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		// The dialog is made modal before show, so show blocks until the proxy dialog closes.
		dlg1.setModal(true);
	    dlg1.show();

	}

	/**
	 * Writes 1 to 272, then the port, baud rate and phone to 277, 278 and 275 rather than the 270
	 * and 271 that OK uses. These writes happen before the confirm prompt, so cancelling the
	 * prompt leaves them in place.
	 */
	void jButtonTest_actionPerformed(ActionEvent e)
	{
        //1.Port
        new mautil().masetData(Manager2.osName, 272, 1,
                        "", -1,Manager2.ViewBuffer);
        String string = (jComboBoxPort.getItemCount() == 0) ? "" : jComboBoxPort.getSelectedItem().toString();
        new mautil().masetData(Manager2.osName, 277,-1, string,-1,Manager2.ViewBuffer);
        //2.Baudrate
        string = jComboBoxBaudrate.getSelectedItem().toString();
        int tmpInt;
        try{
            tmpInt=Integer.parseInt(string);
        }catch( Exception ee ) {
            tmpInt = 9600;
        }
        new mautil().masetData(Manager2.osName, 278,tmpInt,"",-1,Manager2.ViewBuffer);

        //3.phone number
        try{
            // getSelectedIndex returns -1 when nothing is selected, which stops the test with a
            // warning before the phone is written.
            tmpInt = jListReceivePhone.getSelectedIndex();
        }catch( Exception ee){
            tmpInt = -1;
        }
        if( tmpInt==-1)
        {
			String string2 = new mautil().magetResourceMsg("Dialog_UnSelect_RecvPhone");
			JOptionPane.showMessageDialog(this, string2, "Winpower", JOptionPane.WARNING_MESSAGE);
			return;
        }
		// The selected entry becomes the test phone and appears in the confirmation text between
		// two localized strings.
		string = jListReceivePhone.getSelectedValue().toString();
        new mautil().masetData(Manager2.osName, 275,-1,string,-1,Manager2.ViewBuffer);
		String tmpStr = new mautil().magetResourceMsg("DialogSMS_Test_1")+string;
		tmpStr = tmpStr + new mautil().magetResourceMsg("DialogSpecialUser_TestEMail_3");
		// Ask for confirmation before sending the test message
		int result = JOptionPane.showConfirmDialog(this,tmpStr,"Winpower",
				JOptionPane.OK_CANCEL_OPTION);
		if (result == JOptionPane.OK_OPTION)
		{
			tmpStr = new mautil().magetResourceMsg("DialogSMS_TestEnd");
			JOptionPane.showMessageDialog(this, tmpStr,"Winpower",
										JOptionPane.WARNING_MESSAGE);
			// Locally the test is started by writing 15 to 116; remote views call
			// masetRemoteSMSTest instead. Either way it runs only after the user picks OK and the
			// following modal message is closed.
			if( Manager2.ViewBuffer==0 )
				new mautil().masetData(Manager2.osName,116,
					15,"",-1, Manager2.ViewBuffer);
			else
				new masnmputil().masetRemoteSMSTest( );
		}
	}

	/**
	 * The checks run in order (digits only, then duplicate, then the cap of five), and each shows
	 * its own warning and returns, so a duplicate in a full list reports the duplicate. The cap
	 * only blocks adding, so a stored list with more than five entries stays as loaded.
	 */
	void jButtonAdd_actionPerformed(ActionEvent e)
	{
        String sTempList[] = {""};
        String tmpString = jTextFieldAddPhone.getText();

        if( !PhoneNumberValidate(tmpString) )
        {
			String string2 = new mautil().magetResourceMsg("Dialog_SMS_Warn_ReceivePhone");
			JOptionPane.showMessageDialog(this, string2, "Winpower", JOptionPane.WARNING_MESSAGE);
            return ;
        }
        for(int i = 0; i < CountReceive; i++ )
        {
            if( tmpString.equals(sReceivePhoneList[i]) )
            {
				String string2 = new mautil().magetResourceMsg("Dialog_SMS_Warn_PhoneExist");
				JOptionPane.showMessageDialog(this, string2, "Winpower", JOptionPane.WARNING_MESSAGE);
                return ;
            }
        }
        if( CountReceive >= 5 )         //Max num of SMS Phone is five
        {
			String string2 = new mautil().magetResourceMsg("Dialog_SMS_Warn_PhoneNumMax");
			JOptionPane.showMessageDialog(this, string2, "Winpower", JOptionPane.WARNING_MESSAGE);
            return ;
        }
        // The array grows by one through sTempList: {"123"} plus "456" becomes {"123","456"}, and
        // CountReceive goes from 1 to 2.
        CountReceive++;
        sTempList = new String[CountReceive];
        for( int i = 0; i < CountReceive-1; i++ )
        {
            sTempList[i] = sReceivePhoneList[i];
        }
        sTempList[CountReceive-1] = tmpString;
        sReceivePhoneList = new String[CountReceive];
        for( int i = 0; i < CountReceive; i++ )
        {
            sReceivePhoneList[i] = sTempList[i];
        }
		// Swapping the array sends no list event, so updateUI is used to make the list query the
		// model again.
		jListReceivePhone.updateUI();
    }

	void jButtonDelete_actionPerformed(ActionEvent e)
	{
		String sTempList[] = {""};

        int tmpInt = jListReceivePhone.getSelectedIndex();
        // A selection outside the array, including -1 for no selection, returns without any
        // change.
        if( tmpInt<0 || tmpInt>=sReceivePhoneList.length ) {	// nothing selected
        	return ;
        }
        if( CountReceive <= 0 )
            return ;
        CountReceive --;

        sTempList = new String[CountReceive];
        // Copies the entries before and after the selected index and skips that index: [a, b, c]
        // with b selected gives CountReceive 2 and [a, c]. The second loop's bound,
        // CountReceive+1, is the old length.
        for( int i = 0; i < tmpInt; i++ )
        {
            sTempList[i] = sReceivePhoneList[i];
        }
        for( int i = tmpInt + 1; i < CountReceive+1; i++ )
        {
            sTempList[i-1] = sReceivePhoneList[i];
        }
        sReceivePhoneList = new String[CountReceive];
        for( int i = 0; i < CountReceive; i++ )
        {
            sReceivePhoneList[i] = sTempList[i];
        }

		jListReceivePhone.updateUI();
    }

    /**
     * Accepts only a non-empty string of ASCII digits 0 to 9, so "12345" passes, while "+12 345",
     * "" or any dash fails.
     */
    boolean PhoneNumberValidate( String sPhoneNumber )
    {
        char tmpChar;
        int nLength = sPhoneNumber.length();
        if( nLength <= 0)
            return false;
        for(int i = 0; i<nLength; i++)
        {
            tmpChar = sPhoneNumber.charAt(i);
            if( tmpChar < '0' || tmpChar > '9' )
            {
                return false;
            }
        }
        return true;
    }

/************************************************************
 *                   Content of Power Module
 *
 *
 ************************************************************/
    String[] names1 = {"~","Event"};
    /**
     * Rows of the power-module event table: column 0 holds the Boolean checkbox state and column 1
     * the localized label. Row order is fixed by the 319 index mapping in the constructor and OK
     * (rows 0 to 3 map to 0, 2, 3 and 5, later rows to row+29), so inserting a row shifts every
     * later index.
     */
    Object[][] data1 = {
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EP_BatteryLow") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EP_UPSFail") )},
        {new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EP_OutputOverload") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EP_ACFail") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_EpoActive") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_ModuleUnLock") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_IPNLoss") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_LinePhaseErr") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_OverChg") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_BatReverse") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_FanLock") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_ChgFail") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_ErrorLocation") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_TurnOnAbnormal") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("Warning_RedundantLoss") )}
    };

/**********************************************************
 *                    Content of SMR
 *
 *
 **********************************************************/
    String[] namesSMR = {"~","Event"};
    /**
     * SMR event rows, each a checkbox followed by a label. Row i maps to SHistoryClass.indexSMR[i]
     * in both the constructor and OK, so these rows and that array must keep the same order and
     * length.
     */
    Object[][] dataSMR = {
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_LOW") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_EPROM_FAIL") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_CANBUS_OFF") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE") )},

		/**** Inverter ******/
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_FAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_OVERLOADING") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_LOST") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_FANFAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_EPROMFAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_INPUTABNORMAL") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_LOWVOLTOFF") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_BUSOVER") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_BUSUNDER") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_OUTPUTSHORT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_VOLTLOW") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_VOLTHIGH") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_EPO") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_INVERTER_SOFTFAIL") )},

		/*********** STS ********/
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_BYPASSNOUSE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_OUTPUTABNORMAL") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_LOST") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_RELAYOPEN") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_SR1SHORT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_SR2SHORT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_FAULTMODE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_FANFAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_EPROMFAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_INVERTERNOTUSE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_MAINSNOTUSE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_OUTPUTOVERLOAD") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_INVCAPABLIMIT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_INVERTERBYPASS") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_OVERTEMPERATURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_MBSABNORMAL") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_STS_CONTROLPOWERFAIL") )},

		/*********** Rectifier **************/
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERVOLT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_PROTECTION") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_FANFAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_ACFAULT") )},
    	{new Boolean(false),new StringBuffer( new mautil().magetResourceMsg("EVENT_RECTIFIER_LOST") )}
    };
	/**
	 * Wraps the model in a TableSorter, builds tableContent on it and replaces the header with a
	 * new zero-height JTableHeader. selectTableContent indexes data1 with the selected view row
	 * directly.
	 */
	public JScrollPane createTable1()
	{
		TableModel dataModel1 = new Dialog_SMSSettings2_contentTableModel(this);
		sorter =new TableSorter(dataModel1);
		tableContent = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(tableContent);
		tableContent.setBackground(getBackground());
        JTableHeader header = new JTableHeader();
        header.setSize(tableContent.getWidth(), 0);
        tableContent.setTableHeader(header);
		scrollpaneContent = new JScrollPane(tableContent);
		return scrollpaneContent;
	}
    /**
     * Toggles the selected row's checkbox by replacing its Boolean. No cell is editable, because
     * isCellEditable accepts only String columns, so clicking changes a row only through this
     * handler. The model fires no event, so repaint is what shows the new state.
     */
    void selectTableContent( )
    {
		int i1 = tableContent.getSelectedRow();
		if( i1<0 || i1>=data1.length  )		return;
		if( ((Boolean)data1[i1][0]).booleanValue() )
		    data1[i1][0] = new Boolean(false);
		else
		    data1[i1][0] = new Boolean(true);
		tableContent.sizeColumnsToFit(true);
		tableContent.repaint();
    }
	/**
	 * Each mouse release on the table, from any button, toggles the row that is selected at that
	 * moment exactly once.
	 */
	void tableContent_mouseReleased(MouseEvent e) {
	    selectTableContent();
	}
	/**
	 * Built the same way as createTable1, but for the SMR rows; selectTableSMR likewise uses the
	 * view row as a dataSMR index.
	 */
	public JScrollPane createTableSMR()
	{
		TableModel dataModelSMR = new Dialog_SMSSettings2_SMRTableModel(this);
		sorterSMR =new TableSorter(dataModelSMR);
		tableViewSMR = new JTable(sorterSMR);
		sorterSMR.addMouseListenerToHeaderInTable(tableViewSMR);
		tableViewSMR.setBackground(getBackground());
        JTableHeader header = new JTableHeader();
        header.setSize(tableViewSMR.getWidth(), 0);
        tableViewSMR.setTableHeader(header);
		scrollpaneSMR = new JScrollPane(tableViewSMR);
		return scrollpaneSMR;
	}
	void tableViewSMR_mouseReleased(MouseEvent e) {
	    selectTableSMR();
	}
	/**
	 * Same toggle as selectTableContent, applied to dataSMR.
	 */
	void selectTableSMR( )
	{
		int i1 = tableViewSMR.getSelectedRow();
		if( i1<0 || i1>=dataSMR.length  )		return;
		if( ((Boolean)dataSMR[i1][0]).booleanValue() )
		    dataSMR[i1][0] = new Boolean(false);
		else
		    dataSMR[i1][0] = new Boolean(true);
		tableViewSMR.sizeColumnsToFit(true);
		tableViewSMR.repaint();
	}
}

/**
 * Each adapter holds the dialog and forwards its button's action event to the matching handler;
 * the handlers are package-private, so the adapters must stay in this package.
 */
class Dialog_SMSSettings2_jButtonTest_actionAdapter implements ActionListener {
  Dialog_SMSSettings2 adaptee;

  Dialog_SMSSettings2_jButtonTest_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonTest_actionPerformed(e);
  }
}

class Dialog_SMSSettings2_jButtonOK_actionAdapter implements ActionListener {
  Dialog_SMSSettings2 adaptee;

  Dialog_SMSSettings2_jButtonOK_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

class Dialog_SMSSettings2_jButtonDelete_actionAdapter implements ActionListener {
  Dialog_SMSSettings2 adaptee;

  Dialog_SMSSettings2_jButtonDelete_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}

class Dialog_SMSSettings2_jButtonCancel_actionAdapter implements ActionListener {
  Dialog_SMSSettings2 adaptee;

  Dialog_SMSSettings2_jButtonCancel_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

class Dialog_SMSSettings2_jButtonAdvance_actionAdapter implements ActionListener {
  Dialog_SMSSettings2 adaptee;

  Dialog_SMSSettings2_jButtonAdvance_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdvance_actionPerformed(e);
  }
}

class Dialog_SMSSettings2_jButtonAdd_actionAdapter implements ActionListener {
  Dialog_SMSSettings2 adaptee;

  Dialog_SMSSettings2_jButtonAdd_actionAdapter(Dialog_SMSSettings2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}
