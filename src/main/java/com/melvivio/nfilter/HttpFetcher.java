/*
 * Makes an HTTP GET to a URL and returns the response body as a stream. The connection timeout
 * starts at 300000 ms, and setTimeout can change it before a fetch.
 */
package com.melvivio.nfilter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpFetcher {
    /**
     * Connection timeout in milliseconds, applied when fetchStream builds its parameters.
     */
    private int timeout;

    public HttpFetcher() {
        this.timeout = 300000;
    }

    /**
     * Returns the entity's content stream, or null when the URL does not parse, the request fails
     * or the response has no entity. The caller gets an open stream and is the one to close it.
     */
    public InputStream fetchStream(String url) {
        InputStream result = null;
        try {
            URI uri = new URI(url);
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 300000);
            DefaultHttpClient client = new DefaultHttpClient(params);
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpGet get = new HttpGet(uri);
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                result = entity.getContent();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setTimeout(int ms) {
        this.timeout = ms;
    }
}
