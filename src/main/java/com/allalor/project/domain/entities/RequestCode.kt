package com.allalor.project.domain.entities

/**
 * Request codes of startActivityForResult and permission requests. Each code is distinct and fits
 * in the lower 16 bits that FragmentActivity allows.
 */
enum class RequestCode(val code: Int) {
    BLUETOOTH_ENABLE(1),
    CAMERA_ACTIVITY_RESULT(2),
    CAMERA_PERMISSIONS(3),
    PAYMENT_SETTINGS_RESULT(4),
    PHOTO_CAMERA_ACTIVITY_RESULT(5),
    PROMOCODE_RESULT(6),
    SUBSCRIPTION_ACTIVITY_RESULT(7),
    SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT(8),
    WRITE_PERMISSIONS(9)
}
