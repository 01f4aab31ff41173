/*
 * List model that reads the dialog's current sReceivePhoneList on every call, so replacing that
 * array changes what the list shows.
 */
package manager2;

import javax.swing.AbstractListModel;

class Dialog_SMSSettings2_phoneListModel extends AbstractListModel {
    Dialog_SMSSettings2_phoneListModel(Dialog_SMSSettings2 dialog) {
	this.dialog = dialog;
    }
    public int getSize() { return dialog.sReceivePhoneList.length; }
    public Object getElementAt(int i) { return dialog.sReceivePhoneList[i]; }

    private final Dialog_SMSSettings2 dialog;
}
