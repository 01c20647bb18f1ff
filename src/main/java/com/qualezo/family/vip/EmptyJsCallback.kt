/*
 * A bridge result callback that ignores whatever data it receives.
 */
package com.qualezo.family.vip

import app.jsbridge.ResultCallback

object EmptyJsCallback : ResultCallback {
    override fun onResult(data: String?) {
    }
}
