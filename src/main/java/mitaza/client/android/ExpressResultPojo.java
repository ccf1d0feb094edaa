package mitaza.client.android;

import java.util.List;

/**
 * A parcel tracking reply: its status, its message and the parcel's events.
 */
public class ExpressResultPojo {
	private String status;
	private String message;
	private List<ExpressDataPojo> data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ExpressDataPojo> getData() {
		return data;
	}

	public void setData(List<ExpressDataPojo> data) {
		this.data = data;
	}
}
