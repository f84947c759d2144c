/*
 * Keeps decoded bitmaps keyed by URL in one process-wide map, reached through getInstance.
 */
package com.elsazo.mobile.images;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloaded pictures kept by URL for the life of the process.
 */
public class ImageCache {

    private static ImageCache instance;

    /**
     * Nothing in this class removes entries; putImage replaces the bitmap for a URL that is
     * already present.
     */
    private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Unlike getImage, this tells a URL stored with a null bitmap apart from one never stored.
     */
    public boolean contains(String url) {
        return images.containsKey(url);
    }

    public Bitmap getImage(String url) {
        return images.get(url);
    }

    public void putImage(String url, Bitmap image) {
        images.put(url, image);
    }
}
