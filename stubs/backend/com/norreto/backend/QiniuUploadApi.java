package com.norreto.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the picture cloud's form upload (stubs/), because the cloud the app uploads to can't be
 * had here: the app's upload client, pointed at this server, posts a multipart form (key, token, file,
 * crc32) to "/"; the bytes are stored under the key in {@link Data#uploads} and the answer is the
 * cloud's {"hash","key"}, or HTTP 401 {"error"} without a token.
 */
final class QiniuUploadApi {
    private QiniuUploadApi() {
    }

    static void register(StandInBackend b) {
        b.onRaw("/", ex -> {
            Map<String, byte[]> form = parseMultipart(ex);
            String key = text(form.get("key"));
            String token = text(form.get("token"));
            byte[] file = form.get("file");
            int http;
            String body;
            if (token == null || token.isEmpty() || key == null || file == null) {
                http = 401;
                body = "{\"error\":\"bad token or form\"}";
            } else {
                Data data = b.data;
                synchronized (data) {
                    data.uploads.put(key, file);
                }
                http = 200;
                body = "{\"hash\":\"" + sha1(file) + "\",\"key\":\"" + key.replace("\"", "\\\"") + "\"}";
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
            ex.sendResponseHeaders(http, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** Each part's name -> its bytes. The body is read as ISO-8859-1, which keeps every byte. */
    private static Map<String, byte[]> parseMultipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> form = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            form.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(bytes)) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
