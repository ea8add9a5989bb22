/*
 * Serializable description of one image: its URL, width and height, plus an optional
 * high-definition URL. toString leaves out hdurl.
 */
package com.yr.fy.module.entities.image;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String url;
    public float width;
    public float height;
    public String hdurl;

    @Override
    public String toString() {
        return "ImageInfo{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
