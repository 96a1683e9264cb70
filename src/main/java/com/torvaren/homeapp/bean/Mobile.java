package com.torvaren.homeapp.bean;

/**
 * 单个手机
 */
public class Mobile {

}
