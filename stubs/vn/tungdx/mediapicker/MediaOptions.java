// Stands in for the media-picker library's options: the longest video that may be picked.
package vn.tungdx.mediapicker;

import java.io.Serializable;

public class MediaOptions implements Serializable {
    /** In ms; 0 = any length. */
    public final int maxVideoDuration;

    private MediaOptions(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public static class Builder {
        private int maxVideoDuration;

        /** The picker here only picks videos. */
        public Builder selectVideo() {
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            this.maxVideoDuration = maxVideoDuration;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(maxVideoDuration);
        }
    }
}
