/*
 * Plain holder for one knowledge-base entry's three strings. Every field is null until its setter
 * runs, and each getter returns exactly what was last set.
 */
package mitaza.client.android;

/**
 * One knowledge-base entry: its category, its title and its text.
 */
public class KnowLedgeBasePojo {
	private String type;
	private String classes;
	private String content;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
