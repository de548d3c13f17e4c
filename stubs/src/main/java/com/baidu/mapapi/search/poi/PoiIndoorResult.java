/* Stand-in for the Baidu search SDK (a search server no registry serves): indoor places, which the
 * stand-in never finds. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
