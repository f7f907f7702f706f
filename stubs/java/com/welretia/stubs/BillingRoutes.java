/*
 * Part of the server stand-in (see StandInServer): the SDK billing server: a product catalogue from stubs/data; purchases answer unpaid unless a test marks one paid.
 */
package com.welretia.stubs;

import com.sun.net.httpserver.HttpServer;

final class BillingRoutes {
    private BillingRoutes() {
    }

    static void register(HttpServer server) {
    }
}
