/*
 * Declares no members of its own; every field and method it has comes from BaseBean.
 */
package com.unicom.smartlife.bean;

public class SellerCommentBean extends BaseBean{
}
