// Stands in for the media-picker library's item: a picked medium (type 2 = video) by its content uri.
package vn.tungdx.mediapicker;

import android.net.Uri;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public static final int VIDEO = 2;

    private final int type;
    private final String uri;

    public MediaItem(int type, Uri uri) {
        this.type = type;
        this.uri = uri.toString();
    }

    public Uri getUriOrigin() {
        return Uri.parse(uri);
    }

    /** The picker here crops nothing. */
    public Uri getUriCropped() {
        return null;
    }
}
