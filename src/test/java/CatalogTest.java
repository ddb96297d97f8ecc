/*
 * Checks both outcomes of loading the catalog. A good catalog fills the tables and is dropped. A
 * missing catalog shows an error dialog, and the emulator runs and is shown in either case.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

public class CatalogTest extends AppletTestCase {
  @Test
  public void catalogFillsTheTablesAndStartsTheEmulator() throws Exception {
    loadCatalog(CATALOG);
    ProgramTableModel cassettes = SettingsPanel.getProgramTable(panel);
    assertEquals(2, cassettes.getRowCount());
    assertEquals("Maze", cassettes.getValueAt(0, 0).toString());
    assertEquals("maze.cas", ((ProgramObject) cassettes.getValueAt(0, 0)).image);
    // A type of 1 is expected to show as "EXT BASIC".
    assertEquals("EXT BASIC", cassettes.getValueAt(0, 1));
    Object[] description = (Object[]) cassettes.getValueAt(0, 2);
    assertEquals("Maze game", description[0]);
    assertEquals(Arrays.asList(new String[] { "http://localhost/a", "http://localhost/b" }), description[1]);
    // A program with no type gets an empty type cell, and one with no url links gets null for its
    // addresses.
    assertEquals("", cassettes.getValueAt(1, 1));
    assertNull(((Object[]) cassettes.getValueAt(1, 2))[1]);
    assertEquals("demo.bin", ((ProgramObject) SettingsPanel.getBinTable(panel).getValueAt(0, 0)).image);
    assertEquals("Binary", ((Object[]) SettingsPanel.getBinTable(panel).getValueAt(0, 1))[0]);
    assertEquals("utils.dsk", ((ProgramObject) SettingsPanel.getDiskTable(panel).getValueAt(0, 0)).image);
    // Once the tables are filled, the parsed catalog is no longer held.
    assertNull(SettingsPanel.getCatalog(panel));
    assertTrue(emulator.active);
    assertTrue(showsEmulator());
  }

  @Test
  public void missingCatalogShowsAnErrorAndTheEmulatorStillStarts() throws Exception {
    // The error dialog is modal and would block loadCatalog's wait on the event thread. So the
    // closer starts first, to dispose of the dialog from another thread.
    DialogCloser closer = new DialogCloser();
    closer.start();
    loadCatalog(null);
    // Waiting here makes sure message has been recorded before it is checked.
    closer.join();
    assertEquals("The program catalog could not be loaded.", closer.message);
    assertEquals(0, SettingsPanel.getProgramTable(panel).getRowCount());
    assertTrue(emulator.active);
    assertTrue(showsEmulator());
  }

  /**
   * Closes the first dialog that shows within ten seconds, keeping its message.
   */
  static final class DialogCloser extends Thread {
    Object message;

    public void run() {
      // 100 tries with 100 ms between them give the ten seconds. The loop stops early once a
      // message has been kept.
      for (int i = 0; i < 100 && message == null; ++i) {
        Window[] windows = Window.getWindows();
        for (int w = 0; w < windows.length; ++w) {
          if (windows[w] instanceof JDialog && windows[w].isShowing()) {
            // Keeps the message of the first option pane in the dialog.
            message = ((JOptionPane) all(windows[w], JOptionPane.class, new ArrayList()).get(0)).getMessage();
            windows[w].dispose();
          }
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
        }
      }
    }
  }
}
