/*
 * Holds the id, paths and selection state of one image, serializable with a fixed serialVersionUID
 * so compatible edits to the class keep stored instances readable.
 */
package com.eldevan.hongniang.bean;

import java.io.Serializable;

/** 
* 文件单元类
*/
public class ImageItem implements Serializable{
    private static final long serialVersionUID = -7188270558443739436L;
    public String imageId;	//图片ID
    public String thumbnailPath;	// 缩略图
    public String sourcePath;	//源图片
    public boolean isSelected = false;
    public String imagepath;
	
    public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
