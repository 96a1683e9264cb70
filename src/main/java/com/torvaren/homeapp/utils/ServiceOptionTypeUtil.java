/*
 * Splits a comma-separated option type into ids and looks for the id "1" among them.
 */
package com.torvaren.homeapp.utils;

import java.util.Arrays;

/**
 * A service contract's option type: the ids of its rights (common/RightsMappingData), separated
 * by commas, such as "1,8".
 */
public class ServiceOptionTypeUtil {

	private static final String STANDARD_WARRANTY = "1";

	public static String[] getServiceOptionType(String serviceOptionType) {
		// Spaces are removed first, so " 1, 8" gives ["1", "8"], and an empty text gives one empty
		// id.
		return serviceOptionType.replace(" ", "").split(",");
	}

	/** Whether the contract gives the standard warranty itself; without it the factory's is shown beside its rights. */
	public static boolean isFactory(String[] serviceOptionType) {
		// Whole ids are compared, so "11" or "21" do not count as "1".
		return Arrays.asList(serviceOptionType).contains(STANDARD_WARRANTY);
	}

	/** An extended warranty (延保): a contract with the standard warranty, which runs on after the factory's. */
	public static boolean isYanbao(String[] serviceOptionType) {
		return isFactory(serviceOptionType);
	}
}
