/*
 * Serializable request holding a user id, starting at 0, and a token marked by Gson annotations.
 */
package com.tortenor.mobile.star.api.bean

import com.google.gson.annotations.Expose
import com.tortenor.mobile.star.common.eneity.BaseApiRequestBean

import java.io.Serializable

class AutoLoginApiRequestBean : BaseApiRequestBean(), Serializable {

    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from deriving one from the class
         * shape.
         */
        private const val serialVersionUID = 20180617104400L
    }

    /**
     * Gson skips token in both directions only when the Gson instance is built to honour Expose
     * annotations.
     */
    @Expose(serialize = false, deserialize = false)
    var token: String? = null

    var userId: Long = 0L
}
