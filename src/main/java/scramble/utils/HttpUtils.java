/*
 * Sends HTTP requests through one static Apache HttpClient that is created on first use and then
 * shared by every call, returning response bodies as Readers or saving downloads to a file. The
 * public request methods check their inputs and pass to connectInternal, which picks one of three
 * requests: a GET with a query string, a POST with a form or raw byte body, or a multipart POST
 * carrying a file. downloadFile goes instead through downloadInternal, which streams a GET
 * response to disk and reports the outcome as a boolean rather than throwing. Parameter maps
 * become name-value lists in getParamList, and appendQueryParamsToUrl turns them into query
 * strings.
 */
package scramble.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import scramble.api.client.ClientAPIProxy;
import scramble.social.constants.SocialEnums;

public class HttpUtils {

    /**
     * Built lazily by connectInternal or downloadInternal, then reused by every later request.
     */
    private static HttpClient httpclient = null;

    /**
     * A null map is rejected here even though getParamList would accept it. Any method other than
     * GET or POST makes connectInternal throw an IOException.
     */
    public static Reader connect(String url, HashMap<String, String> params, ClientAPIProxy.HttpMethod httpMethod) throws Exception {
        if (params == null) {
            throw new IOException("Invalid params!");
        }

        return connectInternal(url, params, null, httpMethod, false, null);
    }

    /**
     * Passes null params, so getParamList yields an empty list and only the bytes go into the POST
     * body.
     */
    public static Reader postBinaryData(String url, byte[] binaryData) throws Exception {
        if (binaryData == null) {
            throw new IOException("Invalid binaryData!");
        }

        return connectInternal(url, null, binaryData, ClientAPIProxy.HttpMethod.POST, true, null);
    }

    /**
     * Both arguments are required because a non-null attachment is what selects the multipart
     * branch in connectInternal.
     */
    public static Reader uploadFile(String url, HashMap<String, String> params, File attachment) throws Exception {
        if (params == null || attachment == null) {
            throw new IOException("Invalid params!");
        }

        return connectInternal(url, params, null, ClientAPIProxy.HttpMethod.POST, false, attachment);
    }

    /**
     * Reports every failure as false instead of an exception.
     */
    public static boolean downloadFile(String url, SocialEnums.MediaType mediaType, String fileKey, String pathToDownloadedFile) {
        return downloadInternal(url, mediaType, fileKey, pathToDownloadedFile);
    }

    /**
     * Requests the URL built from the base URL, the media type's string form and the file key,
     * joined by "/". Returns false if the request throws, if there is no entity, if the status is
     * not 200, or if reading or writing fails.
     */
    private static boolean downloadInternal(String url, SocialEnums.MediaType mediaType, String fileKey, String pathToDownloadedFile) {
        boolean success = false;
        if (httpclient == null) {
            httpclient = new DefaultHttpClient();
        }

        // The parts are joined without encoding, so with url "base" and fileKey "abc" the request
        // goes to "base/" plus mediaType's string form plus "/abc".
        String fullUrl = url + "/" + mediaType + "/" + fileKey;

        HttpGet httpGet = new HttpGet(fullUrl);

        HttpResponse response = null;
        try {
            // Without a response there is nothing to read or close, so a failed request returns
            // false at once.
            response = httpclient.execute(httpGet);
        } catch (Exception exception) {
            return success;
        }

        HttpEntity entity = response.getEntity();
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        int inByte;

        if (entity != null) {
            try {
                // The stream is opened before the status check so that the finally block closes it
                // even when a non-200 status returns early.
                bis = new BufferedInputStream(entity.getContent());
                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    return success;
                }
                // The target file is created or overwritten only once the status is known to be
                // 200.
                bos = new BufferedOutputStream(new FileOutputStream(new File(pathToDownloadedFile)));
                // The buffered streams keep this byte-by-byte copy from reaching the socket or the
                // disk once per byte.
                while ((inByte = bis.read()) != -1) {
                    bos.write(inByte);
                }

                // The explicit closes flush the output before success is set, so an error while
                // flushing leaves the result false.
                bis.close();
                bos.close();

                success = true;
            } catch (Exception exception) {
            } finally {
                // Closing the content releases the shared client's connection.
                closeQuietly(bis);
                closeQuietly(bos);
            }
        }

        return success;
    }

    /**
     * Null is skipped so the finally block can pass streams that were never opened, and an
     * IOException on close is dropped.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
        }
    }

    private static Reader connectInternal(String url, HashMap<String, String> params, byte[] binaryData,
                                          ClientAPIProxy.HttpMethod httpMethod, boolean sendingBinaryData, File attachment) throws Exception {
        if (httpclient == null) {
            httpclient = new DefaultHttpClient();
        }

        // The same list feeds the query string, the form body or the multipart text parts,
        // depending on the branch.
        List<NameValuePair> paramList = getParamList(params);

        String responseString = null;

        try {
            HttpResponse response;
            if (httpMethod == ClientAPIProxy.HttpMethod.GET) {
                String fullUrl = appendQueryParamsToUrl(url, paramList);

                HttpGet httpGet = new HttpGet(fullUrl);
                if (Log.verbose) {
                    Log.v("ClientSideAPIProxy.callAPI, GET, fullUrl = " + fullUrl);
                }

                response = httpclient.execute(httpGet);
            } else if (httpMethod == ClientAPIProxy.HttpMethod.POST && attachment == null) {
                HttpPost httpPost = new HttpPost(url);
                if (Log.verbose) {
                    // The logged URL shows the params as a query string, but the request carries
                    // them in the body.
                    Log.v("ClientSideAPIProxy.callAPI, POST, url = " + appendQueryParamsToUrl(url, paramList));
                }

                // Only postBinaryData sets the flag; its params are null, so the list would be
                // empty anyway.
                if (!sendingBinaryData) {
                    httpPost.setEntity(new UrlEncodedFormEntity(paramList));
                } else {
                    httpPost.setEntity(new ByteArrayEntity(binaryData));
                }

                response = httpclient.execute(httpPost);
            } else if (httpMethod == ClientAPIProxy.HttpMethod.POST && attachment != null) {
                HttpPost httpPost = new HttpPost(url);

                MultipartEntityBuilder builder = MultipartEntityBuilder.create();

                // Browser-compatible multipart mode, as set through the HttpClient mime builder.
                builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

                builder.addBinaryBody("filedata",
                        attachment,
                        ContentType.DEFAULT_BINARY,
                        attachment.getName());

                String key;
                String val;
                for (NameValuePair pair : paramList) {
                    key = pair.getName();
                    val = pair.getValue();

                    // Each param becomes its own text/plain part encoded as UTF-8, next to the
                    // file part named "filedata".
                    builder.addPart(key, new StringBody(val, ContentType.create("text/plain", Consts.UTF_8)));
                }

                HttpEntity entity = builder.build();
                httpPost.setEntity(entity);

                response = httpclient.execute(httpPost);

                // Logged only after the request returns, so a failed upload is never logged here.
                if (Log.verbose) {
                    Log.v("ClientSideAPIProxy.callAPI, POST, attachment = " + attachment.getName() + ", url = " + appendQueryParamsToUrl(url, paramList));
                }
            } else {
                throw new IOException("Invalid http method!");
            }

            StatusLine statusLine = response.getStatusLine();
            // Only 200 counts as success. The whole body is read into memory and decoded with the
            // platform default charset by toString.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                responseString = out.toString();
            } else {
                //Closes the connection.
                if (response.getEntity() != null) response.getEntity().getContent().close();
                // The reason phrase becomes the exception message, so callers see text such as the
                // server's status phrase rather than the code.
                throw new IOException(statusLine.getReasonPhrase());
            }
        } catch (Exception e) {
            // Rethrows unchanged, so callers get the original exception type.
            throw e;
        }

        Reader reader = null;
        // On a normal return the status was 200 and responseString is set, so the returned reader
        // is not null.
        if (responseString != null) {
            reader = new StringReader(responseString);
        }

        return reader;
    }

    /**
     * Keeps the map's iteration order and any null values, which appendQueryParamsToUrl later
     * writes as the text null.
     */
    private static List<NameValuePair> getParamList(HashMap<String, String> params) {
        List<NameValuePair> paramList = new ArrayList<>();
        // binary uploads pass no params
        if (params == null) {
            return paramList;
        }
        String key;
        String val;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            key = entry.getKey();
            val = entry.getValue();
            paramList.add(new BasicNameValuePair(key, val));
        }

        return paramList;
    }

    /**
     * Names are joined as given and values URL-encoded as UTF-8 (a null value as the text null). For
     * example, "u" with a=1 and b="x y" gives "u?a=1&b=x+y", with the order following the map's
     * iteration. An empty list returns the URL unchanged.
     */
    private static String appendQueryParamsToUrl(String url, List<NameValuePair> params) throws IOException {
        if (!params.isEmpty()) {
            String fullUrl = url;
            String delimiter = "?";
            for (NameValuePair nvp : params) {
                fullUrl += delimiter + nvp.getName() + "=" + URLEncoder.encode(String.valueOf(nvp.getValue()), "UTF-8");
                delimiter = "&";
            }

            url = fullUrl;
        }

        return url;
    }
}
