// Stand-in for the Umeng push SDK's message class: text is the text, extra the extras,
// after_open what a click does ("go_app", "go_activity", "go_custom"), activity the class a click opens.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String text;
    public Map<String, String> extra = new HashMap<String, String>();
    public String after_open = "go_app";
    public String activity;
}
