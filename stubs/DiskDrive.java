/**
 * Stand-in for the emulator's disk controller: it records the disk that was inserted.
 */
public class DiskDrive {
  String disk;

  void insertDisk(String name) {
    disk = name;
  }
}
