// Stand-in for the Baidu search SDK's result base (Baidu's search servers are not rebuilt here).
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
