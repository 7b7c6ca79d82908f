/*
 * JSON object that puts one OAID value under both the imsi and oaid keys.
 */
package com.tortenor.mobile.gamesdk.frame.manager

import org.json.JSONObject

class OaidJsonObject(oaid: String): JSONObject() {

    init {
        put("imsi", oaid)
        put("oaid", oaid)
    }

}
