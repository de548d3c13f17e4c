/* Stand-in for the Baidu search SDK (a search server no registry serves): a biking route result,
 * which the app never asks for. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
