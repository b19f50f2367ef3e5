/*
 * Each constant pairs a social server base URL with a credit server base URL, and callers pick an
 * environment to get both.
 */
package com.garvatix.scramble.android;

public enum ServerEnvironment {
	ProductionGW("http://gw-social.example:8085", "http://credit.example"),
	TestGW("http://gw-social-test.example:8083", "http://credit-test.example"),
	Local1("http://192.168.0.105:8083", "http://192.168.0.105:8083"),
	Local2("http://192.168.25.25:8083", "http://192.168.25.25:8083"),
	/**
	 * Local3 mixes the local social server with the test credit server, so the two URLs need not
	 * share a host.
	 */
	Local3("http://192.168.0.105:8083", "http://credit-test.example");

	ServerEnvironment(String socialUrl, String creditUrl) {
		this.socialUrl = socialUrl;
		this.creditUrl = creditUrl;
	}

	private String socialUrl;
	private String creditUrl;

	public String getSocialUrl() {
		return socialUrl;
	}

	public String getCreditUrl() {
		return creditUrl;
	}
}
