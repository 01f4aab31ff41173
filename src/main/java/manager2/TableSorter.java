package manager2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows a TableModel's rows in the model's order until a column header is clicked; the rows are
 * then ordered by the text of that column, ascending (with Shift, descending).
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    TableModel model;
    /** The model row shown at each row of this model. */
    int[] indexes = new int[0];

    public TableSorter(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
        reallocateIndexes();
    }

    void reallocateIndexes() {
        indexes = new int[model.getRowCount()];
        for (int i = 0; i < indexes.length; i++)
            indexes[i] = i;
    }

    public void tableChanged(TableModelEvent e) {
        reallocateIndexes();
        fireTableChanged(e);
    }

    public void sortByColumn(int column, boolean ascending) {
        // insertion sort: stable, and the lists are short
        for (int i = 1; i < indexes.length; i++) {
            int row = indexes[i];
            int j = i;
            while (j > 0 && compare(indexes[j - 1], row, column) * (ascending ? 1 : -1) > 0) {
                indexes[j] = indexes[j - 1];
                j--;
            }
            indexes[j] = row;
        }
        fireTableDataChanged();
    }

    int compare(int row1, int row2, int column) {
        return String.valueOf(model.getValueAt(row1, column))
            .compareTo(String.valueOf(model.getValueAt(row2, column)));
    }

    /** A click on a column header of table sorts by that column. */
    public void addMouseListenerToHeaderInTable(final JTable table) {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = table.convertColumnIndexToModel(
                    table.getColumnModel().getColumnIndexAtX(e.getX()));
                if (e.getClickCount() == 1 && column != -1)
                    sortByColumn(column, !e.isShiftDown());
            }
        });
    }

    public int getRowCount() {
        return indexes.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(indexes[row], column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(indexes[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, indexes[row], column);
    }
}
