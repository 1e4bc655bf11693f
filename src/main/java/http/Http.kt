/*
 * Shorter local names for OkHttp's call, response and callback types.
 */
package http

typealias HttpCall = okhttp3.Call
typealias HttpResponse = okhttp3.Response
typealias HttpCallback = okhttp3.Callback
