/*
 * Exposes the dialog's namesSMR and dataSMR arrays as a table model, reading and writing them
 * directly. Column classes come from row 0 (Boolean and StringBuffer), so no cell is editable.
 */
package manager2;

import javax.swing.table.AbstractTableModel;

class Dialog_SMSSettings2_SMRTableModel extends AbstractTableModel {
    Dialog_SMSSettings2_SMRTableModel(Dialog_SMSSettings2 dialog) {
	this.dialog = dialog;
    }
    public int getColumnCount() {return dialog.namesSMR.length;}
    public int getRowCount(){return dialog.dataSMR.length;}
    public Object getValueAt(int row, int col){return dialog.dataSMR[row][col];}
    public String getColumnName(int column){return dialog.namesSMR[column];}
    public Class getColumnClass(int c){return getValueAt(0, c).getClass();}
    public boolean isCellEditable(int row, int col){return getColumnClass(col)==String.class;}
    public void setValueAt(Object aValue, int row, int column){dialog.dataSMR[row][column] = aValue;}

    private final Dialog_SMSSettings2 dialog;
}
