/*
 * Handles the clicks that TableScrollHelper forwards from the Snapshots table. The event source is
 * the clicked ProgramObject, and its name picks the action.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Run loads the snapshot of the clicked row and returns to the emulator; Delete removes the row.
 */
final class SnapshotTableListener implements ActionListener {
  private final SettingsPanel settingsPanel;
  private final CoCoApplet applet;

  SnapshotTableListener(SettingsPanel settingsPanel, CoCoApplet applet) {
    this.settingsPanel = settingsPanel;
    this.applet = applet;
  }

  public final void actionPerformed(ActionEvent event) {
    ProgramObject cell = (ProgramObject) event.getSource();
    // Any cell not named "Run" is treated as Delete.
    if (cell.name.equals("Run")) {
      applet.emulator.loadSnapshot(cell.image);
      SettingsPanel.returnToEmulator(settingsPanel);
      return;
    }
    ProgramTableModel table = SettingsPanel.getSnapshotTable(settingsPanel);
    for (int row = 0; row < table.getRowCount(); ++row) {
      // Compares by identity against column 1, where the Delete cell sits. This finds the right
      // row even after earlier deletions have shifted the rows up.
      if (table.getValueAt(row, 1) == cell) {
        table.removeRow(row);
        return;
      }
    }
  }
}
