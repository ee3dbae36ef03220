/*
 * Reads and writes files under a folder the caller names. readText decrypts a whole file with the
 * CryptoKeys key. readValue and writeValue treat a file as java.util.Properties. Writes create the
 * folder first through getFile, and reads never create anything. Input and output errors on the
 * key=value paths are logged through ExUtils and swallowed. readText instead lets read and
 * decryption errors reach its caller.
 */
package com.evdatia.utility;

import com.evdatia.ex.ExUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Files of the user cache: the encrypted cache file and plain key=value flag files.
 */
public class FileStore {

    /**
     * The file, with its folder created when missing.
     */
    public static File getFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    public static boolean delete(String dir, String name) {
        // False when the file is missing or cannot be removed. The folder is left in place.
        return new File(dir, name).delete();
    }

    /**
     * The file's payload decrypted, or "" when there is no file.
     */
    public static String readText(String dir, String name) throws Exception {
        File file = new File(dir, name);
        if (!file.exists()) {
            return "";
        }
        String payload = new String(readBytes(file), "UTF-8");
        // An empty file counts as no cache and never reaches decrypt. Decrypt would find no
        // 16-byte IV in an empty payload.
        if (payload.isEmpty()) {
            return "";
        }
        // Throws when the text is not Base64 of an IV plus cipher text under this key, for example
        // a file that was edited by hand.
        return Cipher.decrypt(payload, CryptoKeys.getKey());
    }

    /**
     * The value under key in a key=value file, or "" when it is missing.
     */
    public static String readValue(String dir, String file, String key) {
        // A missing file gives an empty Properties from load, so the default "" comes back and no
        // folder is made.
        return load(new File(dir, file)).getProperty(key, "");
    }

    public static void writeValue(String dir, String file, String key, String value) {
        // getFile makes the folder, so the output stream below can open the file.
        File target = getFile(dir, file);
        // The file is read first and written back with one key set, so the other keys in it
        // survive.
        Properties values = load(target);
        values.setProperty(key, value);
        try {
            FileOutputStream out = new FileOutputStream(target);
            // Replaces the file's content with every key plus the timestamp comment line that
            // store always writes. A null comment adds no comment of its own.
            values.store(out, null);
            out.close();
        } catch (IOException ex) {
            ExUtils.printThrowableInfo(ex);
        }
    }

    private static Properties load(File file) {
        Properties values = new Properties();
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file);
                // Properties.load reads the ISO 8859-1 escaped form that store writes.
                values.load(in);
                in.close();
            } catch (IOException ex) {
                // A read error is only logged. The caller still gets a Properties object and falls
                // back to defaults for keys it lacks.
                ExUtils.printThrowableInfo(ex);
            }
        }
        return values;
    }

    private static byte[] readBytes(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // read returns -1 at the end of the file. A blocking read into a non-empty buffer never
        // returns 0.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
        // The whole file is held in memory at once.
        return out.toByteArray();
    }
}
