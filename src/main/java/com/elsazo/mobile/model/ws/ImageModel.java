/*
 * Carries one picture as a byte array, serializable with the other models.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

/**
 * Picture bytes to upload.
 */
public class ImageModel implements Serializable {
    private static final long serialVersionUID = 5034227810367409185L;

    private byte[] Image;

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }
}
