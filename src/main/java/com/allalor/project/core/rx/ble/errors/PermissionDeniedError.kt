/*
 * Throwable that carries the name of the permission callers are advised to request.
 */
package com.allalor.project.core.rx.ble.errors

class PermissionDeniedError(val recommendedPermission: String) : Throwable()
