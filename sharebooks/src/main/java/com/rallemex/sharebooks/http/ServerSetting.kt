package com.rallemex.sharebooks.http

/**
 * The server setting: the Java system property `sharebooks.server` (e.g. http://127.0.0.1:18080)
 * replaces the scheme, host and port of an address written in the code; unset, the address stands.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("sharebooks.server") ?: return url
    val origin = Regex("^[a-z]+://[^/]+").find(url) ?: return url
    return server.trimEnd('/') + url.substring(origin.range.last + 1)
}
