/*
 * Two package-private strings with no accessors; it has no BaseBean parent, so it is not
 * Serializable.
 */
package com.unicom.smartlife.bean;

public class BroadbandAreaBean {

    String areaName;
    String id;

}
