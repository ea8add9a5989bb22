/*
 * Album list result as four separate String lists, with the sizes held as text. Nothing ties their
 * lengths together, and a list absent from the data stays null.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class AlbumListResponseBean {
    private List<String> photos;
    private List<String> photoID;
    private List<String> height;
    private List<String> width;

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getPhotoID() {
        return photoID;
    }

    public List<String> getHeight() {
        return height;
    }

    public List<String> getWidth() {
        return width;
    }
}
