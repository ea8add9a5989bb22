package com.yr.fy.module.entities.image;

import java.io.Serializable;

/**
 * Screen position and size of the tapped thumbnail, where the preview animation starts.
 */
public class ImageBDInfo implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;
}
