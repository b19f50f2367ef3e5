/*
 * Sends one HTTP request off the UI thread per execute() call, taking the URL as the first
 * argument. The name/value pairs given to the constructor become a query string for GET or a
 * form-encoded body for POST. doInBackground returns the body for status 200. For any other status
 * or error it returns null, because every exception is swallowed. onPostExecute only defers to
 * AsyncTask.
 */
package com.garvatix.scramble.android.analytics.backend;

import android.os.AsyncTask;

import com.garvatix.scramble.android.analytics.backend.AnalyticsEnums.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class RequestTask extends AsyncTask<String, String, String>
{
	private List<NameValuePair> nvps;
	private HttpMethod httpMethod;
	
	public RequestTask(HttpMethod httpMethod, List<NameValuePair> nvps)
	{
		super();
		this.httpMethod = httpMethod;
		this.nvps = nvps;
	}
	
	@Override
	protected String doInBackground(String... args) {
		// A new client per request, shut down in the finally block so its connections are released
		// on success or failure.
		HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response;
        String responseString = null;
        try {
        	String url = args[0];
        	if (httpMethod == HttpMethod.GET) {
        		
        		url = appendQueryParamsForGetRequest(url);
        		HttpGet httpGet = new HttpGet(url);
        		response = httpclient.execute(httpGet);
        	}
        	else if (httpMethod == HttpMethod.POST)
        	{
        		HttpPost httpPost = new HttpPost(url);
	        	httpPost.setEntity(new UrlEncodedFormEntity(nvps));
	        	response = httpclient.execute(httpPost);
        	}
        	else
        	{
        		throw new IOException("Invalid http method!");
        	}
            
            StatusLine statusLine = response.getStatusLine();
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                // Decoded with the platform default charset.
                responseString = out.toString();
            } else{
                //Closes the connection.
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
        	httpclient.getConnectionManager().shutdown();
        }
		return responseString;
	}

	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
	
	/**
	 * Only values are URL-encoded, and names are appended as they are. A base URL u with pairs
	 * (a,"1") and (b,"x y") becomes u?a=1&b=x+y. An empty list returns the URL unchanged.
	 */
	private String appendQueryParamsForGetRequest(String url)
	{
		if (! nvps.isEmpty())
		{
			String delimiter = "?";
			for (NameValuePair nvp : nvps)
			{
				String name = nvp.getName();
				String value = nvp.getValue();
				url += delimiter + name + "=" + URLEncoder.encode(value);
				delimiter = "&";
			}
		}
		
		return url;
	}

}
