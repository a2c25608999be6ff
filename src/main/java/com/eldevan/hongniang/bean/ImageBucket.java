/*
 * Groups images under a bucket name, with a count and a selection flag.
 */
package com.eldevan.hongniang.bean;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
    public boolean selected = false;
}
