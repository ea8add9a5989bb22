/*
 * Serializable holder of four string lists (photos, source photos, widths and heights), each with
 * a plain getter and setter. The setters store the list reference itself, so later changes to a
 * passed or returned list show through this object. Java serialization of this object also needs
 * the list implementations it holds to be serializable.
 */
package com.yr.fy.module.entities.image;

import java.io.Serializable;
import java.util.List;

public class ImagesParams implements Serializable {
    private List<String> photos;
    private List<String> sourcePhotos;
    private List<String> width;
    private List<String> height;

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getSourcePhotos() {
        return sourcePhotos;
    }

    public void setSourcePhotos(List<String> sourcePhotos) {
        this.sourcePhotos = sourcePhotos;
    }

    public List<String> getWidth() {
        return width;
    }

    public void setWidth(List<String> width) {
        this.width = width;
    }

    public List<String> getHeight() {
        return height;
    }

    public void setHeight(List<String> height) {
        this.height = height;
    }
}
