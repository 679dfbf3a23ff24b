package com.evriza.www.entity;

import java.io.Serializable;

public class Photo implements Serializable {
	private int id;
	private int album;
	private String name;
	private String img;
	private String simg;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public void setAlbum(int album) { this.album = album; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getSimg() { return simg; }
	public void setSimg(String simg) { this.simg = simg; }
}
