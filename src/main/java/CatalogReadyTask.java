/**
 * Queued by loadCatalog once everything has loaded: fills the Cassette, BIN and Disk tables from
 * the catalog, drops it, and starts the emulator.
 */
final class CatalogReadyTask implements Runnable {
  private final SettingsPanel settingsPanel;

  CatalogReadyTask(SettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  public final void run() {
    Catalog catalog = SettingsPanel.getCatalog(settingsPanel);
    if (catalog != null) {
      SettingsPanel.fillTable(settingsPanel, catalog, "cassette", SettingsPanel.getProgramTable(settingsPanel));
      SettingsPanel.fillTable(settingsPanel, catalog, "bin", SettingsPanel.getBinTable(settingsPanel));
      SettingsPanel.fillTable(settingsPanel, catalog, "disk", SettingsPanel.getDiskTable(settingsPanel));
      SettingsPanel.clearCatalog(settingsPanel);
    }
    SettingsPanel.returnToEmulator(settingsPanel);
  }
}
