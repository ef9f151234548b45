/*
 * Carries a tagged event payload: the tag names the receiver, and each constructor fills either a
 * single object or a list, optionally with an integer code. Values are read back only through
 * getters, since there are no setters.
 */
package com.jalvolin.xsh.bean;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EventMessage<T> {

    /**
     * 表示事件的目的地
     */
    private String   mTag; // 用于进行区分谁是消息的接受者

    private T        mObj; // 存放实体类型数据 -> example -> User

    /**
     * Starts as an empty list, so getList never returns null after the tag-only and single-object
     * constructors; the list constructors replace it with whatever the caller passes, including
     * null.
     */
    private List<T>  mList = new ArrayList<>(); // 存放集合类型数据 -> example -> List<User>

    private int mCode;

    public EventMessage(@NonNull String Tag) {
        this.mTag = Tag;
    }

    public int getCode() {
        return mCode;
    }

    public List<T> getList() {
        return mList;
    }

    public T getObj() {
        return mObj;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * 存放集合类型数据
     */
    public EventMessage(@NonNull String Tag, List<T> list) {
        this.mTag = Tag;
        this.mList = list;
    }

    /**
     * 存放实体类型数据
     */
    public EventMessage(@NonNull String Tag, T Obj) {
        this.mObj = Obj;
        this.mTag = Tag;
    }

    public EventMessage(@NonNull String Tag, int code,T Obj) {
        this.mObj = Obj;
        this.mTag = Tag;
        this.mCode = code;
    }

    public EventMessage(@NonNull String Tag, int code,List<T> list) {
        this.mList = list;
        this.mTag = Tag;
        this.mCode = code;
    }

}
