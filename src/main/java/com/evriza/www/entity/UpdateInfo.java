package com.evriza.www.entity;

public class UpdateInfo extends BaseBean {
	private String ver;
	private String url;
	private String text;
	private String size;
	private String level;
	private String type;

	public String getVer() { return ver; }
	public void setVer(String ver) { this.ver = ver; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public String getSize() { return size; }
	public void setSize(String size) { this.size = size; }
	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
