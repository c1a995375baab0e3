package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap search stand-in: a POI with its group-buy and discount text, the 11th and 12th
 * columns of its row, when they are given.
 */
public class PoiItemDetail extends PoiItem {
	public PoiItemDetail(String[] row) {
		super(row);
	}

	public List<Groupbuy> getGroupbuys() {
		List<Groupbuy> groupbuys = new ArrayList<Groupbuy>();
		if (row.length > 10 && row[10].length() > 0) {
			groupbuys.add(new Groupbuy(row[10]));
		}
		return groupbuys;
	}

	public List<Discount> getDiscounts() {
		List<Discount> discounts = new ArrayList<Discount>();
		if (row.length > 11 && row[11].length() > 0) {
			discounts.add(new Discount(row[11]));
		}
		return discounts;
	}
}
