import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Makes the JTable for one model. Outside the model's plainColumns, a ProgramObject is drawn as a
 * link and a click on it sends the listener an ActionEvent whose source is the ProgramObject and
 * whose command is its file name. A description cell, the pair {description, addresses or null},
 * shows its description, as a link when it has addresses, and a click asks the browser to show
 * each of them.
 */
final class TableScrollHelper extends MouseAdapter {
  private final ProgramTableModel model;
  private final ActionListener listener;
  private final CoCoApplet applet;
  private final JTable table;

  TableScrollHelper(ProgramTableModel model, ActionListener listener, CoCoApplet applet) {
    this.model = model;
    this.listener = listener;
    this.applet = applet;
    table = new JTable(model);
    table.setDefaultRenderer(Object.class, new LinkRenderer());
    table.addMouseListener(this);
  }

  final void setColumnWidths(int[] widths) {
    for (int i = 0; i < widths.length; ++i) {
      table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
    }
  }

  final JScrollPane createScrollPane(int top, int sides, int bottom) {
    JScrollPane pane = new JScrollPane(table);
    pane.setBorder(BorderFactory.createEmptyBorder(top, sides, bottom, sides));
    return pane;
  }

  /**
   * The cell at row and view column, or null when that column is plain.
   */
  private Object cell(int row, int column) {
    column = table.convertColumnIndexToModel(column);
    return model.plainColumns.contains(new Integer(column)) ? null : model.getValueAt(row, column);
  }

  public final void mouseClicked(MouseEvent event) {
    int row = table.rowAtPoint(event.getPoint());
    int column = table.columnAtPoint(event.getPoint());
    if (row < 0 || column < 0) {
      return;
    }
    Object value = cell(row, column);
    if (value instanceof ProgramObject) {
      ProgramObject program = (ProgramObject) value;
      listener.actionPerformed(new ActionEvent(program, ActionEvent.ACTION_PERFORMED, String.valueOf(program.image)));
    } else if (value instanceof Object[] && ((Object[]) value)[1] != null) {
      ArrayList urls = (ArrayList) ((Object[]) value)[1];
      for (int i = 0; i < urls.size(); ++i) {
        try {
          applet.getAppletContext().showDocument(new URL((String) urls.get(i)), "_blank");
        } catch (MalformedURLException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Draws links in blue and underlined.
   */
  private final class LinkRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
      Object cell = cell(row, column);
      boolean link = cell instanceof ProgramObject;
      if (cell instanceof Object[]) {
        link = ((Object[]) cell)[1] != null;
        value = ((Object[]) cell)[0];
      }
      // Set before the superclass call, which takes it as the colour of unselected cells.
      setForeground(link ? Color.BLUE : null);
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (link) {
        setFont(getFont().deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
      }
      return this;
    }
  }
}
