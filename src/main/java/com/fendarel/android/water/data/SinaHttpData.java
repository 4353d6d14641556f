/*
 * Holds the query parameters for the Sina bank finance product search and fetches its JSON through
 * JsonUtil. The default constructor seeds sort=endtime and num=50, while the Map constructor and
 * the setter adopt the caller's map as is. getSinaJsonString(Map) merges extra conditions into
 * that same map in place, so on one instance conditions pile up across calls.
 */
package com.fendarel.android.water.data;

import com.fendarel.android.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新浪Json数据封装类
 * 
 */
public class SinaHttpData {

	// 新浪理财Json地址
	public static final String SINA_PRODUCT_JSON_URL = "http://vip.stock.finance.sina.com.cn/bank/api/json_v2.php/Bank_FinanceService.searchFinaceProd";
	// 新浪银行组合查询参数

	public static final String SINA_PRODUCT_BANK_STRING = "bid"; // 银行ID
	public static final String SINA_PRODUCT_YIELD_STRING = "yield"; // 收益率
	public static final String SINA_PRODUCT_CURRENCY_STRING = "bz"; // 币种
	/**
	 * Same text that getSinaJsonString(Map) checks the response against to signal no data.
	 */
	public static final String SINA_PRODUCT_NULL_STRING = "null";

	public static final String SINA_PRODUCT_SORT_STRING = "sort";
	public static final String SINA_PRODUCT_PAGE_STRING = "page";
	public static final String SINA_PRODUCT_PAGE_SIZE_STRING = "num";


	public static final String SINA_PRODUCT_COUNT_STRING = "cnt";


	// 默认排序由结束时间顺序
	public static final String DEFAULT_SINA_PRODUCT_SORT = "endtime";

	/**
	 * Sent as num, so a request asks for 50 products unless a condition overrides it.
	 */
	public static final String DEFAULT_SINA_PRODUCT_PAGE_SIZE = "50";

	// 用于新浪查询对应的参数Map
	private Map queryParams;

	public SinaHttpData() {
		queryParams = new HashMap();
		queryParams.put(SINA_PRODUCT_SORT_STRING, DEFAULT_SINA_PRODUCT_SORT);
		queryParams.put(SINA_PRODUCT_PAGE_SIZE_STRING,
				DEFAULT_SINA_PRODUCT_PAGE_SIZE);

	}

	/**
	 * The map is stored, not copied, so later putAll calls write into the caller's map.
	 */
	public SinaHttpData(Map queryParams) {
		this.queryParams = queryParams;
	}

	public Map getQueryParameterMap() {
		return queryParams;
	}

	// 获取默认的理财产品Json数据
	public String getSinaJsonString() {
		return JsonUtil.getJsonStringFromHttp(SINA_PRODUCT_JSON_URL,
				queryParams);
	}
	
	//获得默认查询条件加上指定条件下的Json数据
	public String getSinaJsonString(Map queryConditionMap) {
		// putAll overwrites matching keys; for example, a condition holding sort replaces endtime,
		// while keys it lacks keep their earlier values.
		queryParams.putAll(queryConditionMap);
		
        // Any response other than the exact text null, an empty one included, is returned
        // unchanged.
        String jsonString = JsonUtil.getJsonStringFromHttp(SINA_PRODUCT_JSON_URL, queryParams);
        
        // 返回"null"字符串时视为无数据
        return jsonString.equals("null") ? null : jsonString;
	}

	public void setQueryParameterMap(Map queryParams) {
		this.queryParams = queryParams;
	}

}
