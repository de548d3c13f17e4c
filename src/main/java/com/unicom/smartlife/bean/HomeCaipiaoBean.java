package com.unicom.smartlife.bean;

/**
 * 首页彩票
 */
public class HomeCaipiaoBean extends BaseBean {
}
