package com.evriza.www.entity;

public class SelectableItem {
	private int id;
	private String content;
	private boolean selected;

	public SelectableItem(int id, String content) {
		this.id = id;
		this.content = content;
	}

	public int getId() { return id; }
	public String getContent() { return content; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
