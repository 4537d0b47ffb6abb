package com.dralatec.traceback.media;

import com.safedk.android.internal.partials.DralatecNetworkBridge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/** Static class which provides several HTTP related functionalities */
public final class HttpHelper {

    /**
     * Sends an HTTP request to {@code url} with {@code objToPost} as the body of the message
     *
     * @param objToPost will be sent as the body of the message
     * @param url the url for the request
     * @return HttpResponse of the request, or null on error
     */
    public static HttpResponse sendPost(JSONObject objToPost, String url) {
        // Initialize response to null, might return null if we don't succeed to get it
        HttpResponse response = null;
        try {
            URL urlObj = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();

            connection.setRequestMethod(decodeString('\u5720', 88, 4).intern());
            // Request headers
            connection.setRequestProperty(decodeString('\u72a6', 92, 12).intern(),
                    decodeString('\u5d0d', 104, 31).intern());
            connection.setUseCaches(false);
            // Enable input and output on the connection
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Time out if the connection doesn't answer after 60 seconds
            connection.setConnectTimeout(60000);
            // Time out if reading the response takes more than 60 seconds
            connection.setReadTimeout(60000);

            String jsonToPost = objToPost.toString();

            String encoded = PayloadEncoder.encode(jsonToPost);

            // Insert the encoded payload as an extra field before the closing brace
            jsonToPost = jsonToPost.substring(0, jsonToPost.lastIndexOf('}'))
                    + decodeString('\0', 160, 7).intern()
                    + encoded + decodeString('\0', 167, 2).intern();

            byte[] contentBytes = jsonToPost.getBytes(decodeString('\0', 63, 5).intern());

            // Compress larger bodies
            if (jsonToPost.length() > 256) {
                connection.setRequestProperty(decodeString('\ufe8b', 68, 16).intern(),
                        decodeString('\ufbbf', 84, 4).intern());
                contentBytes = gzipCompress(contentBytes);
            }

            long startTime = PrefsAccess.currentTime();
            DataOutputStream writer = null;
            try {
                connection.connect();
                writer = new DataOutputStream(DralatecNetworkBridge.urlConnectionGetOutputStream(connection));
                writer.write(contentBytes);
                writer.flush();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            }

            String stringResponse = readResponse(connection);

            int statusCode = DralatecNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            String errorMsg = connection.getResponseMessage();
            if (statusCode >= 400) {
                DralatecNetworkBridge.httpUrlConnectionDisconnect(connection);
            }
            long elapsedTime = PrefsAccess.currentTime() - startTime;
            response = new HttpResponse(stringResponse, statusCode, errorMsg, elapsedTime);

        } catch (Exception e) {
            ErrorLog.log(decodeString('\u773c', 0, 8).intern(),
                    decodeString('\0', 8, 28).intern() + e.getLocalizedMessage(),
                    e);
        }
        return response;
    }

    /**
     * Sends an HTTP request to {@code url}
     *
     * @param url for the request
     * @return HttpResponse of the request, or null on error
     */
    public static HttpResponse sendGet(String url) {
        HttpResponse response = null;
        try {
            URL urlObj = new URL(url);

            HttpURLConnection connection =
                    (HttpURLConnection) urlObj.openConnection();

            connection.setRequestMethod(decodeString('\0', 135, 3).intern());
            long startTime = PrefsAccess.currentTime();
            String stringResponse = readResponse(connection);
            int statusCode = DralatecNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            String errorMsg = connection.getResponseMessage();
            if (statusCode >= 400) {
                DralatecNetworkBridge.httpUrlConnectionDisconnect(connection);
            }

            long elapsedTime = PrefsAccess.currentTime() - startTime;
            response = new HttpResponse(stringResponse, statusCode, errorMsg, elapsedTime);
        } catch (Exception e) {
            ErrorLog.log(decodeString('\u773c', 0, 8).intern(),
                    decodeString('\u8031', 36, 27).intern() + e.getLocalizedMessage(),
                    e);
        }
        return response;
    }

    private static String readResponse(HttpURLConnection conn) {
        BufferedReader reader = null;
        InputStream is = null;
        try {
            is = DralatecNetworkBridge.urlConnectionGetInputStream(conn);
            reader = new BufferedReader(new InputStreamReader(is));

            StringBuffer buffer = new StringBuffer();
            String line = null;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (buffer.length() > 0) {
                    buffer.append("\r");
                }
                buffer.append(line);
            }
            return buffer.toString();
        } catch (Exception e) {
            ErrorLog.log(decodeString('\u773c', 0, 8).intern(),
                    decodeString('\u918b', 138, 22).intern(),
                    e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Compress the given {@code data} using gzip format
     *
     * @param data to gzip
     * @return gzipped {@code data}
     */
    private static byte[] gzipCompress(byte[] data) {
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzipOut = null;

        try {
            out = new ByteArrayOutputStream();
            gzipOut = new GZIPOutputStream(out);
            gzipOut.write(data);
            gzipOut.flush();
            gzipOut.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (gzipOut != null) {
                try {
                    gzipOut.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Extract Http body from the {@code response}
     *
     * @param response which we want to extract the body from
     * @return String which represents the body, or null if response is null
     */
    public static String getBody(HttpResponse response) {
        String body = null;
        if (response != null) {
            body = response.getBody();
        }
        return body;

    }

    /** Key material used by decodeString */
    private static char[] keyTable;
    private static long keySeed;

    static {
        keySeed = -3552480776426230546L;
        keyTable = new char[] {};
    }

    private static String decodeString(char seed, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (seed ^ keyTable[offset + i] ^ (i * keySeed));
        }
        return new String(chars);
    }
}
