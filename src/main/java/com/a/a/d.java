package com.a.a;

import android.os.Bundle;

public class d {
	/**
	 * Hears how FacebookDialog ended: success with the URL's values, an error the page reported, a
	 * page that did not load, or cancel.
	 */
	public interface a {
		void a(Bundle values);

		void a(e error);

		void a(c error);

		void a();
	}
}
