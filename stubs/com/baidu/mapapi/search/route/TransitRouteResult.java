// Stand-in for the Baidu search SDK's transit search result (Baidu's search servers are not rebuilt here):
// only the listener's parameter type; the stand-in search plans driving routes only.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
