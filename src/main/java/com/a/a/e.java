package com.a.a;

/**
 * An error that the dialog's page reported.
 */
public class e extends Throwable {
	public e(String message) {
		super(message);
	}
}
