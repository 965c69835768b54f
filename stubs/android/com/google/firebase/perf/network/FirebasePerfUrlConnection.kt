// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): no traces are
// recorded, instrument hands the connection back unchanged.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}
