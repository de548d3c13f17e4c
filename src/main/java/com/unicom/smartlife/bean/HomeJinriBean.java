package com.unicom.smartlife.bean;

/**
 * 首页今日
 */
public class HomeJinriBean extends BaseBean {
}
