/*
 * Builds the Advanced tab as a three-row grid: a labelled CPU speed slider, an artifact-colour
 * check box spanning both columns, and a Reset button. Each listener gets the panel, and the
 * static handler it calls copies the control's current value straight into the emulator's fields.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * The Advanced tab. Each control reaches the emulator through its own listener and the static
 * handler that listener calls.
 */
public class AdvancedPanel extends JPanel {
  private final Emulator emulator;
  /**
   * Ranges from 50 to 300 percent and starts at 100, the same as the emulator's starting speed.
   */
  private final JSlider speedSlider = new JSlider(50, 300, 100);
  private final JCheckBox artifactCheckBox = new JCheckBox("Artifact Colours");

  AdvancedPanel(Emulator emulator) {
    super(new GridBagLayout());
    this.emulator = emulator;
    GridConstraints constraints = new GridConstraints(new JLabel("CPU Speed (%):")).position(0, 0);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.padding(10, 10, 0, 5).addTo(this);
    // A spacing of 50 over 50 to 300 gives six labelled ticks: 50, 100, 150, 200, 250 and 300.
    speedSlider.setMajorTickSpacing(50);
    speedSlider.setPaintTicks(true);
    speedSlider.setPaintLabels(true);
    speedSlider.addChangeListener(new AdvancedChangeListener(this));
    // A horizontal weight of 1.0 gives the slider all the spare width, so it stretches when the
    // tab widens.
    constraints = new GridConstraints(speedSlider).position(1, 0).weight(1.0, 0.0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.padding(10, 0, 0, 10).addTo(this);
    artifactCheckBox.addChangeListener(new AdvancedStateListener(this));
    constraints = new GridConstraints(artifactCheckBox).position(0, 1).spanWidth(2);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.padding(10, 5, 0, 0).addTo(this);
    JButton resetButton = new JButton("Reset");
    resetButton.addActionListener(new AdvancedActionListener(this));
    // The vertical weight on the last row takes all the spare height, keeping the rows above at
    // the top. The NORTHWEST anchor keeps the button in the corner of its stretched cell.
    constraints = new GridConstraints(resetButton).position(0, 2).weight(0.0, 1.0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.padding(10, 10, 0, 0).addTo(this);
  }

  /**
   * Reset restarts the emulator with the ROM it runs.
   */
  static void handleAction(AdvancedPanel panel) {
    // Uses emulator.rom, the ROM last passed to restart, rather than any selection in the
    // settings. After the default start this is restart(1).
    panel.emulator.restart(panel.emulator.rom);
  }

  static void handleChange(AdvancedPanel panel) {
    // The slider value is used as the percentage unchanged: 150 sets speed to 150.
    panel.emulator.speed = panel.speedSlider.getValue();
  }

  static void handleStateChange(AdvancedPanel panel) {
    panel.emulator.artifactColours = panel.artifactCheckBox.isSelected();
  }
}
