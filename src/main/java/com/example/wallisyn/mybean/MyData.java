/*
 * A wallpaper row, stored in ObjectBox and passed between activities as a Serializable extra.
 */
package com.example.wallisyn.mybean;

import java.io.Serializable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/** One stored wallpaper. id is the photo's own id; boxId is the store's key. */
@Entity
public class MyData implements Serializable {
    /**
     * ObjectBox assigns this key. A value of 0 means the row is not stored yet, so put inserts it.
     */
    @Id
    public long boxId;
    @Index
    public String id;
    public String category;
    public String description;
    public String downloadUrl;
    public String regularUrl;
    public String smallUrl;
    public String thumbUrl;
    public String userName;
    public String userHeader;
    public String userHtml;
    public boolean like;

    /**
     * The grid image uses the small size, and the preview uses the thumb size.
     */
    public String getImageUrl() {
        return smallUrl;
    }

    public String getPreviewUrl() {
        return thumbUrl;
    }
}
