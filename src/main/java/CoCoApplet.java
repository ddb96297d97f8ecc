import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The applet: the emulator and the settings panel, one card each in cardPanel. start() loads the
 * catalog on a thread of its own (run).
 */
public class CoCoApplet extends JApplet implements Runnable {
  Emulator emulator;
  JPanel cardPanel;
  SettingsPanel settingsPanel;
  /**
   * Starts at 2, the 800x600 radio that SettingsPanel selects, so Accept starts disabled.
   */
  int fullScreenMode = 2;
  String diskImageName;
  private JFrame undockedFrame;

  public void init() {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    emulator = new Emulator(this);
    DataLine.Info playback = new DataLine.Info(SourceDataLine.class, new AudioFormat(44100, 16, 1, true, false));
    settingsPanel = new SettingsPanel(this, AudioSystem.isLineSupported(playback));
    cardPanel = new JPanel(new CardLayout());
    cardPanel.add(emulator, "coco");
    cardPanel.add(settingsPanel, "settings");
    getContentPane().add(cardPanel, BorderLayout.CENTER);
    setRom(settingsPanel.romIndex);
    settingsPanel.markImagesLoaded();
  }

  public void start() {
    new Thread(this).start();
  }

  public void run() {
    settingsPanel.loadCatalog();
  }

  /**
   * Restarts the emulator with the ROM: 0 Color Basic, 1 Extended Color Basic, 2 Disk Basic.
   */
  void setRom(int rom) {
    emulator.restart(rom);
  }

  /**
   * Moves cardPanel into a window of its own, or back into the applet, closing that window.
   */
  void setUndocked(boolean undock) {
    if (undock) {
      undockedFrame = new JFrame("Color Computer");
      undockedFrame.getContentPane().add(cardPanel, BorderLayout.CENTER);
      undockedFrame.setSize(getSize());
      undockedFrame.setVisible(true);
    } else {
      getContentPane().add(cardPanel, BorderLayout.CENTER);
      undockedFrame.dispose();
      undockedFrame = null;
    }
    validate();
    repaint();
  }
}
