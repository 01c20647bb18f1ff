/*
 * Menu entry tying a name and a key, which starts at 0, to optional price data.
 */
package com.qualezo.family.bean

class ShotCutMenu {
    var name: String? = null
    var key: Int? = 0
    var data: VipPriceBean? = null
}
