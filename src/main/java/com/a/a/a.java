package com.a.a;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL helpers for FacebookDialog.
 */
public class a {
	/**
	 * Returns the query and fragment parameters of url, decoded. For example
	 * "fbconnect://success?code=1#token=a%20b" gives code "1" and token "a b".
	 */
	public static Bundle b(String url) {
		Bundle values = new Bundle();
		int start = url.indexOf('?');
		if (start < 0) {
			start = url.indexOf('#');
		}
		if (start < 0) {
			return values;
		}
		for (String pair : url.substring(start + 1).replace('#', '&').split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				try {
					values.putString(URLDecoder.decode(keyValue[0], "UTF-8"),
							URLDecoder.decode(keyValue[1], "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return values;
	}
}
