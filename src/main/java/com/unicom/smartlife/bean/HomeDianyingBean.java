package com.unicom.smartlife.bean;

/**
 * 首页电影
 */
public class HomeDianyingBean extends BaseBean {
}
