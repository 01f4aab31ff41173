/*
 * Exposes names1 and data1 as a table model that reads and writes the dialog's arrays directly.
 * getColumnClass reads row 0, so an empty data1 would throw, and because neither column is String
 * no cell is editable.
 */
package manager2;

import javax.swing.table.AbstractTableModel;

class Dialog_SMSSettings2_contentTableModel extends AbstractTableModel {
    Dialog_SMSSettings2_contentTableModel(Dialog_SMSSettings2 dialog) {
	this.dialog = dialog;
    }
    public int getColumnCount() {return dialog.names1.length;}
    public int getRowCount(){return dialog.data1.length;}
    public Object getValueAt(int row, int col){return dialog.data1[row][col];}
    public String getColumnName(int column){return dialog.names1[column];}
    public Class getColumnClass(int c){return getValueAt(0, c).getClass();}
    public boolean isCellEditable(int row, int col){return getColumnClass(col)==String.class;}
    public void setValueAt(Object aValue, int row, int column){dialog.data1[row][column] = aValue;}

    private final Dialog_SMSSettings2 dialog;
}
