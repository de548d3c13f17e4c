/*
 * Empty subclass of BaseBean that adds nothing beyond being Serializable.
 */
package com.unicom.smartlife.bean;

public class AccountBean extends BaseBean {

}
