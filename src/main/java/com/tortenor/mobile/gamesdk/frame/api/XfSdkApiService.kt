/*
 * An empty interface with no members, so implementing it requires nothing.
 */
package com.tortenor.mobile.gamesdk.frame.api

interface XfSdkApiService {

}
