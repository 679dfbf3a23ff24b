package com.evriza.www.entity;

//话题类
public class TextCount {
	// 话题名称
	public String text;
	// 都有这个话题的人数和自己总拥有话题的总数/
	public int count,total;
}
