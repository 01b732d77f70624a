/*
 * Stand-in for MultipartSerializer of the maker's HTTP library (com.didichuxing.foundation.net.http),
 * which is not in the repo: writes a parameter map as a multipart/form-data body, File values as
 * file parts and all other values as text parts, split by this serializer's boundary.
 */
package com.didichuxing.foundation.net.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class MultipartSerializer {

    private final String boundary = UUID.randomUUID().toString();

    public String getBoundary() {
        return boundary;
    }

    public InputStream serialize(Map<?, ?> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                write(out, "--" + boundary + "\r\n");
                if (value instanceof File) {
                    File file = (File) value;
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\n");
                    write(out, "Content-Type: application/octet-stream\r\n\r\n");
                    out.write(Files.readAllBytes(file.toPath()));
                } else {
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    write(out, value == null ? "" : String.valueOf(value));
                }
                write(out, "\r\n");
            }
        }
        write(out, "--" + boundary + "--\r\n");
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
