/*
 * Forwards every mouse release on the SMR table to the dialog, which toggles the selected row's
 * checkbox.
 */
package manager2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Dialog_SMSSettings2_tableViewSMR_mouseAdapter extends MouseAdapter {
    Dialog_SMSSettings2_tableViewSMR_mouseAdapter(Dialog_SMSSettings2 dialog) {
	this.dialog = dialog;
    }
    public void mouseReleased(MouseEvent e) {
        dialog.tableViewSMR_mouseReleased(e);
    }

    private final Dialog_SMSSettings2 dialog;
}
