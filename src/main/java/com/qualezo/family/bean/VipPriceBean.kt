/*
 * Holds a price and a name as nullable strings that start as null.
 */
package com.qualezo.family.bean

class VipPriceBean {
    var price: String? = null
    var name: String? = null
}
