package auth

/** The step an enhance request is at, for its loading message: the backend enhancing, then the app finishing. */
enum class AuthState {
    Enhancing,
}
