/*
 * Pairs a task key with a discount; both integers are set at construction.
 */
package com.qualezo.family.bean

data class RechargeBean(var task_key: Int, var discount: Int)
