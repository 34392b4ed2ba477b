package com.a.a;

/**
 * A page that FacebookDialog's WebView could not load.
 */
public class c extends Throwable {
	private int errorCode;
	private String failingUrl;

	public c(String description, int errorCode, String failingUrl) {
		super(description);
		this.errorCode = errorCode;
		this.failingUrl = failingUrl;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getFailingUrl() {
		return failingUrl;
	}
}
