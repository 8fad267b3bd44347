/*
 * Sends a POST with an empty body and reads the whole response into memory in 4096-byte chunks.
 * The result is decoded as UTF-8.
 */
package dordaro.shayri.attitude;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    /** POSTs to url; returns the response body, or null when the request fails. */
    public String postToUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Closing the output stream unwritten sends the POST with an empty body.
            connection.getOutputStream().close();
            // HttpURLConnection throws here for error status codes, so those also end in null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
