/*
 * Generic response envelope with public fields: state decides what isSuccess and isLogout report,
 * and data holds the typed payload.
 */
package com.jalvolin.xsh.bean;

public class ResponseBean<T>{

	public String msg;

	/**
	 * 200=请求成功，400=登出
	 */

	public int state;

	public String channelId;

	public String identity;
	public String verify;
	public T data;

	public boolean isSuccess(){
		return state==200;
	}

	public boolean isLogout(){
		return state==400;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMessage(String message) {
		msg = message;
	}

	/**
	 * Writes state, so it changes the two checks above; for example setResult(400) makes isLogout
	 * true and isSuccess false.
	 */
	public void setResult(int result) {
		this.state = result;
	}

	public long timestamp;
	public String surplusNum;
	public String viewableNum;

	public String sex;

	public String assistant;
	/**
	 * 用户会员等级
	 */
	public String vipLevel;

}
