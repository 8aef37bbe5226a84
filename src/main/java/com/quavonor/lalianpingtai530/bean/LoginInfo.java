/*
 * Holds the fields of a login result as plain properties: status and identity strings, update
 * data, the template number with its menu and header backgrounds, the entry address and menu
 * effect, guide pictures, a ResInfo of resources and the module list. It implements Serializable,
 * so every object it holds must also be serializable for default serialization to succeed, which
 * ResInfo and String are.
 */
package com.quavonor.lalianpingtai530.bean;

import java.io.Serializable;
import java.util.List;

public class LoginInfo implements Serializable{

	/**
	 * A fixed id keeps earlier serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = -6183975076519804161L;

	private String status;
	private String Id;
	private String Name;
	private String text;
	private String Icon;
	private String Version;
	private String DownPath;
	private String picture;
	private int AllowUpdgrate;
	/**
	 * Starts at 0 explicitly, the same value an int field gets by default.
	 */
	private int UpdgrateType = 0;
	private ResInfo resinfo;
	/**
	 * A list of this type handed to MorePopAdapter needs at least four entries, since that adapter
	 * drops the first four.
	 */
	private List<ModulesInfo> modulesls;
	private int template;// 模板1，2，3
	
	private String menubg; //菜单背景
	private String headbg; //头布背景
	private String entryurl; // 首页地址
	private int menuEffect; // 菜单动画特效
	private List<String> guidepic;
	
	
	public int getMenuEffect() {
		return menuEffect;
	}
	public void setMenuEffect(int menuEffect) {
		this.menuEffect = menuEffect;
	}
	public List<String> getGuidepic() {
		return guidepic;
	}
	public void setGuidepic(List<String> guidepic) {
		this.guidepic = guidepic;
	}
	public String getEntryurl() {
		return entryurl;
	}
	public void setEntryurl(String entryurl) {
		this.entryurl = entryurl;
	}
	public String getMenubg() {
		return menubg;
	}
	public void setMenubg(String menubg) {
		this.menubg = menubg;
	}
	public String getHeadbg() {
		return headbg;
	}
	public void setHeadbg(String headbg) {
		this.headbg = headbg;
	}

	public int getTemplate() {
		return template;
	}
	public void setTemplate(int template) {
		this.template = template;
	}
	public int getAllowUpdgrate() {
		return AllowUpdgrate;
	}
	public String getDownPath() {
		return DownPath;
	}
	public String getIcon() {
		return Icon;
	}
	public String getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public String getPicture() {
		return picture;
	}
	public ResInfo getResinfo() {
		return resinfo;
	}
	public String getStatus() {
		return status;
	}
	public String getText() {
		return text;
	}
	public String getVersion() {
		return Version;
	}
	public List<ModulesInfo> getModulesls() {
		return modulesls;
	}
	/**
	 * Fields with capitalised names differ from the lower-case parameters, so these setters assign
	 * without this.
	 */
	public void setAllowUpdgrate(int allowUpdgrate) {
		AllowUpdgrate = allowUpdgrate;
	}
	public void setDownPath(String downPath) {
		DownPath = downPath;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setResinfo(ResInfo resinfo) {
		this.resinfo = resinfo;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public void setModulesls(List<ModulesInfo> modulesls) {
		this.modulesls = modulesls;
	}
	public int getUpdgrateType() {
		return UpdgrateType;
	}
	public void setUpdgrateType(int updgrateType) {
		UpdgrateType = updgrateType;
	}

}
