package com.eldevan.hongniang.chatdb;

/**
 * Plain holder with public fields, no validation.
 */
public class VideoEntity {
	public int ID;        //ID
	public String title;  //标题
	public String filePath; //文件路径
	public int size;      //文件大小
	public int duration;  //时长

}
