import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of cells under fixed column names. plainColumns holds the indexes (Integer) of the columns
 * that TableScrollHelper draws and handles as plain text.
 */
final class ProgramTableModel extends AbstractTableModel {
  private String[] columns;
  private ArrayList rows = new ArrayList();
  ArrayList plainColumns = new ArrayList();

  ProgramTableModel(String[] columns) {
    this.columns = columns;
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columns.length;
  }

  public String getColumnName(int column) {
    return columns[column];
  }

  public Object getValueAt(int row, int column) {
    return ((Object[]) rows.get(row))[column];
  }

  void appendRow(Object[] row) {
    rows.add(row);
  }

  void removeRow(int row) {
    rows.remove(row);
    fireTableRowsDeleted(row, row);
  }
}
