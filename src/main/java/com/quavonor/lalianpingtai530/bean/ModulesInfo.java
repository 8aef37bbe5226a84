/*
 * Holds one module of the loaded configuration: label, icon, type such as "message", and href;
 * Serializable so the whole configuration can be written out.
 */
package com.quavonor.lalianpingtai530.bean;

import java.io.Serializable;

public class ModulesInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String text;
	private String icon;
	private String type;
	private String href;
	public String getText() {
		return text;
	}
	public String getIcon() {
		return icon;
	}
	public String getType() {
		return type;
	}
	public String getHref() {
		return href;
	}
}
