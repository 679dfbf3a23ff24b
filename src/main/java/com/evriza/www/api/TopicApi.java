/*
 * Loads aim, topic and angle/service option lists, none of which take parameters. Each posts an
 * empty request, parses the raw JSON and, on any exception, prints it and returns null.
 */
package com.evriza.www.api;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.entity.MenuItem;
import com.evriza.www.entity.SelectableItem;

import java.util.ArrayList;

public class TopicApi {
	/**
	 * 请求目的数据
	 */
	public static ArrayList<MenuItem> reqAimData() {
		ArrayList<MenuItem> list = null;
		String json = HttpHelper.post("http://app2.example/AimDataAction.aspx");
		try {
			list = JsonParser.parserAim(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 请求话题数据
	 */
	public static ArrayList<SelectableItem> reqTopicData() {
		ArrayList<SelectableItem> list = null;
		// Same endpoint and parser as EvaluateApi.getTopic.
		String json = HttpHelper.post("http://app2.example/TopicDataAction.aspx");
		try {
			list = JsonParser.parserTopic(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 请求角度和服务数据
	 */
	public static ArrayList<SelectableItem> reqAngleServiceData() {
		ArrayList<SelectableItem> list = null;
		// Angle and service options are parsed with parserTopic, so they come back as the same
		// SelectableItem list as topics.
		String json = HttpHelper.post("http://app2.example/AngleSerice.aspx");
		try {
			list = JsonParser.parserTopic(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
