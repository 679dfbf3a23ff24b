package com.evriza.www.entity;

public class NoticeMessage {
	private int id;
	private int isRead;
	private int type;
	private String addTime;
	private String content;
	private String name;
	private String event;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getIsRead() { return isRead; }
	public void setIsRead(int isRead) { this.isRead = isRead; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getAddTime() { return addTime; }
	public void setAddTime(String addTime) { this.addTime = addTime; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setEvent(String event) { this.event = event; }
}
