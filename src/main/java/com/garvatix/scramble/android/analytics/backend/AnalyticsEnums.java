/*
 * Names the two HTTP methods a RequestTask can use.
 */
package com.garvatix.scramble.android.analytics.backend;

public class AnalyticsEnums 
{
	public static enum HttpMethod
	{
		GET,
		POST
	}
}
