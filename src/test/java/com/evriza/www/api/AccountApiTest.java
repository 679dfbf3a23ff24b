package com.evriza.www.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;

import com.evriza.www.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class AccountApiTest extends WithServer {


    @Test
    public void loginParsesTheAnswerAndKeepsTheImToken() {
        ImUser user = AccountApi.login("13800000001", "123456", "", "", "1", RuntimeEnvironment.getApplication());
        assertEquals(1, user.getSuccess());
        assertEquals("小明", user.getNick());
        assertEquals(user.getRytoken(), AppConfig.rongToken);
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersEvent() {
        ImUser user = AccountApi.login("13800000001", "000000", "", "", "1", RuntimeEnvironment.getApplication());
        assertEquals(0, user.getSuccess());
        assertEquals(false, user.getEvent().isEmpty());
    }

    @Test
    public void aFailedRequestGivesNoUser() {
        server.stop();
        assertNull(AccountApi.login("13800000001", "123456", "", "", "1", RuntimeEnvironment.getApplication()));
    }
}
