/*
 * Part of ApiServer, the stand-in for the school's API server: reads the multipart/form-data
 * bodies the app sends (users/uploadProfilePic, student/request, student/request/update).
 */
package com.dalnonex.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

final class Multipart {

    static final class Part {
        String filename, contentType = "application/octet-stream";
        byte[] data;
    }

    private Multipart() {
    }

    /** The parts of the request body by their form name. */
    static Map<String, Part> parse(RecordedRequest r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(r.getHeader("Content-Type")));
        if (!m.find()) throw new ApiServer.ApiError(400, "A multipart body is expected", "Content-Type: no boundary");
        byte[] body = r.getBody().clone().readByteArray();
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;           // after "--boundary\r\n"
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;                                       // "--boundary--" closes the body
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);  // minus the "\r\n" before the delimiter
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?im)^Content-Type:\\s*(.+)$").matcher(headers);
            if (filename.find()) part.filename = filename.group(1);
            if (type.find()) part.contentType = type.group(1).trim();
            if (name.find()) parts.put(name.group(1), part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (haystack[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
