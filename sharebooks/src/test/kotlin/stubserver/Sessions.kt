package stubserver

/** Makes [token] the user's last log-in on this server, whatever log-in an earlier test class made. */
fun StubServer.startSession(user: String, token: String) {
    synchronized(this) { find("users", "user_guid", user)?.addProperty("app_token", token) }
}
