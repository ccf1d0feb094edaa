/*
 * Serializable data holder for one product review: its author name, time, IP address, text, the
 * merchant and goods it belongs to, and a numeric type. Plain getters and setters read and write
 * each field without any checks.
 */
package com.sylatia.domain.dao;

import java.io.Serializable;

public class Review implements Serializable{
	/**
	 * Fixed version number, so serialized Review objects stay readable across builds that keep
	 * this value.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;//评论ID
	private String reviewname;//评论用户名
	/**
	 * Kept as free text; nothing here parses or checks its format.
	 */
	private String  reviewtime;//评论时间
	private String ip;//ip地址
	private String reviewcontext;//评论内容
	private Integer goodsFactoryId ;//商家ID
	private Integer goodsId;//所属于商品
	/**
	 * Integer code for the review's category; this class does not restrict the allowed values.
	 */
	private Integer reviewtype;//评论类型：吐槽....
	public Review() {
		super();
	}
	/**
	 * Sets every field except id, which stays null until setId is called.
	 */
	public Review(String reviewname, String reviewtime, String ip,
			String reviewcontext, Integer goodsFactoryId, Integer goodsId,
			Integer reviewtype) {
		super();
		this.reviewname = reviewname;
		this.reviewtime = reviewtime;
		this.ip = ip;
		this.reviewcontext = reviewcontext;
		this.goodsFactoryId = goodsFactoryId;
		this.goodsId = goodsId;
		this.reviewtype = reviewtype;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getReviewname() {
		return reviewname;
	}
	public void setReviewname(String reviewname) {
		this.reviewname = reviewname;
	}
	public String getReviewtime() {
		return reviewtime;
	}
	public void setReviewtime(String reviewtime) {
		this.reviewtime = reviewtime;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getReviewcontext() {
		return reviewcontext;
	}
	public void setReviewcontext(String reviewcontext) {
		this.reviewcontext = reviewcontext;
	}
	public Integer getGoodsFactoryId() {
		return goodsFactoryId;
	}
	public void setGoodsFactoryId(Integer goodsFactoryId) {
		this.goodsFactoryId = goodsFactoryId;
	}
	public Integer getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
	}
	public Integer getReviewtype() {
		return reviewtype;
	}
	public void setReviewtype(Integer reviewtype) {
		this.reviewtype = reviewtype;
	}

}
