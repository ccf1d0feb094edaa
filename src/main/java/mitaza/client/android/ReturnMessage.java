package mitaza.client.android;

import java.io.Serializable;

/**
 * The answer of a goods check: an icon (a drawable resource id), a title and a message.
 */
public class ReturnMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
