/*
 * A title and content pair that DeskToolsMessageView shows; the fixed serialVersionUID keeps
 * serialized copies readable while the fields stay the same.
 */
package com.bridetra.platform.ui.data;

import java.io.Serializable;

public class ImportantInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private String content;

	public ImportantInfo(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
