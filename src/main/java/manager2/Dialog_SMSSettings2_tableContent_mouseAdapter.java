/*
 * Forwards every mouse release on the power-module table to the dialog, which toggles the selected
 * row.
 */
package manager2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Dialog_SMSSettings2_tableContent_mouseAdapter extends MouseAdapter {
    Dialog_SMSSettings2_tableContent_mouseAdapter(Dialog_SMSSettings2 dialog) {
	this.dialog = dialog;
    }
    public void mouseReleased(MouseEvent e) {
        dialog.tableContent_mouseReleased(e);
    }

    private final Dialog_SMSSettings2 dialog;
}
