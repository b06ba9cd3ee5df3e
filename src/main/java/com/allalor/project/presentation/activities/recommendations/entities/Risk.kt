/*
 * Holds a risk's title and description as an immutable value whose equality, hashing and text form
 * all use both fields, so two risks with the same text compare equal.
 */
package com.allalor.project.presentation.activities.recommendations.entities

class Risk(title: String, description: String) {
    val title: String
    val description: String

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Risk) return false
        if (title != o.title) return false
        return if (description != o.description) false else true
    }

    /**
     * Combines both hashes with the factor 31 so that equal risks always hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "Risk(title=$title, description=$description)"
    }

    init {
        this.title = title
        this.description = description
    }
}
