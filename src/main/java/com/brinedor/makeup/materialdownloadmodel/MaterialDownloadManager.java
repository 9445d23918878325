/*
 * Names the two reasons a makeup material download can fail, as reported to download listeners;
 * nothing here starts or runs a download.
 */
package com.brinedor.makeup.materialdownloadmodel;

/**
 * The makeup materials' downloads. Makeup's data ships with the app, so nothing starts one; the
 * listeners (MaterialDownloadLogger) are told why a download failed.
 */
public class MaterialDownloadManager {

    public enum ErrorCode {
        /** No connection, or the server did not answer. */
        NETWORK_ERROR,
        /** The file came but could not be stored. */
        FILE_ERROR
    }
}
