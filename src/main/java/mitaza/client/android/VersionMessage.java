package mitaza.client.android;

/**
 * The service's version.json: the newest app version it offers.
 */
public class VersionMessage {
	private int versionCode;
	private String versionName;

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}
}
