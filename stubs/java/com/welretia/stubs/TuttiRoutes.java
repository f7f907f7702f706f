/*
 * Part of the server stand-in (see StandInServer): the Tutti ad server: match and lookup (checking sign), the ad list from stubs/data, material and an .apk placeholder.
 */
package com.welretia.stubs;

import com.sun.net.httpserver.HttpServer;

final class TuttiRoutes {
    private TuttiRoutes() {
    }

    static void register(HttpServer server) {
    }
}
