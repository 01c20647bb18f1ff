/*
 * Carries the fields of a payment order. No field has a default, so all nine must be given, and
 * equality compares all of them.
 */
package com.qualezo.family.bean

data class PayOrderBean(
        var partnerid: String,
        var noncestr: String,
        var prepayid: String,
        var sign: String,
        var timestamp: String,
        var pay_str: String,
        var appPayRequest: String,
        var order_number: String,
        var pay_channel: String){
}
