package com.evriza.www.ui.sortlistview;

import com.evriza.www.entity.FansUser;

import java.util.Comparator;

/**
 * 按分组字母排序好友，"#" 组排在最后。
 */
public class PinyinComparator implements Comparator<FansUser> {

    @Override
    public int compare(FansUser o1, FansUser o2) {
        boolean other1 = o1.getSortLetters().equals("#"), other2 = o2.getSortLetters().equals("#");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
