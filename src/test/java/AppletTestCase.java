/*
 * Gives each test a fresh applet in its own frame and disposes the frame afterwards. The helpers
 * drive the applet the way a person would: they serve a catalog from a temporary folder, press
 * keys on the emulator, find buttons by text and tables by order, and click cells by position.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Opens the applet as AppletFrame does for each test, and works its controls as a person would.
 */
abstract class AppletTestCase {
  /**
   * Holds two cassettes, a BIN and a disk. Maze has type 1 and two url links without a scheme, and
   * Tape has no type, which covers both branches of each table column.
   */
  static final String CATALOG = "<catalog><cassette><prog name='Maze' file='maze.cas' type='1' desc='Maze game'>"
      + "<url link='localhost/a'/><url link='localhost/b'/></prog><prog name='Tape' file='tape.cas' desc='No type'/>"
      + "</cassette><bin><prog name='Demo' file='demo.bin' desc='Binary'/></bin>"
      + "<disk><prog name='Utils' file='utils.dsk' desc='Disk'/></disk></catalog>";

  CoCoApplet applet;
  SettingsPanel panel;
  Emulator emulator;

  @Before
  public void open() {
    applet = AppletFrame.open();
    panel = applet.settingsPanel;
    emulator = applet.emulator;
  }

  @After
  public void close() {
    SwingUtilities.getWindowAncestor(applet).dispose();
  }

  /**
   * Points catalog.url at a folder holding xml as mocha.cxml (none when xml is null), and loads it.
   */
  void loadCatalog(String xml) throws Exception {
    // createTempFile reserves a unique name. Deleting the file and creating a directory under that
    // name turns it into a fresh folder.
    File folder = File.createTempFile("catalog", "");
    folder.delete();
    folder.mkdir();
    if (xml != null) {
      // The catalog is written gzip-compressed under the name the loader is expected to fetch.
      OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(folder, "mocha.cxml")));
      out.write(xml.getBytes("UTF-8"));
      out.close();
    }
    // Because the folder exists, its URI ends in "/", so a relative file name resolves inside it.
    System.setProperty("catalog.url", folder.toURI().toString());
    // Runs on the test thread rather than the separate thread that start() uses.
    panel.loadCatalog();
    // Lets the CatalogReadyTask that loadCatalog queued run.
    EventQueue.invokeAndWait(new Thread());
  }

  void press(int keyCode) {
    // Dispatched straight to the emulator, so the key arrives without the emulator having keyboard
    // focus.
    emulator.dispatchEvent(new KeyEvent(emulator, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
  }

  /**
   * Walks depth-first and adds matches in component order. The table indexes that click uses
   * depend on this order.
   */
  static ArrayList all(Container container, Class type, ArrayList found) {
    Component[] children = container.getComponents();
    for (int i = 0; i < children.length; ++i) {
      if (type.isInstance(children[i])) {
        found.add(children[i]);
      }
      if (children[i] instanceof Container) {
        all((Container) children[i], type, found);
      }
    }
    return found;
  }

  Component find(Class type) {
    return (Component) all(panel, type, new ArrayList()).get(0);
  }

  AbstractButton button(String text) {
    ArrayList buttons = all(panel, AbstractButton.class, new ArrayList());
    for (int i = 0; i < buttons.size(); ++i) {
      if (text.equals(((AbstractButton) buttons.get(i)).getText())) {
        return (AbstractButton) buttons.get(i);
      }
    }
    // Fails the test with the missing button's text as its message.
    throw new AssertionError(text);
  }

  /**
   * Clicks a cell of the Cassette (0), BIN (1), Disk (2) or Snapshots (3) table.
   */
  void click(int table, int row, int column) {
    JTable jTable = (JTable) all(panel, JTable.class, new ArrayList()).get(table);
    // Clicks one pixel inside the cell's top-left corner, so rowAtPoint and columnAtPoint map the
    // click back to this same cell.
    Rectangle cell = jTable.getCellRect(row, column, false);
    jTable.dispatchEvent(new MouseEvent(jTable, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false));
  }

  boolean showsEmulator() {
    return emulator.isVisible() && !panel.isVisible();
  }
}
