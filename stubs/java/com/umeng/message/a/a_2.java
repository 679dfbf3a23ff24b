// Stand-in for the Umeng push SDK's message class (obfuscated name): o is the text, B the extras,
// after_open what a click does ("go_app", "go_activity", "go_custom"), activity the class a click opens.
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public String o;
    public Map<String, String> B = new HashMap<String, String>();
    public String after_open = "go_app";
    public String activity;
}
