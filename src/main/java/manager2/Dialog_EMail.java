/*
 * Edits the e-mail alert settings held by the data server and writes them back to the buffer being
 * viewed. When Manager2.ViewBuffer is not 0, the constructor calls masnmputil.copy(SETTINGS, true)
 * before reading anything, and save calls copy(SETTINGS, false) after writing; with buffer 0, save
 * ends in maWriteCFG instead. Recipients live only in the list model until save joins them into
 * item 288. OK leaves Dialog_EventSetting1.updateEMail at 1 and Cancel leaves it at 0.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The e-mail settings, opened from Event action: the SMTP server (286) and user (287), up to 20
 * recipients (288, "a,b,") and the E-mail flag (316) of the UPS and SMR events.
 */
public class Dialog_EMail extends JDialog {

  /**
   * Each row is an item number and a second number that are passed unchanged to masnmputil.copy;
   * the constructor and save use this same table, so an item added here is both fetched and sent
   * back.
   */
  static final int[][] SETTINGS = {{286, -1}, {287, -1}, {288, -1}, {316, 177}};

  /** The address that Dialog_AddEMailToAddress gives, "" when none. */
  static String sNewAddress = "";

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelSMTP = new JLabel();
  JLabel jLabelServer = new JLabel();
  JTextField jTextFieldServer = new JTextField();
  JLabel jLabelUser = new JLabel();
  JTextField jTextFieldUser = new JTextField();
  JLabel jLabelTo = new JLabel();
  DefaultListModel addresses = new DefaultListModel();
  JList jListTo = new JList(addresses);
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JButton jButtonTest = new JButton();
  JLabel jLabelEventList = new JLabel();
  JLabel jLabelEventListSMR = new JLabel();
  EventFlags flags;
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();

  public Dialog_EMail(Dialog parent) {
    super(parent);
    mautil mu = new mautil();
    // This must run before any read below, so the fields and EventFlags see what the copy puts
    // into the view buffer.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().copy(SETTINGS, true);
    flags = new EventFlags(316);
    setTitle(mu.magetResourceMsg("DialogEMailSettings"));
    jLabelSMTP.setText(mu.magetResourceMsg("Dialog_SMTPSetting"));
    jLabelServer.setText(mu.magetResourceMsg("DialogSMTPServer"));
    jLabelUser.setText(mu.magetResourceMsg("DialogMailTo"));
    jLabelTo.setText(mu.magetResourceMsg("Dialog_EMailTo"));
    jButtonAdd.setText(mu.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonDelete.setText(mu.magetResourceMsg("DialogSpecialUser_Delete"));
    jButtonTest.setText(mu.magetResourceMsg("ButtonTest"));
    jLabelEventList.setText(mu.magetResourceMsg("Dialog_SMS_Content"));
    jLabelEventListSMR.setText(mu.magetResourceMsg("Dialog_SMS_ContentSMR"));
    jButtonOK.setText(mu.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mu.magetResourceMsg("DialogCancel"));
    // Without administrator rights, OK and Test stay disabled, so edits can be made in the dialog
    // but never saved from it.
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonTest.setEnabled(Manager2.administrator);

    jTextFieldServer.setText(mu.magetDataString(Manager2.osName, 286, -1, Manager2.ViewBuffer));
    jTextFieldUser.setText(mu.magetDataString(Manager2.osName, 287, -1, Manager2.ViewBuffer));
    // Item 288 is "a,b,", and split drops the trailing empty piece; the length check skips any
    // other empty piece, so a stored "" gives [""] and leaves the list empty.
    String[] to = mu.magetDataString(Manager2.osName, 288, -1, Manager2.ViewBuffer).split(",");
    for (int i = 0; i < to.length; i++)
      if (to[i].length() > 0)
        addresses.addElement(to[i]);
    jListTo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    jButtonAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAdd_actionPerformed(e);
      }
    });
    jButtonDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (jListTo.getSelectedIndex() >= 0)
          addresses.remove(jListTo.getSelectedIndex());
      }
    });
    jButtonTest.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonTest_actionPerformed(e);
      }
    });
    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonOK_actionPerformed(e);
      }
    });
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Cancel saves nothing; only OK sets updateEMail to 1.
        Dialog_EventSetting1.updateEMail = 0;
        dispose();
      }
    });

    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(550);
    xYLayout1.setHeight(560);
    jPanel1.add(jLabelSMTP, new XYConstraints(12, 8, 300, 20));
    jPanel1.add(jLabelServer, new XYConstraints(24, 32, 150, 22));
    jPanel1.add(jTextFieldServer, new XYConstraints(180, 32, 250, 22));
    jPanel1.add(jLabelUser, new XYConstraints(24, 60, 150, 22));
    jPanel1.add(jTextFieldUser, new XYConstraints(180, 60, 250, 22));
    jPanel1.add(jLabelTo, new XYConstraints(12, 92, 400, 20));
    jPanel1.add(new JScrollPane(jListTo), new XYConstraints(24, 116, 300, 110));
    jPanel1.add(jButtonAdd, new XYConstraints(340, 116, 130, 24));
    jPanel1.add(jButtonDelete, new XYConstraints(340, 148, 130, 24));
    jPanel1.add(jButtonTest, new XYConstraints(340, 180, 130, 24));
    jPanel1.add(jLabelEventList, new XYConstraints(10, 236, 250, 24));
    jPanel1.add(jLabelEventListSMR, new XYConstraints(280, 236, 250, 24));
    jPanel1.add(new JScrollPane(flags.upsTable), new XYConstraints(10, 260, 250, 250));
    jPanel1.add(new JScrollPane(flags.smrTable), new XYConstraints(280, 260, 250, 250));
    jPanel1.add(jButtonOK, new XYConstraints(160, 524, 105, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(285, 524, 105, 24));
    getContentPane().add(jPanel1, null);
    pack();
    setResizable(false);
  }

  /** An address is name@domain, the domain with a dot, without spaces or commas. */
  static boolean EMailValidate(String address) {
    int at = address.indexOf('@');
    return at > 0 && at == address.lastIndexOf('@') && address.indexOf('.', at) > at + 1
      && !address.endsWith(".") && address.indexOf(' ') == -1 && address.indexOf(',') == -1;
  }

  void message(String key) {
    JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg(key), "Winpower",
                                  JOptionPane.WARNING_MESSAGE);
  }

  /** The address comes from Dialog_AddEMailToAddress; at most 20, each once. */
  void jButtonAdd_actionPerformed(ActionEvent e) {
    // The limit is checked before the add dialog opens, so a full list never asks for an address.
    if (addresses.size() >= 20) {
      message("Dialog_EMail_NumMax");
      return;
    }
    Dialog_AddEMailToAddress dlg = new Dialog_AddEMailToAddress(Manager2.f);
    dlg.setLocationRelativeTo(this);
    // Modal, so show blocks until that dialog is disposed, and sNewAddress below already holds its
    // answer; that dialog's constructor reset the field to "", which means Cancel.
    dlg.setModal(true);
    dlg.show();
    if (sNewAddress.equals(""))
      return;
    // contains compares with equals, so the same address in another letter case is accepted as
    // new.
    if (addresses.contains(sNewAddress)) {
      message("Dialog_EMailExist");
      return;
    }
    addresses.addElement(sNewAddress);
  }

  /** Asks the monitor for a test mail to the chosen address (289, then 116 = 16). */
  void jButtonTest_actionPerformed(ActionEvent e) {
    String address = (String) jListTo.getSelectedValue();
    // Test needs a selected recipient and does nothing otherwise.
    if (address == null)
      return;
    mautil mu = new mautil();
    if (JOptionPane.showConfirmDialog(this, mu.magetResourceMsg("DialogSpecialUser_TestEMail_1") + address
          + mu.magetResourceMsg("DialogSpecialUser_TestEMail_3"), "Winpower",
          JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
      return;
    // Saving first means the test mail uses the server, user and recipients now shown, not the
    // last stored ones.
    save();
    mu.masetData(Manager2.osName, 289, -1, address, -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 116, 16, "", -1, Manager2.ViewBuffer);
    // Only the two items just written are copied out here; save has already copied the full
    // SETTINGS list.
    if (Manager2.ViewBuffer != 0)
      new masnmputil().copy(new int[][] {{289, -1}, {116, -1}}, false);
    message("DialogSpecialUser_TestEMailEnd");
  }

  /** Writes the settings into the view buffer, then into the agent or the settings file. */
  void save() {
    mautil mu = new mautil();
    String to = "";
    for (int i = 0; i < addresses.size(); i++)
      to += addresses.get(i) + ",";
    mu.masetData(Manager2.osName, 286, -1, jTextFieldServer.getText().trim(), -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 287, -1, jTextFieldUser.getText().trim(), -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 288, -1, to, -1, Manager2.ViewBuffer);
    // The flags are written into the view buffer before the copy below, whose SETTINGS include
    // item 316.
    flags.save();
    if (Manager2.ViewBuffer != 0)
      new masnmputil().copy(SETTINGS, false);
    else
      mu.maWriteCFG(Manager2.osName);
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    save();
    // Set only after save returns; Cancel leaves it at 0.
    Dialog_EventSetting1.updateEMail = 1;
    dispose();
  }
}
