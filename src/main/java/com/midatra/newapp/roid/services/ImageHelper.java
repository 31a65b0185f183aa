/*
 * Holds byte buffers in one static map shared across the process, keyed by name. setFileStream
 * replaces any buffer stored under the same name, and getFileStream returns null for an unknown
 * name.
 */
package com.midatra.newapp.roid.services;

import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;

public class ImageHelper {
    private static HashMap<String, ByteArrayBuffer> imageSaver = new HashMap<String, ByteArrayBuffer>();

    public static ByteArrayBuffer getFileStream(String fileKey) {
        return imageSaver.get(fileKey);
    }

    public static void setFileStream(ByteArrayBuffer bab, String fileName) {
         imageSaver.put(fileName, bab);
    }
}
