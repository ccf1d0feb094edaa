package mitaza.client.android.wifi;

/**
 * Network type, as expressed in a QR Code.
 */
enum NetworkType {

  /** WEP protected network */
  WEP,

  /** WPA/WPA2 protected network */
  WPA,

  /** Represents an unsecured (no password) network */
  NO_PASSWORD;

  /**
   * Maps the network type string from a QR Code. Null and "nopass" both mean NO_PASSWORD. Matching
   * is case-sensitive, and any other value throws IllegalArgumentException.
   */
  static NetworkType forIntentValue(String networkTypeString) {
    NetworkType networkType;
    if (networkTypeString == null) {
      networkType = NO_PASSWORD;
    } else if ("WPA".equals(networkTypeString)) {
      networkType = WPA;
    } else if ("WEP".equals(networkTypeString)) {
      networkType = WEP;
    } else if ("nopass".equals(networkTypeString)) {
      networkType = NO_PASSWORD;
    } else {
      throw new IllegalArgumentException(networkTypeString);
    }
    return networkType;
  }
}
