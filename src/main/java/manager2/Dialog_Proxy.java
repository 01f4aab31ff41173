/*
 * Shows the proxy settings held in the view buffer as a form and, on OK, writes the edited values
 * back and saves the configuration. The constructor labels every control from the resource
 * messages, fills them from the buffer, wires the two buttons and places everything at fixed pixel
 * positions. OK reads the form back, turns the port text into a number and stores all six values
 * before writing the configuration. Cancel only closes the dialog, so nothing typed is kept.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The proxy server settings, saved on OK: 280 use a proxy, 281 server, 282 port, 283 needs
 * authentication, 284 user name, 285 realm.
 */
public class Dialog_Proxy extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JCheckBox jCheckBoxUse = new JCheckBox();
  JLabel jLabelServer = new JLabel();
  JTextField jTextFieldServer = new JTextField();
  JLabel jLabelPort = new JLabel();
  JTextField jTextFieldPort = new JTextField();
  JCheckBox jCheckBoxAuth = new JCheckBox();
  JLabel jLabelUser = new JLabel();
  JTextField jTextFieldUser = new JTextField();
  JLabel jLabelRealm = new JLabel();
  JTextField jTextFieldRealm = new JTextField();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();

  public Dialog_Proxy(Frame parent) {
    super(parent);
    mautil mu = new mautil();
    setTitle(mu.magetResourceMsg("Dialog_Proxy_Title"));
    jCheckBoxUse.setText(mu.magetResourceMsg("Dialog_Proxy_Use"));
    jLabelServer.setText(mu.magetResourceMsg("Dialog_Proxy_Group"));
    jLabelPort.setText(mu.magetResourceMsg("Dialog_Proxy_Port"));
    jCheckBoxAuth.setText(mu.magetResourceMsg("Dialog_Proxy_Auth"));
    jLabelUser.setText(mu.magetResourceMsg("Dialog_Proxy_User"));
    jLabelRealm.setText(mu.magetResourceMsg("Dialog_Proxy_Realm"));
    jButtonOK.setText(mu.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mu.magetResourceMsg("DialogCancel"));
    // Manager2.main sets administrator only when ViewBuffer is 0, so the values of a remote
    // agent's buffer can be viewed but not saved; Cancel still works.
    jButtonOK.setEnabled(Manager2.administrator);

    // The box is ticked only when the stored value is exactly 1; any other value leaves it
    // unticked.
    jCheckBoxUse.setSelected(mu.magetDataInt(Manager2.osName, 280, -1, Manager2.ViewBuffer) == 1);
    jTextFieldServer.setText(mu.magetDataString(Manager2.osName, 281, -1, Manager2.ViewBuffer));
    // The stored int is shown as text, so a port of 8080 appears as "8080".
    jTextFieldPort.setText("" + mu.magetDataInt(Manager2.osName, 282, -1, Manager2.ViewBuffer));
    jCheckBoxAuth.setSelected(mu.magetDataInt(Manager2.osName, 283, -1, Manager2.ViewBuffer) == 1);
    jTextFieldUser.setText(mu.magetDataString(Manager2.osName, 284, -1, Manager2.ViewBuffer));
    jTextFieldRealm.setText(mu.magetDataString(Manager2.osName, 285, -1, Manager2.ViewBuffer));

    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonOK_actionPerformed(e);
      }
    });
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    // XYLayout places each control at absolute x, y, width and height inside a 300 by 230 panel,
    // so moving one row means shifting every row below it.
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(230);
    jPanel1.add(jCheckBoxUse, new XYConstraints(12, 10, 276, 22));
    jPanel1.add(jLabelServer, new XYConstraints(12, 40, 100, 22));
    jPanel1.add(jTextFieldServer, new XYConstraints(120, 40, 168, 22));
    jPanel1.add(jLabelPort, new XYConstraints(12, 68, 100, 22));
    jPanel1.add(jTextFieldPort, new XYConstraints(120, 68, 80, 22));
    jPanel1.add(jCheckBoxAuth, new XYConstraints(12, 100, 276, 22));
    jPanel1.add(jLabelUser, new XYConstraints(12, 130, 100, 22));
    jPanel1.add(jTextFieldUser, new XYConstraints(120, 130, 168, 22));
    jPanel1.add(jLabelRealm, new XYConstraints(12, 158, 100, 22));
    jPanel1.add(jTextFieldRealm, new XYConstraints(120, 158, 168, 22));
    jPanel1.add(jButtonOK, new XYConstraints(50, 196, 95, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(155, 196, 95, 24));
    getContentPane().add(jPanel1, null);
    // pack sizes the dialog around the panel's fixed layout size, and the dialog is then made
    // non-resizable so the absolute positions stay valid.
    pack();
    setResizable(false);
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    mautil mu = new mautil();
    int port;
    try {
      // The text is trimmed so " 8080 " still parses; empty or non-numeric text such as "abc"
      // throws and is stored as port 0.
      port = Integer.parseInt(jTextFieldPort.getText().trim());
    } catch (NumberFormatException nfe) {
      port = 0;
    }
    // Numeric items pass their value with an empty string and text items pass -1 with their
    // string, using index -1 as the reads in the constructor do.
    mu.masetData(Manager2.osName, 280, jCheckBoxUse.isSelected() ? 1 : 0, "", -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 281, -1, jTextFieldServer.getText().trim(), -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 282, port, "", -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 283, jCheckBoxAuth.isSelected() ? 1 : 0, "", -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 284, -1, jTextFieldUser.getText().trim(), -1, Manager2.ViewBuffer);
    mu.masetData(Manager2.osName, 285, -1, jTextFieldRealm.getText().trim(), -1, Manager2.ViewBuffer);
    // The configuration is written only after all six values are set, so it carries the whole
    // form.
    mu.maWriteCFG(Manager2.osName);
    dispose();
  }
}
