/*
 * Holds only a private load-status enum and has no other members.
 */
package com.allalor.project.core.sound

class SoundPoolWrapper {
    private enum class SoundStatus {
        NOT_LOADED, LOADED
    }
}
