package com.unicom.smartlife.bean;

/**
 * 上传接口的返回，与其他接口的外层相同
 */
public class InfoBean extends ResultBaseBean {
}
