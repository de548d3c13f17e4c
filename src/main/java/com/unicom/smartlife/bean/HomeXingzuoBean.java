package com.unicom.smartlife.bean;

/**
 * 首页星座
 */
public class HomeXingzuoBean extends BaseBean {
}
