/*
 * Holds the fields of a push message. Gson fills them by JSON key, and Serializable lets the
 * object pass through Java serialization.
 */
package com.qualezo.family.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JPushMsgBean : Serializable {
    /**
     * Stays 0 when the JSON has no type key.
     */
    var type: Int = 0
    var remark: String? = null      //备注名
    @SerializedName("family_name")
    var familyName: String? = null  //用户名
    @SerializedName("family_mobile")
    var familyMobile: String? = null  //家人手机号
    @SerializedName("label_name")
    var labelName: String? = null //设备名
    var time: String? = null        //时间
    /**
     * Read from the JSON key position, not address.
     */
    @SerializedName("position")
    var address: String? = null     //地址信息
    @SerializedName("my_identity")
    var identity: String? = null    //身份
    @SerializedName("guardian_code")
    var guardianCode: String? = null
}
