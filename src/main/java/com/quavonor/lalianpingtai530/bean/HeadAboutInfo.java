/*
 * Declares an empty bean with no fields or methods.
 */
package com.quavonor.lalianpingtai530.bean;

public class HeadAboutInfo {

}
