/*
 * Checks that catalog cells load programs into the emulator by kind and return to it, that
 * description links open each address, and that snapshots can be taken, loaded, run and deleted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProgramTablesTest extends AppletTestCase {
  @Test
  public void clickLoadsAProgramByItsSuffixAndReturnsToTheEmulator() throws Exception {
    loadCatalog(CATALOG);
    // F10 opens the settings, so the clicks below land where a person would make them.
    press(KeyEvent.VK_F10);
    // Row 1 is Tape, whose .cas name is expected to set the cassette file.
    click(0, 1, 0);
    assertEquals("tape.cas", emulator.cassetteFile);
    assertTrue(showsEmulator());
    button("Rewind Cassette").doClick();
    assertEquals("rewindCassette()", emulator.calls.get(emulator.calls.size() - 1));
    click(1, 0, 0);
    assertEquals("demo.bin", emulator.program);
    // The disk is expected to switch to Disk Basic, ROM 2, and move the combo to match. Accept
    // stays disabled because the combo now equals the applied state.
    click(2, 0, 0);
    assertEquals("utils.dsk", emulator.diskDrive.disk);
    assertEquals("utils.dsk", applet.diskImageName);
    assertEquals(2, emulator.rom);
    assertEquals(2, panel.romComboBox.getSelectedIndex());
    assertFalse(button("Accept Changes").isEnabled());
    assertTrue(showsEmulator());
    assertTrue(emulator.active);
    // With Disk Basic already applied, another disk does not restart the emulator.
    int before = emulator.calls.size();
    click(2, 0, 0);
    assertFalse(emulator.calls.subList(before, emulator.calls.size()).contains("restart(2)"));
  }

  @Test
  public void descriptionWithAddressesIsShownByTheBrowser() throws Exception {
    loadCatalog(CATALOG);
    // AppletFrame prints each showDocument call, so System.out is captured here. It is restored in
    // finally even if a click throws.
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream out = System.out;
    System.setOut(new PrintStream(printed, true));
    try {
      click(0, 0, 2);
      // Tape has no addresses, so only Maze's two lines are expected.
      click(0, 1, 2);
    } finally {
      System.setOut(out);
    }
    assertEquals("showDocument http://localhost/a _blank\nshowDocument http://localhost/b _blank\n", printed.toString());
  }

  @Test
  public void snapshotsAreTakenRunDeletedAndReloaded() {
    // Two snapshots are taken, one by the button and one by F8, each recording the program loaded
    // just before it.
    emulator.loadBinary("one.bin", true);
    button("Take Snapshot").doClick();
    emulator.loadBinary("two.bin", true);
    press(KeyEvent.VK_F8);
    ProgramTableModel table = SettingsPanel.getSnapshotTable(panel);
    assertEquals(2, table.getRowCount());
    byte[] first = (byte[]) ((ProgramObject) table.getValueAt(0, 0)).image;
    // Column 2 shows the snapshot's size in bytes.
    assertEquals(String.valueOf(first.length), table.getValueAt(0, 2));
    emulator.loadBinary("three.bin", true);
    // F9 loads the last snapshot taken, so two.bin replaces three.bin.
    press(KeyEvent.VK_F9);
    assertEquals("two.bin", emulator.program);
    press(KeyEvent.VK_F10);
    click(3, 0, 0);
    assertEquals("one.bin", emulator.program);
    assertTrue(showsEmulator());
    // Column 1 is the Delete cell. Deleting row 0 leaves only the second snapshot.
    click(3, 0, 1);
    assertEquals(1, table.getRowCount());
    assertNotSame(first, ((ProgramObject) table.getValueAt(0, 0)).image);
  }
}
