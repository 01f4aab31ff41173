package manager2;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The pager settings, opened from Event action.
 */
public class Dialog_PagerSettings extends JDialog {
  public Dialog_PagerSettings(Frame parent) {
    super(parent);
  }
}
