package com.torvaren.homeapp.common;

/**
 * The provinces, their cities and the cities' counties that the address wheels offer, indexed as
 * [province][city][county]. Each name has its row, with its id, in the Geography table that the
 * app ships (assets/homeapp.json).
 */
public class AddressData {

	public static final String[] PROVINCES = { "广东省", "浙江省", "江苏省", "四川省" };

	public static final String[][] CITIES = {
			{ "广州市", "深圳市" },
			{ "杭州市", "宁波市" },
			{ "南京市", "苏州市" },
			{ "成都市", "绵阳市" } };

	public static final String[][][] COUNTIES = {
			{ { "越秀区", "海珠区", "天河区" }, { "罗湖区", "福田区", "南山区" } },
			{ { "上城区", "西湖区" }, { "海曙区", "江北区" } },
			{ { "玄武区", "鼓楼区" }, { "姑苏区", "吴中区" } },
			{ { "锦江区", "武侯区" }, { "涪城区", "游仙区" } } };
}
