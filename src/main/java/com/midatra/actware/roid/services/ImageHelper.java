/*
 * Keeps byte buffers in one process-wide static map keyed by file name; setFileStream replaces any
 * earlier buffer under that name, and getFileStream returns null for an unknown key.
 */
package com.midatra.actware.roid.services;

import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;

public class ImageHelper
{
    private static HashMap<String, ByteArrayBuffer> imageSaver = new HashMap<String, ByteArrayBuffer>();
    
    public static ByteArrayBuffer getFileStream(String fileKey)
    {
        return imageSaver.get(fileKey);
    }
    
    public static void setFileStream(ByteArrayBuffer bab, String fileName)
    {
        imageSaver.put(fileName, bab);
    }
}
