package mitaza.client.android.encode;

/**
 * Implementation transforms a string value into a formatted form.
 */
interface Formatter {
  /**
   * Returns the formatted form of contents; each implementation defines the format.
   */
  String format(String contents);  
}
