package com.evriza.www.e.json;

import static org.junit.Assert.assertEquals;

import com.evriza.www.entity.ImUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void stringFieldsAreUrlDecoded() throws Exception {
        ImUser user = JsonParser.parseLogin("{\"success\":0,\"event\":\"%E5%AF%86%E7%A0%81%E9%94%99%E8%AF%AF\"}");
        assertEquals("密码错误", user.getEvent());
    }
}
