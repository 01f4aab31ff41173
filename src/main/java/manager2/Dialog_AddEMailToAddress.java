package manager2;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Asks for a recipient address. OK leaves a valid address in Dialog_EMail.sNewAddress; Cancel
 * leaves it "".
 */
public class Dialog_AddEMailToAddress extends Dialog_AddBroadcastUser {

  public Dialog_AddEMailToAddress(Frame parent) {
    super(parent);
    Dialog_EMail.sNewAddress = "";
    setTitle(new mautil().magetResourceMsg("Dialog_AddEMailToAddress"));
    jLabelComputer.setText(new mautil().magetResourceMsg("Dialog_EMailTo"));
  }

  /** An invalid address is refused. */
  void jButtonOK_actionPerformed(ActionEvent e) {
    String address = jTextFieldComputer.getText().trim();
    if (!Dialog_EMail.EMailValidate(address)) {
      JOptionPane.showMessageDialog(this, new mautil().magetResourceMsg("DialogSpecialUser_EMailError"),
                                    "Winpower", JOptionPane.ERROR_MESSAGE);
      return;
    }
    Dialog_EMail.sNewAddress = address;
    dispose();
  }
}
