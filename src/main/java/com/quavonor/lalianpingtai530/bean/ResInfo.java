/*
 * Carries a set of named resource strings, one per field, with a plain getter and setter for each
 * and no other logic. Every value starts null and stays so until its setter runs, and getters
 * return the stored reference unchanged. MorePopAdapter reads more_bt_normal and passes it to
 * FinalBitmap.display as a row background, so that field holds an image source. It implements
 * Serializable, and since every field is a String, default serialization writes all of them.
 */
package com.quavonor.lalianpingtai530.bean;

import java.io.Serializable;

public class ResInfo implements Serializable{

	/**
	 * A fixed id of 1L, and changing it makes instances serialized with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each field pairs with one getter and one setter named after it with the first letter raised,
	 * for example more_bt_normal with getMore_bt_normal.
	 */
	private String back_button;
	private String bottom_bg;
	private String btn_bg_ninespot_img;
	/**
	 * No colour parsing happens here; the value is stored as the string it was given.
	 */
	private String btn_text_color;
	private String daosanjiao;
	private String ic_about;
	private String ic_certified;
	private String ic_check_update;
	private String ic_clear;
	private String ic_feedback;
	private String ic_modify;
	private String ic_news;
	private String ic_product;
	private String ic_shop;
	/**
	 * Read by MorePopAdapter as each row's background image.
	 */
	private String more_bt_normal;
	private String more_bt_pressed;
	private String next_button;
	private String reg_cell_bg_bottom;
	private String reg_cell_bg_middle;
	private String reg_cell_bg_top;
	private String right_arrow;
	private String sanjiaoxing_up;
	private String searchLeft;
	private String search_bar;
	private String search_clear;
	private String search_icon;
	/**
	 * Getters return the field as stored, null if its setter never ran, with no defaulting.
	 */
	public String getBack_button() {
		return back_button;
	}
	public String getBottom_bg() {
		return bottom_bg;
	}
	public String getBtn_bg_ninespot_img() {
		return btn_bg_ninespot_img;
	}
	public String getBtn_text_color() {
		return btn_text_color;
	}
	public String getDaosanjiao() {
		return daosanjiao;
	}
	public String getIc_about() {
		return ic_about;
	}
	public String getIc_certified() {
		return ic_certified;
	}
	public String getIc_check_update() {
		return ic_check_update;
	}
	public String getIc_clear() {
		return ic_clear;
	}
	public String getIc_feedback() {
		return ic_feedback;
	}
	public String getIc_modify() {
		return ic_modify;
	}
	public String getIc_news() {
		return ic_news;
	}
	public String getIc_product() {
		return ic_product;
	}
	public String getIc_shop() {
		return ic_shop;
	}
	public String getMore_bt_normal() {
		return more_bt_normal;
	}
	public String getMore_bt_pressed() {
		return more_bt_pressed;
	}
	public String getNext_button() {
		return next_button;
	}
	public String getReg_cell_bg_bottom() {
		return reg_cell_bg_bottom;
	}
	public String getReg_cell_bg_middle() {
		return reg_cell_bg_middle;
	}
	public String getReg_cell_bg_top() {
		return reg_cell_bg_top;
	}
	public String getRight_arrow() {
		return right_arrow;
	}
	public String getSanjiaoxing_up() {
		return sanjiaoxing_up;
	}
	public String getSearchLeft() {
		return searchLeft;
	}
	public String getSearch_bar() {
		return search_bar;
	}
	public String getSearch_clear() {
		return search_clear;
	}
	public String getSearch_icon() {
		return search_icon;
	}
	/**
	 * These six getters read fields declared at the end of the class, which Java allows because
	 * member order does not matter inside method bodies.
	 */
	public String getSegmented_left() {
		return segmented_left;
	}
	public String getSegmented_left_down() {
		return segmented_left_down;
	}
	public String getSegmented_right() {
		return segmented_right;
	}
	public String getSegmented_right_down() {
		return segmented_right_down;
	}
	public String getUser_login_btn() {
		return user_login_btn;
	}
	public String getUser_login_btn_h() {
		return user_login_btn_h;
	}
	/**
	 * Setters store the argument without checks, so null is accepted and stored.
	 */
	public void setBack_button(String back_button) {
		this.back_button = back_button;
	}
	public void setBottom_bg(String bottom_bg) {
		this.bottom_bg = bottom_bg;
	}
	public void setBtn_bg_ninespot_img(String btn_bg_ninespot_img) {
		this.btn_bg_ninespot_img = btn_bg_ninespot_img;
	}
	public void setBtn_text_color(String btn_text_color) {
		this.btn_text_color = btn_text_color;
	}
	public void setDaosanjiao(String daosanjiao) {
		this.daosanjiao = daosanjiao;
	}
	public void setIc_about(String ic_about) {
		this.ic_about = ic_about;
	}
	public void setIc_certified(String ic_certified) {
		this.ic_certified = ic_certified;
	}
	public void setIc_check_update(String ic_check_update) {
		this.ic_check_update = ic_check_update;
	}
	public void setIc_clear(String ic_clear) {
		this.ic_clear = ic_clear;
	}
	public void setIc_feedback(String ic_feedback) {
		this.ic_feedback = ic_feedback;
	}
	public void setIc_modify(String ic_modify) {
		this.ic_modify = ic_modify;
	}
	public void setIc_news(String ic_news) {
		this.ic_news = ic_news;
	}
	public void setIc_product(String ic_product) {
		this.ic_product = ic_product;
	}
	public void setIc_shop(String ic_shop) {
		this.ic_shop = ic_shop;
	}
	/**
	 * A MorePopAdapter given this object reads the value on each getView, so a later change shows
	 * on rows drawn after it.
	 */
	public void setMore_bt_normal(String more_bt_normal) {
		this.more_bt_normal = more_bt_normal;
	}
	public void setMore_bt_pressed(String more_bt_pressed) {
		this.more_bt_pressed = more_bt_pressed;
	}
	public void setNext_button(String next_button) {
		this.next_button = next_button;
	}
	public void setReg_cell_bg_bottom(String reg_cell_bg_bottom) {
		this.reg_cell_bg_bottom = reg_cell_bg_bottom;
	}
	public void setReg_cell_bg_middle(String reg_cell_bg_middle) {
		this.reg_cell_bg_middle = reg_cell_bg_middle;
	}
	public void setReg_cell_bg_top(String reg_cell_bg_top) {
		this.reg_cell_bg_top = reg_cell_bg_top;
	}
	public void setRight_arrow(String right_arrow) {
		this.right_arrow = right_arrow;
	}
	public void setSanjiaoxing_up(String sanjiaoxing_up) {
		this.sanjiaoxing_up = sanjiaoxing_up;
	}
	/**
	 * searchLeft breaks the underscore style of its neighbours, and its accessors are
	 * getSearchLeft and setSearchLeft.
	 */
	public void setSearchLeft(String searchLeft) {
		this.searchLeft = searchLeft;
	}
	public void setSearch_bar(String search_bar) {
		this.search_bar = search_bar;
	}
	public void setSearch_clear(String search_clear) {
		this.search_clear = search_clear;
	}
	public void setSearch_icon(String search_icon) {
		this.search_icon = search_icon;
	}
	public void setSegmented_left(String segmented_left) {
		this.segmented_left = segmented_left;
	}
	public void setSegmented_left_down(String segmented_left_down) {
		this.segmented_left_down = segmented_left_down;
	}
	public void setSegmented_right(String segmented_right) {
		this.segmented_right = segmented_right;
	}
	public void setSegmented_right_down(String segmented_right_down) {
		this.segmented_right_down = segmented_right_down;
	}
	public void setUser_login_btn(String user_login_btn) {
		this.user_login_btn = user_login_btn;
	}
	public void setUser_login_btn_h(String user_login_btn_h) {
		this.user_login_btn_h = user_login_btn_h;
	}
	/**
	 * Declared after the methods but ordinary instance fields all the same, and default
	 * serialization matches fields by name, so their position does not change the serialized form.
	 */
	private String segmented_left;
	private String segmented_left_down;
	private String segmented_right;
	private String segmented_right_down;
	private String user_login_btn;
	private String user_login_btn_h;
}
