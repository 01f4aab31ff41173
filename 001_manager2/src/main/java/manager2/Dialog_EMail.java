package manager2;

import java.awt.Dialog;

import javax.swing.JDialog;

/**
 * The e-mail settings, opened from Event action.
 */
public class Dialog_EMail extends JDialog {
  public Dialog_EMail(Dialog parent) {
    super(parent);
  }
}
