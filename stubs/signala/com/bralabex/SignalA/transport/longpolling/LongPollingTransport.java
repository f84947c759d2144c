// Stand-in for the SignalA client library (not available from any registry). It speaks the
// stand-in's own protocol with the back-end stand-in: POST <url>/signalr/negotiate answers a
// connection id; POST <url>/signalr/send?connectionId=<id> with {"H":hub,"M":method,"A":[args]}
// answers the method's result as JSON, or an error status with the error's text.
package com.bralabex.SignalA.transport.longpolling;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LongPollingTransport {

    /** The server answered with an error status; the message is the text it sent. */
    public static class HubError extends IOException {
        HubError(String text) {
            super(text);
        }
    }

    public String negotiate(String url, Map<String, String> headers) throws IOException {
        String answer = post(url + "/signalr/negotiate", headers, "");
        return new Gson().fromJson(answer, JsonObject.class).get("ConnectionId").getAsString();
    }

    public String send(String url, Map<String, String> headers, String connectionId, String hub,
                       String method, List<String> args) throws IOException {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("H", hub);
        message.put("M", method);
        message.put("A", args);
        return post(url + "/signalr/send?connectionId=" + URLEncoder.encode(connectionId, "utf-8"), headers,
                new Gson().toJson(message));
    }

    private String post(String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) {
                con.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        con.setRequestProperty("Content-Type", "application/json");
        con.setDoOutput(true);
        try (OutputStream out = con.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new HubError(IOUtils.toString(con.getErrorStream(), StandardCharsets.UTF_8));
        }
        return IOUtils.toString(con.getInputStream(), StandardCharsets.UTF_8);
    }
}
