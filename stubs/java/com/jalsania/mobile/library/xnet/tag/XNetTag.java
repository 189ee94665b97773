// Stands in for the XNet HTTP library's XNetTag (com.jalsania.mobile.library.xnet), the maker's
// own library, which no registry serves.
package com.jalsania.mobile.library.xnet.tag;

/**
 * Names a request. Its name keys the response cache, and the tag object itself is what a cancel
 * looks for.
 */
public class XNetTag {
	public String name;

	public XNetTag() {
		this("");
	}

	public XNetTag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A value the caller keeps with the request, such as whether its answer is still wanted. */
	private Object data;

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
