/*
 * Plain holder for one carousel entry: image, link url and title, all strings and null until their
 * setters run.
 */
package com.evriza.www.entity;

public class BannerItem {// 轮播实体类
	private String img;
	private String url;
	private String title;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
