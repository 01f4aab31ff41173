/*
 * Collects one computer name and hands it back through the static Dialog_Broadcast.sNewComputer
 * instead of a return value. The constructor resets that field to "", so a caller that shows the
 * dialog modally can read the field after show returns and take "" as Cancel. OK goes through
 * jButtonOK_actionPerformed, which a subclass such as Dialog_AddEMailToAddress overrides to check
 * and store a different field.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the name of a computer to broadcast to. OK leaves the name in
 * Dialog_Broadcast.sNewComputer; Cancel leaves it "".
 */
public class Dialog_AddBroadcastUser extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelComputer = new JLabel();
  JTextField jTextFieldComputer = new JTextField();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();

  public Dialog_AddBroadcastUser(Frame parent) {
    super(parent);
    // Reset first, so a name left by an earlier dialog is never read as this dialog's answer.
    Dialog_Broadcast.sNewComputer = "";
    setTitle(new mautil().magetResourceMsg("Dialog_AddBroadcastUser"));
    jLabelComputer.setText(new mautil().magetResourceMsg("Dialog_ComputerName"));
    jButtonOK.setText(new mautil().magetResourceMsg("DialogOK"));
    jButtonCancel.setText(new mautil().magetResourceMsg("DialogCancel"));
    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Routed through an overridable method, so subclasses keep this listener but change what
        // OK checks and stores.
        jButtonOK_actionPerformed(e);
      }
    });
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(110);
    jPanel1.add(jLabelComputer, new XYConstraints(12, 12, 276, 22));
    jPanel1.add(jTextFieldComputer, new XYConstraints(12, 38, 276, 22));
    jPanel1.add(jButtonOK, new XYConstraints(50, 76, 95, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(155, 76, 95, 24));
    getContentPane().add(jPanel1, null);
    pack();
    setResizable(false);
  }

  /** An empty name is refused. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // Trimmed, so a name of only spaces counts as empty and is refused; the dialog then stays
    // open.
    String name = jTextFieldComputer.getText().trim();
    if (name.equals("")) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogSpecialUser_ComputerEmpty"),
                                    "Winpower", JOptionPane.ERROR_MESSAGE);
      return;
    }
    Dialog_Broadcast.sNewComputer = name;
    dispose();
  }
}
