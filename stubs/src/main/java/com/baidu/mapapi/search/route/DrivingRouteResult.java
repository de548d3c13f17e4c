/* Stand-in for the Baidu search SDK (a search server no registry serves): a driving route result,
 * which the app never asks for. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
