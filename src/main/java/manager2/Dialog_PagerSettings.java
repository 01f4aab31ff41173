/*
 * Edits the pager alert settings and writes them back to the data server, in the same order as the
 * e-mail dialog. When Manager2.ViewBuffer is not 0, masnmputil.copy(SETTINGS, true) runs before
 * any field is read, and copy(SETTINGS, false) runs at the end of save; otherwise save ends in
 * maWriteCFG. check must succeed before save is called, because save parses the wait field with
 * Integer.parseInt directly; both OK and Send keep that order. Send saves and asks for a test page
 * without closing, while OK and Cancel close the dialog and leave Dialog_EventSetting1.updatePager
 * at 1 or 0.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The pager settings: the modem port (290), the dial-out prefix (291), the wait (292), direct or
 * dialled through the access number (293, 294), the pager number (295), the codes before and
 * after the message (296, 297), the code of four events (298) and the Pager flag (320) of the
 * UPS and SMR events.
 */
public class Dialog_PagerSettings extends JDialog {

  /**
   * Pairs passed unchanged to masnmputil.copy by the constructor and by save. Item 298 is an
   * array, and its entries are read and written by array index through CODES.
   */
  static final int[][] SETTINGS = {{290, -1}, {291, -1}, {292, -1}, {293, -1}, {294, -1},
                                   {295, -1}, {296, -1}, {297, -1}, {298, 5}, {320, 177}};
  /** The pager code (298 index) of each row of the event code table. */
  static final int[] CODES = {3, 1, 2, 4};

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelModemGroup = new JLabel();
  JLabel jLabelModemPort = new JLabel();
  JComboBox jComboBoxPort = new JComboBox();
  JLabel jLabelDialOut = new JLabel();
  JTextField jTextFieldDialOut = new JTextField();
  JLabel jLabelExterior = new JLabel();
  JLabel jLabelWait = new JLabel();
  JTextField jTextFieldWait = new JTextField();
  JLabel jLabelSecs = new JLabel();
  JRadioButton jRadioDirect = new JRadioButton();
  JRadioButton jRadioDialled = new JRadioButton();
  JLabel jLabelAccess = new JLabel();
  JTextField jTextFieldAccess = new JTextField();
  JLabel jLabelNumber = new JLabel();
  JTextField jTextFieldNumber = new JTextField();
  JLabel jLabelBefore = new JLabel();
  JTextField jTextFieldBefore = new JTextField();
  JLabel jLabelAfter = new JLabel();
  JTextField jTextFieldAfter = new JTextField();
  /**
   * Two columns, event name and code, with one row per CODES entry; only the code column can be
   * edited.
   */
  DefaultTableModel codes;
  JTable jTableCodes;
  JLabel jLabelEventList = new JLabel();
  JLabel jLabelEventListSMR = new JLabel();
  EventFlags flags;
  JButton jButtonSend = new JButton();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();

  public Dialog_PagerSettings(Frame parent) {
    super(parent);
    mautil mu = new mautil();
    // Runs before the fields are filled and before EventFlags is built on item 320, so all of them
    // read the copied values.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().copy(SETTINGS, true);
    flags = new EventFlags(320);
    int os = Manager2.osName;
    int view = Manager2.ViewBuffer;
    setTitle(mu.magetResourceMsg("Dialog_Pager_Title"));
    jLabelModemGroup.setText(mu.magetResourceMsg("Dialog_Pager_ModemGroup"));
    jLabelModemPort.setText(mu.magetResourceMsg("Dialog_Pager_ModemPort"));
    jLabelDialOut.setText(mu.magetResourceMsg("Dialog_Pager_DialOut"));
    jLabelExterior.setText(mu.magetResourceMsg("Dialog_Pager_Exterior"));
    jLabelWait.setText(mu.magetResourceMsg("Dialog_Pager_WaitBefore"));
    jLabelSecs.setText(mu.magetResourceMsg("DialogSecs"));
    jRadioDirect.setText(mu.magetResourceMsg("Dialog_Pager_Type1"));
    jRadioDialled.setText(mu.magetResourceMsg("Dialog_Pager_Type2"));
    jLabelAccess.setText(mu.magetResourceMsg("Dialog_Pager_Access"));
    jLabelNumber.setText(mu.magetResourceMsg("Dialog_Pager_Number"));
    jLabelBefore.setText(mu.magetResourceMsg("Dialog_Pager_Before"));
    jLabelAfter.setText(mu.magetResourceMsg("Dialog_Pager_After"));
    jLabelEventList.setText(mu.magetResourceMsg("Dialog_Pager_Content"));
    jLabelEventListSMR.setText(mu.magetResourceMsg("Dialog_SMS_ContentSMR"));
    jButtonSend.setText(mu.magetResourceMsg("Dialog_Pager_Send"));
    jButtonOK.setText(mu.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mu.magetResourceMsg("DialogCancel"));
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonSend.setEnabled(Manager2.administrator);

    // The port list is items 2208[0..n-1], where n comes from 2207; the count is read again on
    // each pass of the loop.
    for (int i = 0; i < mu.magetDataInt(os, 2207, -1, view); i++)
      jComboBoxPort.addItem(mu.magetDataString(os, 2208, i, view));
    // A non-editable combo box ignores a value that is not in its list. A stored port no longer
    // offered therefore leaves the first port selected, and save then writes that one.
    jComboBoxPort.setSelectedItem(mu.magetDataString(os, 290, -1, view));
    jTextFieldDialOut.setText(mu.magetDataString(os, 291, -1, view));
    // Shown as a number, so a wait that was never set reads "0".
    jTextFieldWait.setText("" + mu.magetDataInt(os, 292, -1, view));
    ButtonGroup type = new ButtonGroup();
    type.add(jRadioDirect);
    type.add(jRadioDialled);
    // Only 1 selects dialled; any other stored value shows direct, and save then stores 0.
    if (mu.magetDataInt(os, 293, -1, view) == 1)
      jRadioDialled.setSelected(true);
    else
      jRadioDirect.setSelected(true);
    jTextFieldAccess.setText(mu.magetDataString(os, 294, -1, view));
    jTextFieldNumber.setText(mu.magetDataString(os, 295, -1, view));
    jTextFieldBefore.setText(mu.magetDataString(os, 296, -1, view));
    jTextFieldAfter.setText(mu.magetDataString(os, 297, -1, view));
    codes = new DefaultTableModel(new String[] {mu.magetResourceMsg("Dialog_Pager_EventName"),
                                                mu.magetResourceMsg("Dialog_Pager_Code")}, 0) {
      public boolean isCellEditable(int row, int column) {
        return column == 1;
      }
    };
    // Row i shows the label Dialog_Pager_Event(i+1) and the 298 entry CODES[i], so the first row
    // edits entry 3 and the second row edits entry 1.
    for (int i = 0; i < CODES.length; i++)
      codes.addRow(new Object[] {mu.magetResourceMsg("Dialog_Pager_Event" + (i + 1)),
                                 mu.magetDataString(os, 298, CODES[i], view)});
    jTableCodes = new JTable(codes);
    jTableCodes.getColumnModel().getColumn(0).setPreferredWidth(380);
    jTableCodes.getColumnModel().getColumn(1).setPreferredWidth(120);

    jButtonSend.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonSend_actionPerformed(e);
      }
    });
    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonOK_actionPerformed(e);
      }
    });
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Cancel writes nothing; updatePager is set to 1 only after OK has saved.
        Dialog_EventSetting1.updatePager = 0;
        dispose();
      }
    });

    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(550);
    xYLayout1.setHeight(640);
    jPanel1.add(jLabelModemGroup, new XYConstraints(12, 8, 300, 20));
    jPanel1.add(jLabelModemPort, new XYConstraints(24, 32, 150, 22));
    jPanel1.add(jComboBoxPort, new XYConstraints(180, 32, 200, 22));
    jPanel1.add(jLabelDialOut, new XYConstraints(24, 60, 150, 22));
    jPanel1.add(jTextFieldDialOut, new XYConstraints(180, 60, 60, 22));
    jPanel1.add(jLabelExterior, new XYConstraints(250, 60, 250, 22));
    jPanel1.add(jLabelWait, new XYConstraints(24, 88, 150, 22));
    jPanel1.add(jTextFieldWait, new XYConstraints(180, 88, 60, 22));
    jPanel1.add(jLabelSecs, new XYConstraints(250, 88, 150, 22));
    jPanel1.add(jRadioDirect, new XYConstraints(24, 116, 240, 22));
    jPanel1.add(jRadioDialled, new XYConstraints(270, 116, 240, 22));
    jPanel1.add(jLabelAccess, new XYConstraints(24, 144, 150, 22));
    jPanel1.add(jTextFieldAccess, new XYConstraints(180, 144, 200, 22));
    jPanel1.add(jLabelNumber, new XYConstraints(24, 172, 150, 22));
    jPanel1.add(jTextFieldNumber, new XYConstraints(180, 172, 200, 22));
    jPanel1.add(jLabelBefore, new XYConstraints(24, 200, 150, 22));
    jPanel1.add(jTextFieldBefore, new XYConstraints(180, 200, 100, 22));
    jPanel1.add(jLabelAfter, new XYConstraints(290, 200, 100, 22));
    jPanel1.add(jTextFieldAfter, new XYConstraints(400, 200, 100, 22));
    jPanel1.add(new JScrollPane(jTableCodes), new XYConstraints(24, 232, 500, 110));
    jPanel1.add(jLabelEventList, new XYConstraints(10, 350, 250, 24));
    jPanel1.add(jLabelEventListSMR, new XYConstraints(280, 350, 250, 24));
    jPanel1.add(new JScrollPane(flags.upsTable), new XYConstraints(10, 374, 250, 220));
    jPanel1.add(new JScrollPane(flags.smrTable), new XYConstraints(280, 374, 250, 220));
    jPanel1.add(jButtonSend, new XYConstraints(95, 606, 105, 24));
    jPanel1.add(jButtonOK, new XYConstraints(220, 606, 105, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(345, 606, 105, 24));
    getContentPane().add(jPanel1, null);
    pack();
    setResizable(false);
  }

  /** Dialled numbers and codes hold only 0..9, # and *; the pager number is needed. */
  static boolean DialValidate(String text, boolean needed) {
    // Empty text passes unless it is needed, so blank optional fields such as the prefix are
    // allowed.
    if (needed && text.length() == 0)
      return false;
    // Worked cases: "9#" passes, "9-1" fails at the dash, and "" fails only when needed is true.
    for (int i = 0; i < text.length(); i++)
      if ("0123456789#*".indexOf(text.charAt(i)) == -1)
        return false;
    return true;
  }

  /** Checks the input, with the code's warnings; true when it can be saved. */
  boolean check() {
    // A code still being typed is held only in the cell editor; stopping the edit commits it to
    // the model, so getValueAt below sees it.
    if (jTableCodes.isEditing())
      jTableCodes.getCellEditor().stopCellEditing();
    // The access number is needed only when dialled is chosen, and the pager number always; one
    // warning, Dialog_Pager_Warn1, covers every field.
    boolean valid = DialValidate(jTextFieldDialOut.getText().trim(), false)
      && DialValidate(jTextFieldAccess.getText().trim(), jRadioDialled.isSelected())
      && DialValidate(jTextFieldNumber.getText().trim(), true)
      && DialValidate(jTextFieldBefore.getText().trim(), false)
      && DialValidate(jTextFieldAfter.getText().trim(), false);
    // &= keeps a false from the fields or from any earlier row.
    for (int i = 0; i < CODES.length; i++)
      valid &= DialValidate(String.valueOf(codes.getValueAt(i, 1)).trim(), false);
    if (!valid) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("Dialog_Pager_Warn1"),
                                    "Winpower", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // A non-number becomes -1, so it gets the same range warning as a value outside 0..120: "abc"
    // and "121" are refused, while "0" and "120" pass.
    int wait;
    try {
      wait = Integer.parseInt(jTextFieldWait.getText().trim());
    } catch (NumberFormatException e) {
      wait = -1;
    }
    if (wait < 0 || wait > 120) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("Dialog_Pager_Warn2"),
                                    "Winpower", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  /** Writes the settings into the view buffer, then into the agent or the settings file. */
  void save() {
    mautil mu = new mautil();
    int os = Manager2.osName;
    int view = Manager2.ViewBuffer;
    // This is null when the port list is empty, and it is then stored as "".
    Object port = jComboBoxPort.getSelectedItem();
    mu.masetData(os, 290, -1, port == null ? "" : port.toString(), -1, view);
    mu.masetData(os, 291, -1, jTextFieldDialOut.getText().trim(), -1, view);
    // Parsed without a guard; check, which both callers run first, has already limited the text to
    // a number in 0..120.
    mu.masetData(os, 292, Integer.parseInt(jTextFieldWait.getText().trim()), "", -1, view);
    mu.masetData(os, 293, jRadioDialled.isSelected() ? 1 : 0, "", -1, view);
    mu.masetData(os, 294, -1, jTextFieldAccess.getText().trim(), -1, view);
    mu.masetData(os, 295, -1, jTextFieldNumber.getText().trim(), -1, view);
    mu.masetData(os, 296, -1, jTextFieldBefore.getText().trim(), -1, view);
    mu.masetData(os, 297, -1, jTextFieldAfter.getText().trim(), -1, view);
    for (int i = 0; i < CODES.length; i++)
      mu.masetData(os, 298, -1, String.valueOf(codes.getValueAt(i, 1)).trim(), CODES[i], view);
    // Written before the copy below, whose SETTINGS include item 320.
    flags.save();
    if (view != 0)
      new masnmputil().copy(SETTINGS, false);
    else
      mu.maWriteCFG(os);
  }

  /** Saves, then asks the monitor for a test page (116 = 17). */
  void jButtonSend_actionPerformed(ActionEvent e) {
    if (!check())
      return;
    save();
    // Written after save, so the monitor acts on the settings just stored; the dialog stays open.
    new mautil().masetData(Manager2.osName, 116, 17, "", -1, Manager2.ViewBuffer);
    // Only item 116 is copied out here, because save has already copied the rest.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().copy(new int[][] {{116, -1}}, false);
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    if (!check())
      return;
    save();
    // Set after save. When check fails, it is not set and the dialog stays open so the input can
    // be corrected.
    Dialog_EventSetting1.updatePager = 1;
    dispose();
  }
}
