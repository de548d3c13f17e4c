/*
 * Empty subclass of BaseBean that adds no fields or methods.
 */
package com.unicom.smartlife.bean;

public class HomeYunshiBean extends BaseBean {
}
