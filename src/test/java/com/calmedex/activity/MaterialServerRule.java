/*
 * Backs a test with a local file server. File() writes into a temporary folder, and serve() starts
 * MaterialServer on that folder and publishes its URL in the system property the app reads.
 * After() stops the server, clears the property and deletes the folder. The static helpers build
 * the JSON list and the zip bytes that tests write with file().
 */
package com.calmedex.activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import materialserver.MaterialServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import unnamed.ServerUrlProvider;

/**
 * A test's own material server: the files the test writes into a folder of its own, served on
 * localhost once serve() is called, with the app pointed at it. After the test the server stops and
 * the app's server setting is cleared.
 */
public class MaterialServerRule extends ExternalResource {
    /**
     * Not registered as a rule of its own, so before() and after() create and delete it; file()
     * before before() would fail, since TemporaryFolder's getRoot throws until the folder is
     * created.
     */
    private final TemporaryFolder root = new TemporaryFolder();
    private MaterialServer server;

    @Override
    protected void before() throws Throwable {
        root.create();
    }

    @Override
    protected void after() {
        // Stops serving before the folder it reads from is deleted.
        stop();
        // Without this, a later test would find the property still set and reach a server that is
        // gone.
        System.clearProperty(ServerUrlProvider.SERVER_SETTING);
        root.delete();
    }

    /** Writes a file the server serves, at that path below its root. */
    public MaterialServerRule file(String path, byte[] bytes) throws IOException {
        File file = new File(root.getRoot(), path);
        // Creates subfolders such as "library" for "library/all.json".
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return this;
    }

    public MaterialServerRule file(String path, String text) throws IOException {
        return file(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the files on 127.0.0.1 at a free port and points the app at it. */
    public void serve() throws IOException {
        // Port 0 asks for a free port; url() gives the address actually bound, which is what the
        // app is told.
        server = new MaterialServer(root.getRoot(), 0);
        System.setProperty(ServerUrlProvider.SERVER_SETTING, server.url());
    }

    /** Serves a list and a zip of one file, which the app then asks. */
    public void serve(String list, String json, String zipName, String entry, Object data) throws IOException {
        file(list, json);
        file(zipName, zip(entry, data));
        serve();
    }

    /** The server goes away (the app's setting still points at it). */
    public void stop() {
        // The null check lets after() call this when the test never served or has already stopped.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The library's list: one section of that type with one material. */
    public static String library(String type, int resId, String zip) {
        // For example, library("BORDER", 7, "x.zip") gives one "Text" page whose one BORDER
        // section holds resId 7, named "M7", with zipUrl "{server}x.zip".
        return "{\"data\":[{\"title\":\"Text\",\"sections\":[{\"type\":\"" + type + "\",\"resInfos\":[{\"resId\":"
                + resId + ",\"name\":\"M" + resId + "\",\"zipUrl\":\"{server}" + zip + "\"}]}]}]}";
    }

    /** A zip of the entries given as name, content, name, content...: a content is text (UTF-8) or a byte[]. */
    public static byte[] zip(Object... nameAndContent) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the zip's central directory, so the bytes are only read after
        // the try block.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Arguments alternate name and content; an odd count throws
            // ArrayIndexOutOfBoundsException, and content that is neither byte[] nor String throws
            // ClassCastException.
            for (int i = 0; i < nameAndContent.length; i += 2) {
                Object content = nameAndContent[i + 1];
                out.putNextEntry(new ZipEntry((String) nameAndContent[i]));
                out.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }
}
