import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the emulator core. The Color Computer itself (6809 CPU, video, sound, cassette,
 * disk controller) is a device and is not rebuilt: this panel holds the state that the applet
 * reads and writes, draws it as lines of text with the last call it took, and keeps the keys F8
 * (snapshot), F9 (last snapshot), F10 (settings) and F12 (full screen). Its "memory" is the
 * program and cassette it was given; a snapshot is those as bytes.
 */
public class Emulator extends JPanel {
  private static final String[] romNames = { "Color Basic", "Extended Color Basic", "Disk Basic" };

  private final CoCoApplet applet;
  boolean boundedMouse;
  boolean highQualityAudio;
  /**
   * False while paused.
   */
  boolean active;
  String cassetteFile;
  DiskDrive diskDrive = new DiskDrive();
  int rom;
  int speed = 100;
  boolean artifactColours;
  String program;
  /**
   * Every call taken, in order; the screen shows the last.
   */
  ArrayList calls = new ArrayList();

  Emulator(CoCoApplet applet) {
    this.applet = applet;
    setFocusable(true);
    setPreferredSize(new Dimension(640, 480));
    setBackground(new Color(0, 48, 0));
    setForeground(Color.GREEN);
  }

  private void took(String call) {
    calls.add(call);
    repaint();
  }

  void restart(int rom) {
    this.rom = rom;
    program = null;
    took("restart(" + rom + ")");
  }

  void setJoystickBounds(int width, int height, int centreX, int centreY) {
    took("setJoystickBounds(" + width + ", " + height + ", " + centreX + ", " + centreY + ")");
  }

  void setHighQualityAudio(boolean on) {
    highQualityAudio = on;
    took("setHighQualityAudio(" + on + ")");
  }

  void setPaused(boolean paused) {
    active = !paused;
    took("setPaused(" + paused + ")");
  }

  void rewindCassette() {
    took("rewindCassette()");
  }

  void loadBinary(String name, boolean autorun) {
    program = name;
    took("loadBinary(" + name + ", " + autorun + ")");
  }

  void takeSnapshot() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(program);
      out.writeObject(cassetteFile);
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    applet.settingsPanel.addSnapshot(bytes.toByteArray());
    took("takeSnapshot()");
  }

  void loadSnapshot(Object image) {
    try {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) image));
      program = (String) in.readObject();
      cassetteFile = (String) in.readObject();
    } catch (Exception e) {
      e.printStackTrace();
    }
    took("loadSnapshot(" + ((byte[]) image).length + " bytes)");
  }

  protected void processKeyEvent(KeyEvent event) {
    if (event.getID() != KeyEvent.KEY_PRESSED) {
      return;
    }
    if (event.getKeyCode() == KeyEvent.VK_F8) {
      takeSnapshot();
    } else if (event.getKeyCode() == KeyEvent.VK_F9) {
      applet.settingsPanel.loadLastProgram();
    } else if (event.getKeyCode() == KeyEvent.VK_F10) {
      setPaused(true);
      ((CardLayout) applet.cardPanel.getLayout()).show(applet.cardPanel, "settings");
    } else if (event.getKeyCode() == KeyEvent.VK_F12) {
      GraphicsDevice screen = getGraphicsConfiguration().getDevice();
      screen.setFullScreenWindow(screen.getFullScreenWindow() == null ? SwingUtilities.getWindowAncestor(this) : null);
    }
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    String[] lines = { "Color Computer stand-in: " + romNames[rom] + (active ? ", running" : ", paused"),
        "CPU speed " + speed + "%, artifact colours " + artifactColours,
        "Bounded mouse " + boundedMouse + ", high-quality audio " + highQualityAudio,
        "Cassette: " + cassetteFile, "Program: " + program, "Disk: " + diskDrive.disk,
        "Last call: " + calls.get(calls.size() - 1), "",
        "F8 snapshot, F9 last snapshot, F10 settings, F12 full screen" };
    for (int i = 0; i < lines.length; ++i) {
      g.drawString(lines[i], 20, 30 + 20 * i);
    }
  }
}
