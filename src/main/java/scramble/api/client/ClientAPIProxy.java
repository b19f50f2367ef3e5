package scramble.api.client;

import java.io.File;
import java.io.Reader;
import java.util.HashMap;

import scramble.social.constants.SocialEnums;
import scramble.utils.HttpUtils;
import scramble.utils.Log;

public class ClientAPIProxy {
	
	private static String socialHostUrl = null;
	private static String creditHostUrl = null;
	private static String staticFileHostUrl = null;
	
	/**
	 * Passing null stores null and leaves the social host unset, so later social calls fail.
	 */
	public static void setSocialHostUrl(String scHostUrl){
		socialHostUrl = scHostUrl;
		if(socialHostUrl != null && !socialHostUrl.endsWith("/")){
			socialHostUrl += "/";
		}
	}
	
	public static void setCreditHostUrl(String crHostUrl){
		creditHostUrl = crHostUrl;
		if(creditHostUrl != null && !creditHostUrl.endsWith("/")){
			creditHostUrl += "/";
		}
	}
	
	public static void setStaticFileHostUrl(String sfHostUrl){
		staticFileHostUrl = sfHostUrl;
		if(staticFileHostUrl != null && !staticFileHostUrl.endsWith("/")){
			staticFileHostUrl += "/";
		}
	}
	
	public synchronized static Reader callSocialAPI(String relativeUrl, HashMap<String, String> params, HttpMethod httpMethod){
		Reader reader = null;
		// Any failure, including an unset host, is logged only when verbose, and the caller just
		// gets a null Reader.
		try{
			if(socialHostUrl == null){
				throw new IllegalStateException("socialHostUrl not intialized yet!");
			}
			String url = socialHostUrl + relativeUrl;
			reader = HttpUtils.connect(url, params, httpMethod);
		}
		catch(Exception e){
			if(Log.verbose) {
				Log.e("ClientAPIProxy: " + relativeUrl, e);
			}
		}
		
		return reader;
	}
	
	/**
	 * Handles errors the same way as callSocialAPI, but sends raw bytes through postBinaryData
	 * instead of parameters.
	 */
	public synchronized static Reader postBinaryDataToSocialAPI(String relativeUrl, byte[] binaryData){
		Reader reader = null;
		try{
			if(socialHostUrl == null){
				throw new IllegalStateException("socialHostUrl not intialized yet!");
			}
			String url = socialHostUrl + relativeUrl;
			reader = HttpUtils.postBinaryData(url, binaryData);
		}
		catch(Exception e){
			if(Log.verbose) {
				Log.e("ClientAPIProxy: " + relativeUrl, e);
			}
		}
		
		return reader;
	}
	
	/**
	 * Handles errors the same way as callSocialAPI, but sends the request to the credit host.
	 */
	public synchronized static Reader callCreditAPI(String relativeUrl, HashMap<String, String> params, HttpMethod httpMethod){
		Reader reader = null;
		try{
			if(creditHostUrl == null){
				throw new IllegalStateException("creditHostUrl not intialized yet!");
			}
			String url = creditHostUrl + relativeUrl;
			reader = HttpUtils.connect(url, params, httpMethod);
		}
		catch(Exception e){
			if(Log.verbose) {
				Log.e("ClientAPIProxy: " + relativeUrl, e);
			}
		}
		
		return reader;
	}
	
	public synchronized static Reader callStaticFileAPI(String relativeUrl, HashMap<String, String> params, HttpMethod httpMethod, File attachment){
		Reader reader = null;
		try{
			if(staticFileHostUrl == null){
				throw new IllegalStateException("staticFileHostUrl not intialized yet!");
			}
			String url = staticFileHostUrl + relativeUrl;
			// Only a POST with a non-null attachment uploads the file; a GET, or a POST without an
			// attachment, goes through connect with just the params, and any attachment is then
			// ignored.
			if(httpMethod == HttpMethod.POST && attachment != null){
				reader = HttpUtils.uploadFile(url, params, attachment);
			}
			else{
				reader = HttpUtils.connect(url, params, httpMethod);
			}
		}
		catch(Exception e){
			if(Log.verbose) {
				Log.e("ClientAPIProxy: " + relativeUrl, e);
			}
		}
		
		return reader;
	}
	
	/**
	 * Unlike the Reader methods, this reports an unset host as false and logs it whether or not
	 * Log.verbose is set; otherwise the result comes straight from HttpUtils.downloadFile.
	 */
	public synchronized static boolean downloadFromStaticServer(String relativeUrl, SocialEnums.MediaType mediaType,  String fileKey, String pathToDownloadedFile){
		boolean downloaded;
		if(staticFileHostUrl == null){
			Log.e("ClientAPIProxy: " + relativeUrl, new IllegalStateException("staticFileHostUrl not intialized yet!"));
			downloaded = false;
		}
		else{
			String url = staticFileHostUrl + relativeUrl;
			downloaded = HttpUtils.downloadFile(url, mediaType, fileKey, pathToDownloadedFile);
		}
		
		return downloaded;
	}
	
	public static enum HttpMethod{
		GET,
		POST
	}

}
