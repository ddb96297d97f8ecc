/*
 * Checks how the settings tabs behave. Accept is enabled only while a control differs from the
 * applied state. Accept applies each change in a fixed order, and Cancel reverts unapplied
 * changes. The look-and-feel combo restyles the applet, the Advanced controls reach the emulator,
 * and the Help tab loads its page.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthButtonUI;

import org.junit.Test;

public class SettingsTabsTest extends AppletTestCase {
  @Test
  public void acceptIsEnabledOnlyWhileAControlDiffersFromTheAppliedState() {
    AbstractButton accept = button("Accept Changes");
    // Right after opening, every control matches the applied state.
    assertFalse(accept.isEnabled());
    button("Bounded-Mouse Joystick Emulation").doClick();
    assertTrue(accept.isEnabled());
    // Toggling the mouse box back restores it, but ROM 0 still differs from the applied ROM 1, so
    // Accept stays enabled.
    panel.romComboBox.setSelectedIndex(0);
    button("Bounded-Mouse Joystick Emulation").doClick();
    assertTrue(accept.isEnabled());
    // Back to ROM 1, every control matches again.
    panel.romComboBox.setSelectedIndex(1);
    assertFalse(accept.isEnabled());
  }

  @Test
  public void acceptAppliesEachChangedSetting() {
    panel.romComboBox.setSelectedIndex(0);
    button("Bounded-Mouse Joystick Emulation").doClick();
    button("High Quality Audio").setSelected(true);
    int before = emulator.calls.size();
    button("Accept Changes").doClick();
    // Only the changed settings are applied, in this order: joystick bounds, restart with the new
    // ROM, audio, then unpause.
    assertEquals(Arrays.asList(new String[] { "setJoystickBounds(256, 176, 128, 128)", "restart(0)",
        "setHighQualityAudio(true)", "setPaused(false)" }), emulator.calls.subList(before, emulator.calls.size()));
    assertTrue(emulator.boundedMouse);
    assertEquals(0, panel.romIndex);
    assertFalse(button("Accept Changes").isEnabled());
    assertTrue(showsEmulator());
  }

  @Test
  public void f10OpensTheSettingsAndCancelRevertsUnappliedChanges() {
    press(KeyEvent.VK_F10);
    assertTrue(panel.isVisible());
    assertFalse(emulator.active);
    panel.romComboBox.setSelectedIndex(2);
    button("Bounded-Mouse Joystick Emulation").doClick();
    button("Cancel").doClick();
    // Cancel puts the combo and check box back to the applied state and does not restart the
    // emulator.
    assertEquals(1, panel.romComboBox.getSelectedIndex());
    assertFalse(button("Bounded-Mouse Joystick Emulation").isSelected());
    assertFalse(button("Accept Changes").isEnabled());
    assertEquals(1, emulator.rom);
    assertFalse(emulator.boundedMouse);
    assertTrue(showsEmulator());
    assertTrue(emulator.active);
  }

  @Test
  public void lookAndFeelComboSwitchesTheWholeApplet() throws Exception {
    // On the event thread, as a person's choice would be.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        ((JComboBox) all(panel, JComboBox.class, new ArrayList()).get(1)).setSelectedItem("Nimbus");
      }
    });
    // The combo's item is applied as the look and feel, not just shown as selected.
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    // The button's UI has changed, showing that the component tree was updated as well.
    assertTrue(button("Cancel").getUI() instanceof SynthButtonUI);
  }

  @Test
  public void advancedControlsReachTheEmulator() {
    ((JSlider) find(JSlider.class)).setValue(150);
    assertEquals(150, emulator.speed);
    button("Artifact Colours").doClick();
    assertTrue(emulator.artifactColours);
    button("Reset").doClick();
    // Reset restarts with the ROM currently running, which is 1.
    assertEquals("restart(1)", emulator.calls.get(emulator.calls.size() - 1));
  }

  @Test
  public void helpTabHoldsTheHelpPage() {
    // The page in the Help tab is expected to be loaded from a file named help.html.
    assertTrue(((JEditorPane) find(JEditorPane.class)).getPage().toString().endsWith("/help.html"));
  }
}
