/*
 * Permission entry; @Parcelize writes name, type and checked into the Parcel.
 */
package com.qualezo.family.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class PermissionBean(val name: String, val permissionType: Int, var checked: Boolean = false) : Parcelable
