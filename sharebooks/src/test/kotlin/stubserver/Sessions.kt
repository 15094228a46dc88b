package stubserver

/** Makes [token] the user's last log-in on this server, whatever log-in an earlier test class made. */
fun StubServer.startSession(user: String, token: String) {
    synchronized(this) { find("users", "user_guid", user)?.addProperty("app_token", token) }
}

/** Records [times] shares by the user today, as sharing books at stops does. */
fun StubServer.sharedToday(user: String, times: Int) {
    synchronized(this) {
        repeat(times) { list("m_book_records").add(com.google.gson.JsonObject().apply {
            addProperty("user_guid", user)
            addProperty("type", "SHARE")
            addProperty("add_time", ApiMBooks.now())
        }) }
    }
}
