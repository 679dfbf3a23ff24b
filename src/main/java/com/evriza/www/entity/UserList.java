/*
 * Serializable wrapper around a list of FriendInfo. The list starts empty, and Java serialization
 * succeeds only if the elements are serializable too.
 */
package com.evriza.www.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserList implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<FriendInfo> users = new ArrayList<FriendInfo>();

    public List<FriendInfo> getUsers() {
        return users;
    }

    public void setUsers(List<FriendInfo> users) {
        this.users = users;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
