/*
 * Row model for a grouped city list: a row is either a header carrying head text or an entry
 * carrying a list of SelectCityInfoBean, plus an int item type.
 */
package com.jalvolin.xsh.bean;

import java.util.List;

public class SelectCityBean {

    private boolean isHead;
    private int itemType;
    private String head;
    private List<SelectCityInfoBean> groupList;

    public List<SelectCityInfoBean> getGroupList() {
        return groupList;
    }

    public String getHead() {
        return head;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setGroupList(List<SelectCityInfoBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * There are two setHead overloads: this boolean one sets the header flag, while
     * setHead(String) sets the header text, so the argument type decides which field changes.
     */
    public void setHead(boolean head) {
        isHead = head;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SelectCityBean(boolean isHead, int itemType, String head, List<SelectCityInfoBean> groupList) {
        this.isHead = isHead;
        this.itemType = itemType;
        this.head = head;
        this.groupList = groupList;
    }

    public SelectCityBean() {}

    public void setHead(String head) {
        this.head = head;
    }


}
