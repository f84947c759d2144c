/*
 * Holds an attachment's download name and its contents as Base64 text.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;

/**
 * A downloaded attachment: its file name and its contents as Base64 text.
 */
public class FileAttachment implements Serializable {
    private static final long serialVersionUID = 1893645190722150316L;

    private String FileDownloadName;
    /**
     * Stored as received; the contents must be Base64-decoded before they can be used as bytes.
     */
    private String FileContents;

    public String getFileDownloadName() {
        return FileDownloadName;
    }

    public void setFileDownloadName(String fileDownloadName) {
        FileDownloadName = fileDownloadName;
    }

    public String getFileContents() {
        return FileContents;
    }

    public void setFileContents(String fileContents) {
        FileContents = fileContents;
    }
}
