/*
 * Holds a result code and a message; Gson reads the message from the sub_msg key.
 */
package com.qualezo.family.bean

import com.google.gson.annotations.SerializedName

class PaySubscribeResult {
    var code: String? = null
    @SerializedName("sub_msg")
    var subMsg: String? = null
}
