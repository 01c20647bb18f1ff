/*
 * Wraps a single integer payment status; equality compares only that status.
 */
package com.qualezo.family.bean

data class PayStatusBean(val status: Int)
