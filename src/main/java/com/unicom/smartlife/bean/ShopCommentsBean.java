/*
 * Read-only comment with score, time and text as strings, plus the commenting user as a nested
 * UserBean.
 */
package com.unicom.smartlife.bean;

/**
 * 商家评论
 */
public class ShopCommentsBean extends BaseBean {

	private String commentScore;
	private String commentTime;
	private String comments;
	private UserBean member;

	public String getCommentScore() {
		return commentScore;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public String getComments() {
		return comments;
	}

	public UserBean getMember() {
		return member;
	}
}
