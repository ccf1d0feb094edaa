package mitaza.client.android;

/**
 * One event of a parcel: when and what happened.
 */
public class ExpressDataPojo {
	private String time;
	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
