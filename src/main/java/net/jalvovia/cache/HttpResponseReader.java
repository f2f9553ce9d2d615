/*
 * Wraps an HTTP connection so a failed response can be turned into error text, and disconnects it
 * on close. readBody returns null for any 2xx status. Otherwise it builds text from the URL, the
 * status code and the error body, read line by line.
 */
package net.jalvovia.cache;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String readBody() {
        boolean isSuccess;
        try {
            // Integer division groups codes by hundreds: 204 gives 2 and counts as success, while
            // 404 gives 4. An IOException here counts as failure and is not thrown.
            isSuccess = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            isSuccess = false;
        }
        if (isSuccess) {
            return null;
        }

        try {
            // getResponseCode is called again here; if it throws, the catch below returns the
            // exception message instead of the error text.
            String error = "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n";
            InputStream errorStream = connection.getErrorStream();
            // With no error body, the text holds only the URL and status line.
            if (errorStream == null) {
                return error;
            }
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder errorBuilder = new StringBuilder();
            String line;
            try {
                while ((line = errorReader.readLine()) != null) {
                    errorBuilder.append(line).append('\n');
                }
            } finally {
                // Close failures are ignored so the text collected so far is still returned.
                try {
                    errorReader.close();
                } catch (Exception ex) {
                    //ignored
                }
            }

            error += errorBuilder.toString();
            return error;
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
