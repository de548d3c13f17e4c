/*
 * Empty Serializable base; subclasses inherit the marker but no fields or behaviour.
 */
package com.unicom.smartlife.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
