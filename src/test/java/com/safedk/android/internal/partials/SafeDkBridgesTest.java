/*
 * Tests that the bridge classes' static wrappers still behave as the wrapped Android and Java
 * calls. A loopback HTTP server is started fresh before each test and stopped after it. The two
 * network bridges each get the same checks: send or read a body, read the status code, and
 * disconnect. They are also checked for the link between the returned input stream and the entry
 * in NetworkBridge.a, and for a WebView load. The file bridges must return output streams whose
 * bytes land in the named files.
 */
package com.safedk.android.internal.partials;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeDkBridgesTest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws IOException {
        // Port 0 makes the system pick a free port and a backlog of 0 takes the system default, so
        // parallel runs never clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Replies 202 with "got " followed by the request body; for example a POST of "ping"
        // yields the 8-byte body "got ping", and a bodyless GET yields "got ".
        server.createContext("/", exchange -> {
            byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
            // A non-zero length sends a fixed Content-Length, so the client's readAllBytes ends at
            // the body's end rather than waiting on the stream.
            exchange.sendResponseHeaders(202, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The URL is built from the port actually bound, which is only known after create.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * Each call returns a new, not yet connected connection, so each test starts from a clean
     * request.
     */
    private HttpURLConnection open() throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    @Test
    public void dralatecBridgePostsReadsAndDisconnects() throws IOException {
        HttpURLConnection connection = open();
        // Without doOutput set, getOutputStream throws a ProtocolException; setting it also turns
        // the request into a POST.
        connection.setDoOutput(true);
        // Closing the output stream before asking for input finishes the request body, so the
        // server sees the whole "ping".
        try (OutputStream out = DralatecNetworkBridge.urlConnectionGetOutputStream(connection)) {
            out.write("ping".getBytes(UTF_8));
        }
        InputStream in = DralatecNetworkBridge.urlConnectionGetInputStream(connection);
        assertEquals("got ping", new String(in.readAllBytes(), UTF_8));
        // The connection already holds the response, so the code comes from the same exchange and
        // no second request is sent.
        assertEquals(202, DralatecNetworkBridge.httpUrlConnectionGetResponseCode(connection));
        Object followed = NetworkBridge.a.get(connection);

        // Read to its end the stream stays open (a read gives -1) until the connection is dropped.
        DralatecNetworkBridge.httpUrlConnectionDisconnect(connection);
        assertTrue(followed == in && !NetworkBridge.a.containsKey(connection));
        assertThrows(IOException.class, in::read);

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        DralatecNetworkBridge.webviewLoadUrl(webView, url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void parseBridgeReadsAndDisconnects() throws IOException {
        HttpURLConnection connection = open();
        // No output is set, so this is a GET with an empty body and the echo is just "got ".
        InputStream in = ParseNetworkBridge.urlConnectionGetInputStream(connection);
        assertEquals("got ", new String(in.readAllBytes(), UTF_8));
        assertEquals(202, ParseNetworkBridge.httpUrlConnectionGetResponseCode(connection));
        Object followed = NetworkBridge.a.get(connection);

        ParseNetworkBridge.httpUrlConnectionDisconnect(connection);
        assertTrue(followed == in && !NetworkBridge.a.containsKey(connection));
        assertThrows(IOException.class, in::read);

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ParseNetworkBridge.webviewLoadUrl(webView, url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void fileBridgesOpenWorkingFileStreams() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File criteo = new File(dir, "criteo");
        File mime4j = new File(dir, "mime4j");
        // Try-with-resources closes both streams before the files are read back, so the written
        // bytes are on disk.
        try (FileOutputStream a = CriteoFilesBridge.fileOutputStreamCtor(criteo);
             FileOutputStream b = Mime4JFilesBridge.fileOutputStreamCtor(mime4j)) {
            a.write("criteo".getBytes(UTF_8));
            b.write("mime4j".getBytes(UTF_8));
        }
        assertArrayEquals("criteo".getBytes(UTF_8), Files.readAllBytes(criteo.toPath()));
        assertArrayEquals("mime4j".getBytes(UTF_8), Files.readAllBytes(mime4j.toPath()));
    }
}
