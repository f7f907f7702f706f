/*
 * Part of the server stand-in (see StandInServer): the ad switch: answers the flags of an app id and channel name from a table in stubs/data.
 */
package com.welretia.stubs;

import com.sun.net.httpserver.HttpServer;

final class SwitchRoutes {
    private SwitchRoutes() {
    }

    static void register(HttpServer server) {
    }
}
