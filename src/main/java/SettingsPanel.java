/*
 * Builds the emulator's settings screen as a tabbed panel and applies its choices to the
 * CoCoApplet and its emulator. itemStateChanged compares the configuration controls with the
 * applied state (romIndex, undocked and the emulator's fields) to enable Accept. actionPerformed
 * either applies those controls or reverts them, then dispatches buttons and table commands and
 * returns to the emulator card. loadCatalog fetches and parses the catalog, then blocks until
 * markListLoaded and markImagesLoaded have both been called before handing off to the event
 * thread. fillTable and the static accessors let helper classes fill and read the four
 * ProgramTableModels.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class SettingsPanel extends JPanel implements ActionListener, ItemListener {
  /**
   * Indexed by a catalog entry's numeric "type" attribute in fillTable to fill the Type column of
   * the program table.
   */
  private static String[] typeNames = { "BASIC", "EXT BASIC", "FILE", "ML" };

  private JButton cancelButton;
  private JButton rewindButton;
  private JButton snapshotButton;

  private JButton acceptButton;
  private JCheckBox boundedMouseCheckBox;
  protected JCheckBox undockCheckBox;
  private JCheckBox highQualityAudioCheckBox;
  private JRadioButton playfieldOnlyRadio;
  private JRadioButton borderPlayfieldRadio;
  private JRadioButton radio800x600;

  JComboBox romComboBox;
  /**
   * Index of the ROM last applied; it starts at 1 to match the combo box's initial Extended Color
   * Basic selection, and itemStateChanged compares the combo box against it.
   */
  int romIndex = 1;

  private ProgramTableModel programTable;
  private ProgramTableModel binTable;
  private ProgramTableModel diskTable;
  private ProgramTableModel snapshotTable;

  /**
   * The hh and a patterns give a 12-hour clock with an AM/PM marker; the result is the Description
   * column of each snapshot row.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

  /**
   * Applied undock state, compared with the checkbox so that Accept toggles the applet only when
   * the two differ.
   */
  boolean undocked = false;
  AdvancedPanel advancedPanel;
  CoCoApplet applet;

  private Catalog catalog;
  /**
   * This flag and imagesLoaded are set only under this panel's monitor, by markListLoaded and
   * markImagesLoaded, and loadCatalog waits until both are true.
   */
  private boolean listLoaded;
  private boolean imagesLoaded;

  public SettingsPanel(CoCoApplet cocoApplet, boolean highQualityAudioEnabled) {
    super(new BorderLayout());
    applet = cocoApplet;
    JScrollPane programPane;
    JPanel configPanel;
    final String[] programColumns = { "Program", "Type", "Description" };
    // The model is assigned inside the call so the field and the table share one instance; this
    // panel is passed as the listener, and table commands reach the suffix dispatch at the end of
    // actionPerformed.
    TableScrollHelper scroller = new TableScrollHelper(programTable = new ProgramTableModel(programColumns), this, cocoApplet);
    scroller.setColumnWidths(new int[] { 110, 70, 400 });
    programPane = scroller.createScrollPane(10, 10, 5);
    configPanel = new JPanel(new GridBagLayout());
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.setBorder(BorderFactory.createTitledBorder("Environment"));
    panel.add(new JLabel("ROM:"));
    romComboBox = new JComboBox();
    romComboBox.addItem("Color Basic");
    romComboBox.addItem("Extended Color Basic");
    romComboBox.addItem("Disk Basic");
    // The index is set before the item listener is attached, so this initial selection does not
    // run itemStateChanged.
    romComboBox.setSelectedIndex(1);
    romComboBox.addItemListener(this);
    panel.add(romComboBox);
    GridConstraints constraints = new GridConstraints(panel).position(0, 0).weight(1.0, 0.0);
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.padding(5, 5, 0, 5).addTo(configPanel);
    panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder("Configuration"));
    boundedMouseCheckBox = new JCheckBox("Bounded-Mouse Joystick Emulation");
    constraints = new GridConstraints(boundedMouseCheckBox).position(0, 0).spanWidth(3).weight(1.0, 0.0);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.addTo(panel);
    boundedMouseCheckBox.addItemListener(this);
    undockCheckBox = new JCheckBox("Undock Applet From Browser");
    constraints = new GridConstraints(undockCheckBox).position(0, 1).spanWidth(3);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.addTo(panel);
    undockCheckBox.addItemListener(this);
    highQualityAudioCheckBox = new JCheckBox("High Quality Audio");
    constraints = new GridConstraints(highQualityAudioCheckBox).position(0, 2).spanWidth(3);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.addTo(panel);
    // When the constructor flag is false the checkbox stays disabled, so the user cannot move it
    // away from the emulator's current setting.
    highQualityAudioCheckBox.setEnabled(highQualityAudioEnabled);
    highQualityAudioCheckBox.addItemListener(this);

    JLabel label = new JLabel("Full-Screen Exclusive Mode: Java 1.4+ and Signed Applet Required");
    constraints = new GridConstraints(label).position(0, 3).spanWidth(3);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.padding(15,5,5,0).addTo(panel);
    // These three radios map to applet.fullScreenMode as 800x600 = 2, Border + Playfield = 1 and
    // Playfield Only = 0; that mapping is used in itemStateChanged and actionPerformed. They are
    // created disabled.
    radio800x600= new JRadioButton("800x600", true);
    constraints = new GridConstraints(radio800x600).position(0,4);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.addTo(panel);
    radio800x600.setEnabled(false);
    borderPlayfieldRadio = new JRadioButton("Border + Playfield", false);
    constraints = new GridConstraints(borderPlayfieldRadio).position(1,4);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.addTo(panel);
    borderPlayfieldRadio.setEnabled(false);
    playfieldOnlyRadio = new JRadioButton("Playfield Only", false);
    constraints = new GridConstraints(playfieldOnlyRadio).position(2, 4);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.addTo(panel);
    playfieldOnlyRadio.setEnabled(false);
    // The group makes the three full-screen choices mutually exclusive.
    ButtonGroup bg = new ButtonGroup();
    bg.add(radio800x600);
    bg.add(borderPlayfieldRadio);
    bg.add(playfieldOnlyRadio);
    JLabel emulatorScreenLabel = new JLabel("Press F12 from CoCo screen to toggle full-screen mode.");
    constraints = new GridConstraints(emulatorScreenLabel).position(0, 5).spanWidth(3);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.padding(5, 5, 5, 0).addTo(panel);
    // Config rows are Environment (0), Configuration (1), Interface (2) and the Accept button (3);
    // only row 3 has vertical weight, so it takes the leftover height.
    constraints = new GridConstraints(panel).position(0, 1).weight(1.0, 0.0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.padding(5, 5, 0, 5).addTo(configPanel);
    final JComboBox lookAndFeelComboBox = new JComboBox();
    final UIManager.LookAndFeelInfo[] lnfInfo = UIManager.getInstalledLookAndFeels();
    int selectedIndex = 0;
    String systemLNF = UIManager.getSystemLookAndFeelClassName();
    // Picks the installed look and feel whose class name equals the system one; if none matches,
    // the first entry stays selected.
    for (int i = 0; i < lnfInfo.length; ++i) {
      lookAndFeelComboBox.addItem(lnfInfo[i].getName());
      if (lnfInfo[i].getClassName().equals(systemLNF))
        selectedIndex = i;
    }
    lookAndFeelComboBox.setSelectedIndex(selectedIndex);
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.setBorder(BorderFactory.createTitledBorder("Interface"));
    panel.add(new JLabel("Java Look and Feel:"));
    panel.add(lookAndFeelComboBox);
    constraints = new GridConstraints(panel).position(0, 2).weight(1.0, 0.0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.padding(5, 5, 0, 5).addTo(configPanel);
    acceptButton = new JButton("Accept Changes");
    // weighty 1.0 with anchor SOUTH places the button at the bottom of the leftover space.
    constraints = new GridConstraints(acceptButton).position(0, 3).weight(0.0, 1.0);
    constraints.anchor = GridBagConstraints.SOUTH;
    constraints.padding(0, 0, 10, 0).addTo(configPanel);
    // Accept starts disabled because every control begins equal to the applied state, and
    // itemStateChanged enables it once one differs.
    acceptButton.setEnabled(false);
    acceptButton.addActionListener(this);
    JPanel controlPanel = new JPanel(new BorderLayout());
    controlPanel.add(programPane, BorderLayout.CENTER);
    rewindButton = new JButton("Rewind Cassette");
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
    panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
    panel.add(rewindButton);
    controlPanel.add(panel, BorderLayout.SOUTH);
    JTabbedPane tabbedPane = new JTabbedPane();
    tabbedPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    tabbedPane.add("Cassette", controlPanel);
    add(tabbedPane, BorderLayout.CENTER);
    cancelButton = new JButton("Cancel");
    panel = new JPanel(new FlowLayout());
    panel.add(cancelButton);
    add(panel, BorderLayout.SOUTH);
    cancelButton.addActionListener(this);
    rewindButton.addActionListener(this);
    JPanel programPanel = new JPanel(new BorderLayout());
    final String[] binColumns = { "Program", "Description" };
    scroller = new TableScrollHelper(binTable = new ProgramTableModel(binColumns), this, cocoApplet);
    scroller.setColumnWidths(new int[] { 110, 470 });
    programPanel.add(scroller.createScrollPane(10, 10, 10), BorderLayout.CENTER);
    tabbedPane.add("BIN", programPanel);
    programPanel = new JPanel(new BorderLayout());
    final String[] diskColumns = { "Disk", "Description" };
    scroller = new TableScrollHelper(diskTable = new ProgramTableModel(diskColumns), this, cocoApplet);
    scroller.setColumnWidths(new int[] { 110, 470 });
    programPanel.add(scroller.createScrollPane(10, 10, 10), BorderLayout.CENTER);
    tabbedPane.add("Disk", programPanel);
    programPanel = new JPanel(new BorderLayout());
    final String[] snapshotColumns = { "Action", "Action", "Size", "Description" };
    // The snapshot table gets its own listener instead of this panel, so its Run and Delete cells
    // do not go through actionPerformed.
    SnapshotTableListener snapshotListener = new SnapshotTableListener(this,cocoApplet);
    scroller = new TableScrollHelper(snapshotTable = new ProgramTableModel(snapshotColumns), snapshotListener, cocoApplet);
    // Column 3 holds the timestamp string written by addSnapshot, while columns 0 and 1 hold
    // ProgramObject actions.
    snapshotTable.plainColumns.add(new Integer(3));
    scroller.setColumnWidths(new int[] { 100, 100, 60, 280 });
    label = new JLabel("Press F8 From Emulation To Take Snapshot - F9 Loads Last Saved Snapshot");
    label.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 0));
    programPanel.add(label, BorderLayout.NORTH);
    programPanel.add(scroller.createScrollPane(2, 10, 5), BorderLayout.CENTER);
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
    panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 0));
    panel.add(snapshotButton = new JButton("Take Snapshot"));
    snapshotButton.addActionListener(this);
    programPanel.add(panel, BorderLayout.SOUTH);
    tabbedPane.add("Snapshots", programPanel);
    // Attached only after the initial setSelectedIndex, so building the panel does not trigger a
    // look-and-feel change.
    lookAndFeelComboBox.addActionListener(new LookAndFeelListener(this, lookAndFeelComboBox));
    tabbedPane.add("Config", configPanel);
    final JEditorPane helpPane = new JEditorPane();
    helpPane.setEditable(false);
    // help.html is read from the class's resources; if it is absent or setPage throws, the help
    // pane simply stays empty.
    URL url = SettingsPanel.class.getResource("help.html");
    if (url != null) {
      try {
        helpPane.setPage(url);
      } catch (IOException e) {
      }
    }
    final JScrollPane helpScroller = new JScrollPane(helpPane);
    helpScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    programPanel = new JPanel(new BorderLayout());
    programPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    programPanel.add(helpScroller, BorderLayout.CENTER);
    // Needs applet.emulator, so applet must already be assigned at the top of the constructor.
    tabbedPane.add("Advanced", advancedPanel = new AdvancedPanel(applet.emulator));
    tabbedPane.add("Help", programPanel);
    tabbedPane.add("About", new AboutPanel());
  }

  /**
   * Accept is enabled exactly while at least one control differs from the applied state. For
   * example, with emulator.boundedMouse false, ticking the checkbox makes true != false and
   * enables Accept; unticking it disables Accept again if nothing else differs.
   */
  public void itemStateChanged(ItemEvent e) {
    acceptButton.setEnabled(boundedMouseCheckBox.isSelected() != applet.emulator.boundedMouse ||
                            romComboBox.getSelectedIndex() != romIndex ||
                            undockCheckBox.isSelected() != undocked ||
                            highQualityAudioCheckBox.isSelected() != applet.emulator.highQualityAudio ||
                            radio800x600.isSelected() != (applet.fullScreenMode == 2) ||
                            playfieldOnlyRadio.isSelected() != (applet.fullScreenMode == 0) ||
                            borderPlayfieldRadio.isSelected() != (applet.fullScreenMode == 1));
  }

  /**
   * Any action first disables Accept; Accept applies the controls, and every other source reverts
   * them before the source-specific dispatch below.
   */
  public void actionPerformed(ActionEvent e) {
     acceptButton.setEnabled(false);
    if (e.getSource() == acceptButton) {
      if (boundedMouseCheckBox.isSelected() != applet.emulator.boundedMouse) {
        applet.emulator.boundedMouse = boundedMouseCheckBox.isSelected();
        // The joystick bounds are reset each time bounded-mouse mode is toggled.
        applet.emulator.setJoystickBounds(256, 176, 128, 128);
      }
      // romIndex is updated before setRom, so the applied index matches the combo box even if
      // setRom triggers further events.
      if (romComboBox.getSelectedIndex() != romIndex) {
        int sel = romComboBox.getSelectedIndex();
        romComboBox.setSelectedIndex(sel);
        romIndex = sel;
        applet.setRom(sel);
      }
     if (highQualityAudioCheckBox.isSelected() != applet.emulator.highQualityAudio)
        applet.emulator.setHighQualityAudio(highQualityAudioCheckBox.isSelected());
      // setUndocked gets the new state, and the field is flipped afterwards so later comparisons
      // see the applied value.
      if (undockCheckBox.isSelected() != undocked) {
        applet.setUndocked(!undocked);
        undocked = !undocked;
      }
      // If no radio is selected, fullScreenMode keeps its previous value.
      if (radio800x600.isSelected())
        applet.fullScreenMode = 2;
      else if (playfieldOnlyRadio.isSelected())
        applet.fullScreenMode = 0;
      else if (borderPlayfieldRadio.isSelected())
        applet.fullScreenMode = 1;
    } else {
      // Restores every control to the applied state. Changing the combo box here fires
      // itemStateChanged, which finds no difference and leaves Accept disabled.
      romComboBox.setSelectedIndex(romIndex);
      boundedMouseCheckBox.setSelected(applet.emulator.boundedMouse);
      highQualityAudioCheckBox.setSelected(applet.emulator.highQualityAudio);
      undockCheckBox.setSelected(undocked);
      radio800x600.setSelected(applet.fullScreenMode == 2);
      playfieldOnlyRadio.setSelected(applet.fullScreenMode == 0);
      borderPlayfieldRadio.setSelected(applet.fullScreenMode == 1);
    }
    if (e.getSource() == null) {
      return;
    }
    if (e.getSource() == null) {
      return;
    }
    // Taking a snapshot returns early and stays on the settings screen, while the other branches
    // end on the emulator card.
    if (e.getSource() == snapshotButton) {
      applet.emulator.takeSnapshot();
      return;
    } else if (e.getSource() == cancelButton) {
      showEmulator();
    } else if (e.getSource() == rewindButton) {
      applet.emulator.rewindCassette();
    } else if (e.getSource() == null) {
      mountFile("local.dsk");
    } else if (e.getSource() == null) {
      applet.emulator.loadBinary("local.bin", true);
    } else if (e.getSource() == null) {
      applet.emulator.rewindCassette();
      applet.emulator.cassetteFile = "local.cas";
    } else {
      // Table commands are file names dispatched by case-sensitive suffix. For example, "game.DSK"
      // matches none of the three and only returns to the emulator. Accept also arrives here with
      // command "Accept Changes", which matches no suffix, so applying settings returns to the
      // emulator.
      String command = e.getActionCommand();
      if (command.endsWith("dsk")) {
        mountFile(command);
      } else if (command.endsWith("bin")) {
        applet.emulator.loadBinary(command, true);
      } else if (command.endsWith("cas")) {
        // The cassette is rewound before the new file name is stored.
        applet.emulator.rewindCassette();
        applet.emulator.cassetteFile = command;
      }
    }
    showEmulator();
  }

  /**
   * Always inserts the disk; if Disk Basic (index 2) is not the applied ROM, it records the image
   * name and switches the ROM. romIndex is set before the combo box changes, so the resulting
   * itemStateChanged sees no ROM difference.
   */
  private void mountFile(String filename) {
    applet.emulator.diskDrive.insertDisk(filename);
    if (romIndex != 2) {
      applet.diskImageName = filename;
      romIndex = 2;
      romComboBox.setSelectedIndex(2);
      applet.setRom(romIndex);
    }
  }

  /**
   * Loads the image in column 0 of the last row, which is the most recently appended snapshot; an
   * empty table does nothing.
   */
  public final void loadLastProgram() {
    if (snapshotTable.getRowCount() > 0) {
      ProgramObject object = (ProgramObject) snapshotTable.getValueAt(snapshotTable.getRowCount() - 1, 0);
      applet.emulator.loadSnapshot(object.image);
    }
  }

  /**
   * Switches the applet's card layout to the "coco" card; if the emulator is not active, it is
   * unpaused and given keyboard focus.
   */
  private void showEmulator() {
    CardLayout cardLayout = (CardLayout) applet.cardPanel.getLayout();
    cardLayout.show(applet.cardPanel, "coco");
    if (!applet.emulator.active) {
      applet.emulator.setPaused(false);
      applet.emulator.requestFocus();
    }
  }

  /**
   * Fetches the gzip-compressed catalog without using caches, then blocks the calling thread until
   * markListLoaded and markImagesLoaded have both been called; an interrupt ends the wait and the
   * load. On any fetch or parse failure, catalog keeps its previous value.
   */
  public final void loadCatalog() {
    try {
      // "mocha.cxml" is appended directly to the base from the catalog.url system property, so any
      // base given there must end with a slash.
      URL url = new URL(System.getProperty("catalog.url", "https://catalog.example/mocha/") + "mocha.cxml");
      URLConnection connection = url.openConnection();
      // Disabling caches makes each call fetch a fresh copy rather than a stored response.
      connection.setUseCaches(false);
      connection.setDoInput(true);
      InputStream inputStream = connection.getInputStream();
      try {
        // Reassigning the variable makes the finally close the gzip wrapper, which also closes the
        // connection stream. If the wrapper constructor throws, the raw stream is still closed.
        inputStream = new GZIPInputStream(inputStream);
        catalog = CatalogParser.parse(inputStream);
      } finally {
        inputStream.close();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    } finally {
      // Queued in every case, whether the fetch and parse succeeded or failed.
      EventQueue.invokeLater(new CatalogErrorTask(this));
      // Block until both loading steps have reported in before the final hand-off.
      synchronized (this) {
        // The loop rechecks both flags after each wake-up, since notifyAll follows either mark
        // call alone. wait releases the monitor, which lets the synchronized mark methods run.
        while (!listLoaded || !imagesLoaded) {
          try {
            this.wait();
          } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and CatalogReadyTask is then never
            // queued.
            Thread.currentThread().interrupt();
            return;
          }
        }
        EventQueue.invokeLater(new CatalogReadyTask(this));
      }
    }
  }

  /**
   * Synchronized on the same monitor loadCatalog waits on, so the flag write is visible to it and
   * notifyAll wakes it to recheck both flags.
   */
  final synchronized void markListLoaded() {
    listLoaded = true;
    this.notifyAll();
  }

  /**
   * Same protocol as markListLoaded; the wait in loadCatalog ends only after both methods have
   * run.
   */
  final synchronized void markImagesLoaded() {
    imagesLoaded = true;
    this.notifyAll();
  }

  /**
   * Row layout is Run action carrying the image, Delete action, size in bytes and timestamp. For
   * example, a 65536-byte image shows size "65536". The change is fired so attached tables redraw.
   */
  public final void addSnapshot(byte[] image) {
    Object row[] = new Object[4];
    row[0] = new ProgramObject("Run", image);
    row[1] = new ProgramObject("Delete", "");
    row[2] = String.valueOf(image.length);
    row[3] = dateFormat.format(new Date());
    snapshotTable.appendRow(row);
    snapshotTable.fireTableDataChanged();
  }

  /**
   * This accessor and the ones below take the panel as an argument so helper classes can reach its
   * private state.
   */
  static ProgramTableModel getSnapshotTable(SettingsPanel d) {
    return d.snapshotTable;
  }

  static void returnToEmulator(SettingsPanel d) {
    d.showEmulator();
  }

  static Catalog getCatalog(SettingsPanel d) {
    return d.catalog;
  }

  static ProgramTableModel getProgramTable(SettingsPanel d) {
    return d.programTable;
  }

  /**
   * Appends one row per "prog" child of every catalog child named category, then fires a single
   * change. Description goes to column 2 in the program table (after Type) and to column 1 in the
   * others. For example, prog name="Foo" file="foo.cas" desc="x" type="1" with no url children
   * becomes [ProgramObject(Foo, foo.cas), "EXT BASIC", {x, null}].
   */
  static void fillTable(SettingsPanel d, XmlNode catalog, String category, ProgramTableModel table) {
    int col = (table == d.programTable) ? 2 : 1;
    for (Enumeration cats = catalog.getChildren(category); cats.hasMoreElements();) {
      XmlNode cat = (XmlNode) cats.nextElement();
      for (Enumeration progs = cat.getChildren("prog"); progs.hasMoreElements();) {
        XmlNode prog = (XmlNode) progs.nextElement();
        // The list is created only on the first url child, so a program with no links keeps null
        // as its second description element.
        ArrayList urls = null;
        for (Enumeration links = prog.getChildren("url"); links.hasMoreElements();) {
          if (urls == null) {
            urls = new ArrayList();
          }
          XmlNode link = (XmlNode) links.nextElement();
          urls.add("http://" + link.attribute("link").value);
        }
        // The row is sized from the table's own column count, so the same code fills the
        // three-column program table and the two-column BIN and Disk tables.
        Object data[] = new Object[table.getColumnCount()];
        String name = prog.attribute("name").value;
        String imgName = prog.attribute("file").value;
        data[col] = new Object[] { prog.attribute("desc").value, urls };
        if (table == d.programTable) {
          if (prog.attributes.containsKey("type")) {
            // type must be 0 to 3 to index typeNames; any other value throws.
            data[1] = typeNames[prog.attribute("type").intValue()];
          } else {
            data[1] = "";
          }
        }
        data[0] = new ProgramObject(name, imgName);
        table.appendRow(data);
      }
    }
    table.fireTableDataChanged();
  }

  static ProgramTableModel getBinTable(SettingsPanel d) {
    return d.binTable;
  }

  static ProgramTableModel getDiskTable(SettingsPanel d) {
    return d.diskTable;
  }

  /**
   * Drops the parsed catalog and always returns null.
   */
  static Catalog clearCatalog(SettingsPanel d) {
    d.catalog = null;
    return null;
  }

}
