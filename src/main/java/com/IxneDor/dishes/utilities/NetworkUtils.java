package com.IxneDor.dishes.utilities;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds the addresses of files on the recipes server.
 */
public class NetworkUtils {

	/**
	 * The server's base address comes from the system property "dishes.server", read at each call.
	 */
	public static final String SERVER_PROPERTY = "dishes.server";
	static final String DEFAULT_SERVER = "http://localhost:8080/";

	/**
	 * Returns the base address followed by path, with spaces sent as %20; null when that is no URL.
	 */
	public static URL buildUrl(String path) {
		try {
			return new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path.replace(" ", "%20"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
