/*
 * Downloads images for ImageView targets on its own background thread and hands each decoded
 * Bitmap back through the caller's handler. downloadImage records the latest URL per view in a
 * synchronized map and queues a message. The worker fetches that URL and posts the result to the
 * response handler, which stores it in ImageCache and notifies the listener. start() must run
 * before downloadImage, because the worker handler is created there.
 */
package com.elsazo.mobile.images;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class ImageHelper extends HandlerThread {
    private static final int DOWNLOAD_MSG = 100;
    /**
     * Latest requested URL per view, read and written by the caller, the worker and the response
     * handler, hence the synchronized wrapper.
     */
    private Map<ImageView, String> urls;
    private Handler handler;
    /**
     * Handler of the thread that receives results; the Runnables posted to it touch urls,
     * ImageCache and the listener.
     */
    private Handler respuestaHandler;    
    private Listener listener;
    
    
    public ImageHelper(Handler respuestaHandler) {
        super("ImageHelper");
        this.urls = Collections.synchronizedMap(new HashMap<ImageView, String>());
        this.respuestaHandler = respuestaHandler;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void start() {
        super.start();
        // getLooper() waits for this thread's looper, so handler exists once start() returns and
        // downloadImage may run from then on; its messages are handled on this thread.
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DOWNLOAD_MSG) {
                    final ImageView view = (ImageView) msg.obj;
                    // Read when the message is handled, not when it was sent, so a view requested
                    // twice fetches its latest URL; null means an earlier download already removed
                    // the entry, and nothing is fetched.
                    final String url = urls.get(view);
                    if (url != null) {                        
                        try {
                            byte[] imagen = IOUtils.toByteArray(new URL(url));
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(imagen, 0, imagen.length);
                            respuestaHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // This reference comparison passes only while the view still
                                    // maps to the very String fetched here, so a newer request for
                                    // the same view made meanwhile discards this bitmap.
                                    if (urls.get(view) == url) {
                                        // Removing the entry before caching means any message
                                        // still queued for this view finds null and skips a second
                                        // download.
                                        String downloadedUrl = urls.remove(view);
                                        ImageCache.getInstance().putImage(downloadedUrl, bitmap);
                                        if (listener != null) {
                                            listener.downloadFinished(view, bitmap);
                                        }
                                    }
                                }
                            });
                        } catch (IOException e) {
                            // On IOException the stack trace is printed, nothing is posted and the
                            // view's entry stays in urls.
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }
    
    public void downloadImage(ImageView view, String url) {
        urls.put(view, url);
        // The message carries only the view; the URL is looked up on the worker from urls.
        handler.obtainMessage(DOWNLOAD_MSG, view).sendToTarget();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    
    public interface Listener {
        public void downloadFinished(ImageView view, Bitmap bitmap);
    }
    
}
